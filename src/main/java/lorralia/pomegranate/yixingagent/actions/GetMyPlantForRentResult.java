/*
 * Holds the decoded plant-for-rent list reply: one page of PlantForRent items, a has-more flag,
 * and the overall and search totals, all read through getters.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonResult;
import lorralia.pomegranate.yixingagent.objects.PlantForRent;

public class GetMyPlantForRentResult extends YixingAgentJsonResult {
    
    /**
     * Is null rather than an empty list when the reply omits PlantForRentList, since it has no
     * initializer.
     */
    @SerializedName("PlantForRentList")
    private ArrayList<PlantForRent> plantForRentList;
    
    /**
     * Defaults to true, so a missing HasMore key still reads as more pages.
     */
    @SerializedName("HasMore")
    private boolean hasMore = true;
    
    @SerializedName("Total")
    private int total = 0;
    
    @SerializedName("TotalForSearch")
    private int totalForSearch = 0;
    
    public GetMyPlantForRentResult() {
        super();
    }
    
    public ArrayList<PlantForRent> getPlantForRentList() {
        return plantForRentList;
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
