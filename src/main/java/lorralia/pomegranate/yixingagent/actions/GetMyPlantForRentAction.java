/*
 * Builds a paged, searchable request for the current agent's plants for rent. Its fields go out
 * under PageIndex, PageSize, SearchContent and Mobile. The constructor sets the action and result
 * names and copies the telephone from stored agent info into Mobile. The chainable setters then
 * page through the results, and the reply decodes into GetMyPlantForRentResult.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonAction;
import lorralia.pomegranate.yixingagent.common.YixingAgentSP;
import lorralia.pomegranate.yixingagent.view.startup.common.AgentInfo;
import lorralia.pomegranate.yixingagent.view.v2.HomeActivity;

public class GetMyPlantForRentAction extends YixingAgentJsonAction<GetMyPlantForRentResult> {
    
    @SerializedName("PageIndex")
    private int pageIndex = 0;
    @SerializedName("PageSize")
    private int pageSize = 50;
    @SerializedName("SearchContent")
    private String searchContent = "";
    /**
     * Left empty when no agent info is stored, because the constructor assigns it only when
     * AgentInfo is non-null.
     */
    @SerializedName("Mobile")
    private String mobile = "";
    
    public GetMyPlantForRentAction() {
        super();
        
        setAction("GetMyPlantForRentAction");
        setResultType("GetMyPlantForRentResult");
        
        HomeActivity context = HomeActivity.getInstance();
        AgentInfo agentInfo = YixingAgentSP.getInstance(context).getAgentInfo();
        if (agentInfo != null) {
            mobile = agentInfo.getTelephone();
        }
        
    }
    
    @Override
    protected Class<GetMyPlantForRentResult> getResultClass() {
        return GetMyPlantForRentResult.class;
    }
    
    public GetMyPlantForRentAction setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
        return this;
    }
    
    public GetMyPlantForRentAction setNextPage() {
        pageIndex++;
        return this;
    }
    
    public int getPageSize() {
        return pageSize;
    }
    
    public GetMyPlantForRentAction setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }
    
    public GetMyPlantForRentAction setSearchContent(String searchContent) {
        this.searchContent = searchContent;
        
        // Restarts at page 0 so new search text is not paged from an earlier offset. For example,
        // setPageIndex(3).setSearchContent("x") sends PageIndex 0, so call setPageIndex afterwards
        // if needed.
        this.pageIndex = 0;
        
        return this;
    }
    
}
