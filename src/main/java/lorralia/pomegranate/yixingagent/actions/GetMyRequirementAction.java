/*
 * Builds a paged, searchable request for the current agent's requirements, with an added
 * RequirementType filter. It sends PageIndex, PageSize, SearchContent, RequirementType and Mobile.
 * The constructor sets the action and result names and copies the stored agent telephone into
 * Mobile. The chainable setters shape the query, and the reply decodes into
 * GetMyRequirementResult.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonAction;
import lorralia.pomegranate.yixingagent.common.YixingAgentSP;
import lorralia.pomegranate.yixingagent.view.startup.common.AgentInfo;
import lorralia.pomegranate.yixingagent.view.v2.HomeActivity;

public class GetMyRequirementAction extends YixingAgentJsonAction<GetMyRequirementResult> {
    
    @SerializedName("PageIndex")
    private int pageIndex = 0;
    @SerializedName("PageSize")
    private int pageSize = 50;
    @SerializedName("SearchContent")
    private String searchContent = "";
    @SerializedName("RequirementType")
    private int requirementType = 0;
    /**
     * Empty when no agent info is stored, because the constructor assigns it only for a non-null
     * AgentInfo.
     */
    @SerializedName("Mobile")
    private String mobile = "";
    
    public GetMyRequirementAction() {
        super();
        
        setAction("GetMyRequirementAction");
        setResultType("GetMyRequirementResult");
        
        HomeActivity context = HomeActivity.getInstance();
        AgentInfo agentInfo = YixingAgentSP.getInstance(context).getAgentInfo();
        if (agentInfo != null) {
            mobile = agentInfo.getTelephone();
        }
        
    }
    
    @Override
    protected Class<GetMyRequirementResult> getResultClass() {
        return GetMyRequirementResult.class;
    }
    
    public GetMyRequirementAction setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
        return this;
    }
    
    /**
     * Unlike setSearchContent, this leaves pageIndex as it is. Switching the type after
     * setNextPage therefore still requests the later page unless setPageIndex(0) is also called.
     */
    public GetMyRequirementAction setRequirementType(int requirementType) {
        this.requirementType = requirementType;
        
        return this;
    }
    
    public GetMyRequirementAction setNextPage() {
        // Advances one page, for example from 1 to 2, without touching the type or search filters.
        pageIndex++;
        return this;
    }
    
    public int getPageSize() {
        return pageSize;
    }
    
    public GetMyRequirementAction setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }
    
    public GetMyRequirementAction setSearchContent(String searchContent) {
        this.searchContent = searchContent;
        
        // Resets to page 0 when the search text changes. setPageIndex(3).setSearchContent("x")
        // sends PageIndex 0.
        this.pageIndex = 0;
        
        return this;
    }
    
}
