/*
 * Holds the reply to PrepareGarageForSellAction: the garage-for-sell record, which is null if
 * absent, alongside the fields of PrepareGarageResult.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import lorralia.pomegranate.yixingagent.actions.common.PrepareGarageResult;
import lorralia.pomegranate.yixingagent.objects.GarageForSell;

public class PrepareGarageForSellResult extends PrepareGarageResult {
    @SerializedName("GarageForSell")
    private GarageForSell garageForSell;

    public GarageForSell getGarageForSell() {
        return garageForSell;
    }
}
