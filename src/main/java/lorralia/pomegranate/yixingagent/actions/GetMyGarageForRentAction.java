/*
 * Builds a paged, searchable request for the garages-for-rent list. It sends PageIndex, PageSize
 * and SearchContent but, unlike the estate requests, no Mobile. The constructor only sets the
 * action and result names, and the reply decodes into GetMyGarageForRentResult.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonAction;

public class GetMyGarageForRentAction extends YixingAgentJsonAction<GetMyGarageForRentResult> {
    
    @SerializedName("PageIndex")
    private int pageIndex = 0;
    @SerializedName("PageSize")
    private int pageSize = 50;
    @SerializedName("SearchContent")
    private String searchContent = "";
    
    public GetMyGarageForRentAction() {
        super();
        
        setAction("GetMyGarageForRentAction");
        setResultType("GetMyGarageForRentResult");
        
    }
    
    @Override
    protected Class<GetMyGarageForRentResult> getResultClass() {
        return GetMyGarageForRentResult.class;
    }
    
    public GetMyGarageForRentAction setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
        return this;
    }
    
    public GetMyGarageForRentAction setNextPage() {
        // Advances one page, for example from 0 to 1, leaving the page size and search text
        // unchanged.
        pageIndex++;
        return this;
    }
    
    public int getPageSize() {
        return pageSize;
    }
    
    public GetMyGarageForRentAction setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }
    
    public GetMyGarageForRentAction setSearchContent(String searchContent) {
        this.searchContent = searchContent;
        
        // Returns to page 0 whenever the search text changes. For example, after two setNextPage
        // calls the index is 2, and this call resets it to 0.
        this.pageIndex = 0;
        
        return this;
    }
    
}
