/*
 * Requests a page of replies for one item, sent under the lowercase keys "type" and "id" alongside
 * PageIndex and PageSize, and expects a GetReplyResult back. Both setId overloads reset pageIndex
 * to 0, so switching items starts from the first page, and setNextPage then walks forward.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonAction;
import lorralia.pomegranate.yixingagent.objects.Requirement;

public class GetReplyAction extends YixingAgentJsonAction<GetReplyResult> {
	/**
	 * Stays 0 until setType is called. Unlike setId, setType does not reset pageIndex.
	 */
	@SerializedName("type")
	private int type;
	@SerializedName("PageIndex")
	private int pageIndex = 0;
	@SerializedName("PageSize")
	private int pageSize = 50;
	@SerializedName("id")
	private String id = "0";
	
	public GetReplyAction() {
		setAction("GetReplyAction");
		setResultType("GetReplyResult");
	}

	@Override
	protected Class<GetReplyResult> getResultClass() {
		return GetReplyResult.class;
	}
	
	public GetReplyAction setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
		return this;
	}
	
	public GetReplyAction setNextPage() {
		this.pageIndex = this.pageIndex + 1;
		return this;
	}
	
	public int getPageSize() {
		return pageSize;
	}
	
	public GetReplyAction setPageSize(int pageSize) {
		this.pageSize = pageSize;
		return this;
	}
	
	/**
	 * A null requirement keeps the previous id but still resets the page to 0.
	 */
	public GetReplyAction setId(Requirement requirement) {
		if (requirement != null) {
			this.id = requirement.getId();
		}
		pageIndex = 0;
		return this;
	}
	
	public GetReplyAction setId(String id) {
		this.id = id;
		pageIndex = 0;
		return this;
	}
	
	public GetReplyAction setType(int type) {
		this.type = type;
		return this;
	}
}
