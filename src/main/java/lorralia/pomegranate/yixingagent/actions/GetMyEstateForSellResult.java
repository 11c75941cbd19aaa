/*
 * Carries the decoded estate-for-sale list reply: one page of EstateForSell items, whether more
 * pages follow, and the overall and search-filtered totals, each read through a getter.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonResult;
import lorralia.pomegranate.yixingagent.objects.EstateForSell;

public class GetMyEstateForSellResult extends YixingAgentJsonResult {
    
    /**
     * Is null, not an empty list, when the reply omits EstateForSellList, because there is no
     * initializer.
     */
    @SerializedName("EstateForSellList")
    private ArrayList<EstateForSell> estateForSellList;
    
    /**
     * Keeps its default of true when HasMore is missing from the reply.
     */
    @SerializedName("HasMore")
    private boolean hasMore = true;
    
    @SerializedName("Total")
    private int total = 0;
    
    @SerializedName("TotalForSearch")
    private int totalForSearch = 0;
    
    public GetMyEstateForSellResult() {
        super();
    }
    
    public ArrayList<EstateForSell> getEstateForSellList() {
        return estateForSellList;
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
