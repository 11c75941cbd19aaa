/*
 * Reply that holds the single record read from the key "PlantForSell"; the getter returns it
 * unchanged, or null if nothing set it.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonResult;
import lorralia.pomegranate.yixingagent.objects.PlantForSell;

public class LoadPlantForSellResult extends YixingAgentJsonResult {
    @SerializedName("PlantForSell")
    private PlantForSell plantForSell;

    public PlantForSell getPlantForSell() {
        return plantForSell;
    }
}
