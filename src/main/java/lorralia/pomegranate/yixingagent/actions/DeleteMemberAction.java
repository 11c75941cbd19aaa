/*
 * Builds a DeleteMemberAction request that sends a single id under the key sid, "0" by default,
 * and parses the reply as DeleteMemberResult. setSid returns nothing, so it cannot be chained.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonAction;

public class DeleteMemberAction extends YixingAgentJsonAction<DeleteMemberResult> {

	@Override
	protected Class<DeleteMemberResult> getResultClass() {
		return DeleteMemberResult.class;
	}

	public DeleteMemberAction(){
		setAction("DeleteMemberAction");
		setResultType("DeleteMemberResult");
	}
	
	@SerializedName("sid")
	private String sid="0";

	public void setSid(String sid){
		this.sid=sid;
	}
}
