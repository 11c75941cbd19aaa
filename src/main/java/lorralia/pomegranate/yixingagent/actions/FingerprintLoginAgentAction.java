/*
 * Builds a FingerprintLoginAgentAction request that identifies the agent by the inherited
 * agentGuid and a phone number, and parses the reply as FingerprintLoginAgentResult. Both setters
 * return the action, so calls can be chained.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonAction;

public class FingerprintLoginAgentAction extends YixingAgentJsonAction<FingerprintLoginAgentResult>{

	public FingerprintLoginAgentAction(){
		setAction("FingerprintLoginAgentAction");
		setResultType("FingerprintLoginAgentResult");
	}
	
	@Override
	protected Class<FingerprintLoginAgentResult> getResultClass() {
		return FingerprintLoginAgentResult.class;
	}
	
    /**
     * Held in the field mobile but serialized under the key Telephone.
     */
    @SerializedName("Telephone")
    private String mobile="";

    // agentGuid is inherited from YixingAgentJsonAction
    public FingerprintLoginAgentAction setGuid(String agentGuid){
    	this.agentGuid=agentGuid;
    	return this;
    }
    
    public FingerprintLoginAgentAction setMobile(String mobile){
    	this.mobile=mobile;
    	return this;
    }

}
