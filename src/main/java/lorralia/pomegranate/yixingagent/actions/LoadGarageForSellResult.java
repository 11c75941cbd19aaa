/*
 * Reply that holds the single record read from the key "GarageForSell"; the getter returns it
 * unchanged, or null if nothing set it.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonResult;
import lorralia.pomegranate.yixingagent.objects.GarageForSell;

public class LoadGarageForSellResult extends YixingAgentJsonResult {
    @SerializedName("GarageForSell")
    private GarageForSell garageForSell;

    public GarageForSell getGarageForSell() {
        return garageForSell;
    }
}
