/*
 * Holds the decoded reply to a for-sale estate search: one page of estates, whether more pages
 * follow, and two totals.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonResult;
import lorralia.pomegranate.yixingagent.objects.EstateForSell;

public class GetEstateForSellResult extends YixingAgentJsonResult {
    /**
     * Left null when the reply has no EstateForSellList key, since the field has no initializer.
     */
    @SerializedName("EstateForSellList")
    private java.util.ArrayList<EstateForSell> estateForSellList;
    /**
     * Stays true when the key is missing from the reply.
     */
    @SerializedName("HasMore")
    private boolean hasMore = true;
    @SerializedName("Total")
    private int total = 0;
    @SerializedName("TotalForSearch")
    private int totalForSearch = 0;

    public java.util.ArrayList<EstateForSell> getEstateForSellList() {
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
