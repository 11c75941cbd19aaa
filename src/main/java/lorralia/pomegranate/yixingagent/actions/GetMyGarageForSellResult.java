/*
 * Carries the decoded garage-for-sale list reply: one page of GarageForSell items, a has-more
 * flag, and the overall and search totals, each read through a getter.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonResult;
import lorralia.pomegranate.yixingagent.objects.GarageForSell;

public class GetMyGarageForSellResult extends YixingAgentJsonResult {
    
    /**
     * Has no initializer, so it is null rather than empty when the reply lacks the list.
     */
    @SerializedName("GarageForSellList")
    private ArrayList<GarageForSell> garageForSellList;
    
    /**
     * Defaults to true, so a reply without HasMore still reads as having more pages.
     */
    @SerializedName("HasMore")
    private boolean hasMore = true;
    
    @SerializedName("Total")
    private int total = 0;
    
    @SerializedName("TotalForSearch")
    private int totalForSearch = 0;
    
    public GetMyGarageForSellResult() {
        super();
    }
    
    public ArrayList<GarageForSell> getGarageForSellList() {
        return garageForSellList;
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
