/*
 * Builds an AddReplyAction request whose reply is parsed as AddReplyResult. Callers chain setId,
 * setContent and setType, and Gson writes the fields under the keys id, Content and type.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonAction;

public class AddReplyAction extends YixingAgentJsonAction<AddReplyResult> {

	@Override
	protected Class<AddReplyResult> getResultClass() {
		return AddReplyResult.class;
	}
	
	public AddReplyAction(){
		setAction("AddReplyAction");
		setResultType("AddReplyResult");
	}
	
	@SerializedName("id")
	private String id="0";
	
	@SerializedName("Content")
	private String content="";
    
	@SerializedName("type")
	private int type;
	
	public AddReplyAction setId(String id){
		this.id=id;
		return this;
	}
	
	public AddReplyAction setContent(String content){
		this.content=content;
		return this;
	}
	public AddReplyAction setType(int type){
		this.type=type;
		return this;
	}
}
