/*
 * Holds the response to the garage-for-sell update. It adds the GUID from the "GarageForSellGuid"
 * key to the shared garage update result.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import lorralia.pomegranate.yixingagent.actions.common.UpdateGarageResult;

public class UpdateGarageForSellResult extends UpdateGarageResult {
    @SerializedName("GarageForSellGuid")
    private String garageForSellGuid = "";

    public String getGarageForSellGuid() {
        return garageForSellGuid;
    }
}
