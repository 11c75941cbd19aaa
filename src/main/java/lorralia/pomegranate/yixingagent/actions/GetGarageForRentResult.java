/*
 * Decoded reply to a garage-for-rent search: one page of garages, whether more pages follow, and
 * two totals.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonResult;
import lorralia.pomegranate.yixingagent.objects.GarageForRent;

public class GetGarageForRentResult extends YixingAgentJsonResult {
    /**
     * Left null when the reply has no GarageForRentList key, since the field has no initializer.
     */
    @SerializedName("GarageForRentList")
    private java.util.ArrayList<GarageForRent> garageForRentList;
    /**
     * Stays true when the reply omits the HasMore key.
     */
    @SerializedName("HasMore")
    private boolean hasMore = true;
    @SerializedName("Total")
    private int total = 0;
    @SerializedName("TotalForSearch")
    private int totalForSearch = 0;

    public java.util.ArrayList<GarageForRent> getGarageForRentList() {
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
