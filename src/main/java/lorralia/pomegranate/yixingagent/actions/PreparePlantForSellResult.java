/*
 * Holds the reply to PreparePlantForSellAction: the plant-for-sell record, which is null if
 * absent, alongside the fields of PreparePlantResult.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import lorralia.pomegranate.yixingagent.actions.common.PreparePlantResult;
import lorralia.pomegranate.yixingagent.objects.PlantForSell;

public class PreparePlantForSellResult extends PreparePlantResult {
    @SerializedName("PlantForSell")
    private PlantForSell plantForSell;

    public PlantForSell getPlantForSell() {
        return plantForSell;
    }
}
