/*
 * Carries the decoded plant-for-sale list reply: one page of PlantForSell items, whether more
 * pages follow, and the overall and search totals, each read through a getter.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonResult;
import lorralia.pomegranate.yixingagent.objects.PlantForSell;

public class GetMyPlantForSellResult extends YixingAgentJsonResult {
    
    /**
     * Has no initializer, so it is null rather than empty when the list is absent from the reply.
     */
    @SerializedName("PlantForSellList")
    private ArrayList<PlantForSell> plantForSellList;
    
    /**
     * Reads as true when the reply carries no HasMore key.
     */
    @SerializedName("HasMore")
    private boolean hasMore = true;
    
    @SerializedName("Total")
    private int total = 0;
    
    @SerializedName("TotalForSearch")
    private int totalForSearch = 0;
    
    public GetMyPlantForSellResult() {
        super();
    }
    
    public ArrayList<PlantForSell> getPlantForSellList() {
        return plantForSellList;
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
