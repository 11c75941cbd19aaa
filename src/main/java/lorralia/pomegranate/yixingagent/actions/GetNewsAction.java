/*
 * Builds a paged, searchable request for news, filtered by a category string and sent under the
 * keys Category, PageIndex, PageSize and SearchContent. The constructor only sets the action and
 * result names. The chainable setters adjust the page, search text and category, and the reply
 * decodes into GetNewsResult.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonAction;

public class GetNewsAction extends YixingAgentJsonAction<GetNewsResult> {
    
    /**
     * Is the string "0", not the number zero, and it is sent in that form until setCategory
     * replaces it.
     */
    @SerializedName("Category")
    private String category = "0";
    @SerializedName("PageIndex")
    private int pageIndex = 0;
    @SerializedName("PageSize")
    private int pageSize = 50;
    @SerializedName("SearchContent")
    private String searchContent = "";
    
    public GetNewsAction() {
        super();
        
        setAction("GetNewsAction");
        setResultType("GetNewsResult");
    }
    
    @Override
    protected Class<GetNewsResult> getResultClass() {
        return GetNewsResult.class;
    }
    
    public GetNewsAction setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
        return this;
    }
    
    public String getSearchContent() {
        return searchContent;
    }
    
    public GetNewsAction setSearchContent(String searchContent) {
        this.searchContent = searchContent;
        
        // Starts new search text from page 0. For example, setPageIndex(5).setSearchContent("x")
        // sends PageIndex 0.
        this.pageIndex = 0;
        
        return this;
    }
    
    public GetNewsAction setNextPage() {
        pageIndex++;
        return this;
    }
    
    public int getPageSize() {
        return pageSize;
    }
    
    public GetNewsAction setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }
    
    /**
     * Does not reset pageIndex, so changing the category after paging forward keeps the old page
     * number unless setPageIndex(0) is also called.
     */
    public GetNewsAction setCategory(String category) {
        this.category = category;
        return this;
    }
    
}
