/*
 * Holds the reply to RefreshPlantForSellAction. Gson fills Total and TotalRefreshed, and either
 * stays 0 when its key is missing because the field initializers run first.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonResult;

public class RefreshPlantForSellResult extends YixingAgentJsonResult {
    @SerializedName("Total")
    private int total = 0;

    @SerializedName("TotalRefreshed")
    private int totalRefreshed = 0;

    public int getTotal() {
        return total;
    }

    public int getTotalRefreshed() {
        return totalRefreshed;
    }
}
