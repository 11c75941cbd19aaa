/*
 * Holds one page of a rental estate search: the EstateForRentList items plus the HasMore, Total
 * and TotalForSearch values, each read from the JSON key named in its @SerializedName.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonResult;
import lorralia.pomegranate.yixingagent.objects.EstateForRent;

public class GetEstateForRentResult extends YixingAgentJsonResult {

    /**
     * Has no initializer, so it is null when the response carries no EstateForRentList key.
     */
    @SerializedName("EstateForRentList")
    private ArrayList<EstateForRent> estateForRentList;

    /**
     * Keeps its initial true when the response has no HasMore key.
     */
    @SerializedName("HasMore")
    private boolean hasMore = true;

    @SerializedName("Total")
    private int total = 0;

    @SerializedName("TotalForSearch")
    private int totalForSearch = 0;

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
