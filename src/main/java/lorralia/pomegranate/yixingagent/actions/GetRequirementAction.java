/*
 * Builds the request for a paged, filterable list of requirements, with each field written under
 * the JSON key in its SerializedName annotation. Every setter returns the action, so calls can be
 * chained. Paging is moved by setPageIndex and setNextPage, and setSearchContent sends it back to
 * the first page. setForSelf and setMe may fill the mobile field from the agent info stored in
 * YixingAgentSP, which is reached through the HomeActivity instance.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonAction;
import lorralia.pomegranate.yixingagent.common.YixingAgentSP;
import lorralia.pomegranate.yixingagent.view.startup.common.AgentInfo;
import lorralia.pomegranate.yixingagent.view.v2.HomeActivity;

public class GetRequirementAction extends YixingAgentJsonAction<GetRequirementResult> {
    @Override
    protected Class<GetRequirementResult> getResultClass() {
        return GetRequirementResult.class;
    }

    @SerializedName("Me")
    protected String me = "0";
    @SerializedName("PageIndex")
    private int pageIndex = 0;
    @SerializedName("PageSize")
    private int pageSize = 50;
    @SerializedName("SearchContent")
    private String searchContent = "";
    @SerializedName("QuickSearch")
    private int quickSearch = 0;
    @SerializedName("ForSelf")
    private int forSelf = 0;
    @SerializedName("Mobile")
    private String mobile = "";
    @SerializedName("Type")
    private int type = 0;
    @SerializedName("AreaList")
    private ArrayList<String> areaList = new ArrayList<String>();

    public GetRequirementAction() {
        setAction("GetRequirementAction");
        setResultType("GetRequirementResult");
    }

    public GetRequirementAction setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
        return this;
    }

    /**
     * Moves on one page without any bound check, so starting from the default 0, two calls leave
     * pageIndex at 2.
     */
    public GetRequirementAction setNextPage() {
        pageIndex++;
        return this;
    }

    public int getPageSize() {
        return pageSize;
    }

    public GetRequirementAction setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public String getSearchContent() {
        return searchContent;
    }

    /**
     * Resetting pageIndex to 0 makes a new search start from the first page instead of the page
     * the previous search had reached.
     */
    public GetRequirementAction setSearchContent(String searchContent) {
        this.searchContent = searchContent;
        pageIndex = 0;
        return this;
    }

    public int isForSelf() {
        return forSelf;
    }

    /**
     * A value of 1 copies the telephone from the stored agent info, and mobile keeps its old value
     * if no agent info is stored; any other value clears mobile.
     */
    public GetRequirementAction setForSelf(int forSelf) {
        if (forSelf == 1) {
            AgentInfo agentInfo = YixingAgentSP.getInstance(HomeActivity.getInstance()).getAgentInfo();
            if (agentInfo != null) {
                mobile = agentInfo.getTelephone();
            }
        } else {
            mobile = "";
        }
        this.forSelf = forSelf;
        return this;
    }

    /**
     * Unlike setForSelf, passing false leaves mobile as it was; true copies the stored agent's
     * telephone only when agent info exists.
     */
    public GetRequirementAction setMe(boolean me) {
        this.me = me ? "1" : "0";
        if (this.me.equals("1")) {
            AgentInfo agentInfo = YixingAgentSP.getInstance(HomeActivity.getInstance()).getAgentInfo();
            if (agentInfo != null) {
                mobile = agentInfo.getTelephone();
            }
        }
        return this;
    }

    public GetRequirementAction setType(int type) {
        this.type = type;
        return this;
    }

    /**
     * Keeps the caller's list object itself, so later changes the caller makes to that list show
     * up in this request.
     */
    public GetRequirementAction setAreaList(ArrayList<String> areaList) {
        this.areaList = areaList;
        return this;
    }

    /**
     * No method sets the flag back to 0, so once this is called it stays 1 for this instance.
     */
    public GetRequirementAction setQuickSearch() {
        this.quickSearch = 1;
        return this;
    }
}
