/*
 * Builds a RefreshPlantForSellAction request that sends plant-for-sell ids under the key sid. The
 * ids can be gathered one at a time with add or set all at once with setPlantForSellId, and the
 * reply is read as RefreshPlantForSellResult.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonAction;
import lorralia.pomegranate.yixingagent.objects.PlantForSell;

public class RefreshPlantForSellAction extends YixingAgentJsonAction<RefreshPlantForSellResult> {
    /**
     * Null until the first add or set call.
     */
    @SerializedName("sid")
    private ArrayList<String> plantForSellId = null;

    public RefreshPlantForSellAction() {
        setAction("RefreshPlantForSellAction");
        setResultType("RefreshPlantForSellResult");
    }

    @Override
    protected Class<RefreshPlantForSellResult> getResultClass() {
        return RefreshPlantForSellResult.class;
    }

    /**
     * Ignores a null argument, creates the list on first use and appends getId() with no duplicate
     * check. Adding the same plant twice sends its id twice.
     */
    public RefreshPlantForSellAction add(PlantForSell sell) {
        if (sell != null) {
            if (plantForSellId == null) {
                plantForSellId = new ArrayList<>();
            }
            plantForSellId.add(sell.getId());
        }

        return this;
    }

    /**
     * Keeps the caller's list itself, so later add calls append to that list. Passing null
     * restores the unallocated state.
     */
    public RefreshPlantForSellAction setPlantForSellId(ArrayList<String> plantForSellId) {
        this.plantForSellId = plantForSellId;
        return this;
    }
}
