/*
 * Builds a DeleteRequirementAction request that carries a type number and a list of requirement
 * ids under the key sid, and parses the reply as DeleteRequirementResult. Ids are appended through
 * add, which skips null requirements, or setSid replaces the list wholesale. Type is 0 unless
 * setType is called.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonAction;
import lorralia.pomegranate.yixingagent.objects.Requirement;

public class DeleteRequirementAction extends YixingAgentJsonAction<DeleteRequirementResult> {

	@Override
	protected Class<DeleteRequirementResult> getResultClass() {
		return DeleteRequirementResult.class;
	}
	
	public DeleteRequirementAction(){
		setAction("DeleteRequirementAction");
		setResultType("DeleteRequirementResult");
	}
	
	@SerializedName("type")
	private int type;

	@SerializedName("sid")
	private ArrayList<String> sid=null;
	
    
	public DeleteRequirementAction add(Requirement requirement){
		if(requirement!=null){
			if(sid==null)
				sid=new ArrayList<String>();
			sid.add(requirement.getId());
		}
		return this;
	}
	
	public DeleteRequirementAction setType(int type){
		this.type=type;
		return this;
	}
	
	public DeleteRequirementAction setSid(ArrayList<String> sid){
		this.sid=sid;
		return this;
	}
	
}
