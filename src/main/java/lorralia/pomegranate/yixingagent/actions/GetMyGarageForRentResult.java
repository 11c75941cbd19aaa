/*
 * Holds the decoded garage-for-rent list reply: one page of GarageForRent items, a has-more flag,
 * and the overall and search totals, all read through getters.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonResult;
import lorralia.pomegranate.yixingagent.objects.GarageForRent;

public class GetMyGarageForRentResult extends YixingAgentJsonResult {
    
    /**
     * Stays null if the reply has no GarageForRentList, since the field has no initializer.
     */
    @SerializedName("GarageForRentList")
    private ArrayList<GarageForRent> garageForRentList;
    
    /**
     * Reads as true when HasMore is absent, because of this default.
     */
    @SerializedName("HasMore")
    private boolean hasMore = true;
    
    @SerializedName("Total")
    private int total = 0;
    
    @SerializedName("TotalForSearch")
    private int totalForSearch = 0;
    
    public GetMyGarageForRentResult() {
        super();
    }
    
    public ArrayList<GarageForRent> getGarageForRentList() {
        return garageForRentList;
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
