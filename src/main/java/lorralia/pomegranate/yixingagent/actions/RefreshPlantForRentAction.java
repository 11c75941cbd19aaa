/*
 * Builds a RefreshPlantForRentAction request that sends plant-for-rent ids under the key sid. The
 * ids can be gathered one at a time with add or set all at once with setPlantForRentId, and the
 * reply is read as RefreshPlantForRentResult.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonAction;
import lorralia.pomegranate.yixingagent.objects.PlantForRent;

public class RefreshPlantForRentAction extends YixingAgentJsonAction<RefreshPlantForRentResult> {
    /**
     * Null until the first add or set call.
     */
    @SerializedName("sid")
    private ArrayList<String> plantForRentId = null;

    public RefreshPlantForRentAction() {
        setAction("RefreshPlantForRentAction");
        setResultType("RefreshPlantForRentResult");
    }

    @Override
    protected Class<RefreshPlantForRentResult> getResultClass() {
        return RefreshPlantForRentResult.class;
    }

    /**
     * Ignores a null argument, creates the list on first use and appends getId() with no duplicate
     * check. Adding the same plant twice sends its id twice.
     */
    public RefreshPlantForRentAction add(PlantForRent rent) {
        if (rent != null) {
            if (plantForRentId == null) {
                plantForRentId = new ArrayList<>();
            }
            plantForRentId.add(rent.getId());
        }

        return this;
    }

    /**
     * Keeps the caller's list itself, so later add calls append to that list. Passing null
     * restores the unallocated state.
     */
    public RefreshPlantForRentAction setPlantForRentId(ArrayList<String> plantForRentId) {
        this.plantForRentId = plantForRentId;
        return this;
    }
}
