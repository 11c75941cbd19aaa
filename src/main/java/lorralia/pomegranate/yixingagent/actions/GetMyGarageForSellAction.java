/*
 * Builds a paged, searchable request for the garages-for-sale list, sent with the keys PageIndex,
 * PageSize and SearchContent. The constructor sets only the action and result names, the chainable
 * setters adjust paging, and the reply decodes into GetMyGarageForSellResult.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonAction;

public class GetMyGarageForSellAction extends YixingAgentJsonAction<GetMyGarageForSellResult> {
    
    @SerializedName("PageIndex")
    private int pageIndex = 0;
    @SerializedName("PageSize")
    private int pageSize = 50;
    @SerializedName("SearchContent")
    private String searchContent = "";
    
    public GetMyGarageForSellAction() {
        super();
        
        setAction("GetMyGarageForSellAction");
        setResultType("GetMyGarageForSellResult");
        
    }
    
    @Override
    protected Class<GetMyGarageForSellResult> getResultClass() {
        return GetMyGarageForSellResult.class;
    }
    
    public GetMyGarageForSellAction setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
        return this;
    }
    
    public GetMyGarageForSellAction setNextPage() {
        // Moves forward by one page, so the index goes from 0 to 1 on the first call.
        pageIndex++;
        return this;
    }
    
    public int getPageSize() {
        return pageSize;
    }
    
    public GetMyGarageForSellAction setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }
    
    public GetMyGarageForSellAction setSearchContent(String searchContent) {
        this.searchContent = searchContent;
        
        // Resets to the first page when new search text is set.
        // setPageIndex(4).setSearchContent("a") therefore sends PageIndex 0.
        this.pageIndex = 0;
        
        return this;
    }
    
}
