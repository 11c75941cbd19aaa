/*
 * Holds the decoded requirement list reply: one page of Requirement items, a has-more flag, and
 * the overall and search totals, all read through getters.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonResult;
import lorralia.pomegranate.yixingagent.objects.Requirement;

public class GetMyRequirementResult extends YixingAgentJsonResult {
    
    /**
     * Is null rather than empty when the reply omits RequirementList, since it has no initializer.
     */
    @SerializedName("RequirementList")
    private ArrayList<Requirement> requirementList;
    
    /**
     * Defaults to true, so a reply lacking HasMore still reads as more pages.
     */
    @SerializedName("HasMore")
    private boolean hasMore = true;
    
    @SerializedName("Total")
    private int total = 0;
    
    @SerializedName("TotalForSearch")
    private int totalForSearch = 0;
    
    public GetMyRequirementResult() {
        super();
    }
    
    public ArrayList<Requirement> getRequirementList() {
        return requirementList;
    }
    
    public boolean isHasMore() {
        return hasMore;
    }
    
    public int getTotal() {
        return total;
    }
    
    public int getTotalForSearch() {
        return totalForSearch;
    }
    
}
