/*
 * Base for JSON request actions that carry the agent id, token and push client fields, named for
 * Gson by their @SerializedName values. The constructor first sets agentGuid from the static
 * AGENTGUID, then replaces agentGuid and token with the AgentInfo saved in YixingAgentSP, if one
 * is stored.
 */
package lorralia.pomegranate.yixingagent.actions.common;

import com.google.gson.annotations.SerializedName;

import lorralia.pomegranate.actions.common.JsonAction;
import lorralia.pomegranate.business.BusinessProvider;
import lorralia.pomegranate.yixingagent.common.YixingAgentSP;
import lorralia.pomegranate.yixingagent.view.startup.common.AgentInfo;
import lorralia.pomegranate.yixingagent.view.v2.HomeActivity;

public abstract class YixingAgentJsonAction<T extends YixingAgentJsonResult> extends JsonAction<T> {
	/**
	 * Shared by every action and starts as the empty UUID string. YixingAgentSP.setAgentInfo
	 * overwrites it.
	 */
	public static String AGENTGUID = BusinessProvider.getEmptyUuid().toString();
	//User
	@SerializedName("AgentGuid")
	protected String agentGuid = "";
	@SerializedName("Token")
	protected String token = "";
	//Push
	@SerializedName("PushClientId")
	protected String pushClientId = "";
	@SerializedName("PushClientOs")
	protected String pushClientOs = "android";
	
	
	protected YixingAgentJsonAction() {
		super();
		
		//User
		agentGuid = AGENTGUID;
		// The HomeActivity context only matters when this call creates the YixingAgentSP instance.
		YixingAgentSP sp = YixingAgentSP.getInstance(HomeActivity.getInstance());
		AgentInfo agentInfo = sp.getAgentInfo();
		if (agentInfo != null) {
			agentGuid = agentInfo.getAgentGuid();
			token = agentInfo.getToken();
		}
	}
	public YixingAgentJsonAction setPushClientId(String value) {
		// A null value becomes "", so this field never holds null after the call.
		pushClientId = value == null ? "" : value;
		return this;
	}
}
