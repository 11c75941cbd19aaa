/*
 * Holds the response to the plant-for-sell update. It adds the GUID from the "PlantForSellGuid"
 * key to the shared plant update result.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import lorralia.pomegranate.yixingagent.actions.common.UpdatePlantResult;

public class UpdatePlantForSellResult extends UpdatePlantResult {
    @SerializedName("PlantForSellGuid")
    private String plantForSellGuid = "";

    public String getPlantForSellGuid() {
        return plantForSellGuid;
    }
}
