/*
 * Holds the response to the plant-for-rent update. It adds the GUID from the "PlantForRentGuid"
 * key to the shared plant update result.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import lorralia.pomegranate.yixingagent.actions.common.UpdatePlantResult;

public class UpdatePlantForRentResult extends UpdatePlantResult {
    @SerializedName("PlantForRentGuid")
    private String plantForRentGuid = "";

    public String getPlantForRentGuid() {
        return plantForRentGuid;
    }
}
