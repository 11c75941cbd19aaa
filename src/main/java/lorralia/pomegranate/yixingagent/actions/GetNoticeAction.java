/*
 * Builds a paged request for notices that carries only PageIndex and PageSize, with no search text
 * or agent mobile. The constructor sets the action and result names, and the reply decodes into
 * GetNoticeResult.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonAction;

public class GetNoticeAction extends YixingAgentJsonAction<GetNoticeResult> {
    
    @SerializedName("PageIndex")
    private int pageIndex = 0;
    @SerializedName("PageSize")
    private int pageSize = 50;
    
    public GetNoticeAction() {
        super();
        
        setAction("GetNoticeAction");
        setResultType("GetNoticeResult");
    }
    
    @Override
    protected Class<GetNoticeResult> getResultClass() {
        return GetNoticeResult.class;
    }
    
    public GetNoticeAction setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
        return this;
    }
    
    /**
     * Moves forward one page, for example from 0 to 1. Nothing in this class resets the index
     * except setPageIndex.
     */
    public GetNoticeAction setNextPage() {
        pageIndex++;
        return this;
    }
    
    public int getPageSize() {
        return pageSize;
    }
    
    public GetNoticeAction setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }
    
}
