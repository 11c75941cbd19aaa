/*
 * Builds a paged, searchable request for the current agent's estates for sale. Its fields go out
 * under the Gson keys PageIndex, PageSize, SearchContent and Mobile. The constructor sets the
 * action and result names and copies the agent's telephone into Mobile when agent info is stored.
 * The chainable setters adjust paging before the reply decodes into GetMyEstateForSellResult.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonAction;
import lorralia.pomegranate.yixingagent.common.YixingAgentSP;
import lorralia.pomegranate.yixingagent.view.startup.common.AgentInfo;
import lorralia.pomegranate.yixingagent.view.v2.HomeActivity;

public class GetMyEstateForSellAction extends YixingAgentJsonAction<GetMyEstateForSellResult> {
    
    @SerializedName("PageIndex")
    private int pageIndex = 0;
    @SerializedName("PageSize")
    private int pageSize = 50;
    @SerializedName("SearchContent")
    private String searchContent = "";
    /**
     * Remains an empty string if getAgentInfo returns null, because the constructor then skips the
     * assignment.
     */
    @SerializedName("Mobile")
    private String mobile = "";
    
    public GetMyEstateForSellAction() {
        super();
        
        setAction("GetMyEstateForSellAction");
        setResultType("GetMyEstateForSellResult");
        
        HomeActivity context = HomeActivity.getInstance();
        AgentInfo agentInfo = YixingAgentSP.getInstance(context).getAgentInfo();
        if (agentInfo != null) {
            mobile = agentInfo.getTelephone();
        }
        
    }
    
    @Override
    protected Class<GetMyEstateForSellResult> getResultClass() {
        return GetMyEstateForSellResult.class;
    }
    
    public GetMyEstateForSellAction setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
        return this;
    }
    
    public GetMyEstateForSellAction setNextPage() {
        pageIndex++;
        return this;
    }
    
    public int getPageSize() {
        return pageSize;
    }
    
    public GetMyEstateForSellAction setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }
    
    public GetMyEstateForSellAction setSearchContent(String searchContent) {
        this.searchContent = searchContent;
        
        // Resets paging so results for new search text begin at page 0. Calling setPageIndex(2)
        // before this call is undone, so call it afterwards instead.
        this.pageIndex = 0;
        
        return this;
    }
    
}
