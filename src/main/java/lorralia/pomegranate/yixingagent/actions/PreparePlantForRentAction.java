/*
 * Builds the request for the PreparePlantForRentAction call, adding one plant-for-rent GUID to
 * what PreparePlantAction carries and binding the reply to PreparePlantForRentResult.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import lorralia.pomegranate.business.BusinessProvider;
import lorralia.pomegranate.yixingagent.actions.common.PreparePlantAction;

public class PreparePlantForRentAction extends PreparePlantAction<PreparePlantForRentResult> {
    /**
     * Defaults to the string form of BusinessProvider.getEmptyUuid() until setPlantForRentGuid
     * replaces it.
     */
    @SerializedName("PlantForRentGuid")
    private String plantForRentGuid = BusinessProvider.getEmptyUuid().toString();

    public PreparePlantForRentAction() {
        setAction("PreparePlantForRentAction");
        setResultType("PreparePlantForRentResult");
    }

    @Override
    protected Class<PreparePlantForRentResult> getResultClass() {
        return PreparePlantForRentResult.class;
    }

    /**
     * Stores the argument unchecked, null included, and returns this for chaining.
     */
    public PreparePlantForRentAction setPlantForRentGuid(String plantForRentGuid) {
        this.plantForRentGuid = plantForRentGuid;
        return this;
    }
}
