/*
 * Reply that holds the single record read from the key "PlantForRent"; the getter returns it
 * unchanged, or null if nothing set it.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonResult;
import lorralia.pomegranate.yixingagent.objects.PlantForRent;

public class LoadPlantForRentResult extends YixingAgentJsonResult {
    @SerializedName("PlantForRent")
    private PlantForRent plantForRent;

    public PlantForRent getPlantForRent() {
        return plantForRent;
    }
}
