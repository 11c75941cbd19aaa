/*
 * Holds the decoded reply to the estate-for-rent list request: one page of EstateForRent items, a
 * has-more flag, and the overall and search totals, all exposed through read-only getters.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonResult;
import lorralia.pomegranate.yixingagent.objects.EstateForRent;

public class GetMyEstateForRentResult extends YixingAgentJsonResult {
    
    /**
     * Has no initializer, so it is null rather than empty when the reply carries no list.
     */
    @SerializedName("EstateForRentList")
    private ArrayList<EstateForRent> estateForRentList;
    
    /**
     * Defaults to true, so a reply that lacks HasMore still reads as having more pages.
     */
    @SerializedName("HasMore")
    private boolean hasMore = true;
    
    @SerializedName("Total")
    private int total = 0;
    
    @SerializedName("TotalForSearch")
    private int totalForSearch = 0;
    
    public GetMyEstateForRentResult() {
        super();
    }
    
    public ArrayList<EstateForRent> getEstateForRentList() {
        return estateForRentList;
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
