/*
 * Builds the request for the PreparePlantForSellAction call, adding one plant-for-sell GUID to
 * what PreparePlantAction carries and binding the reply to PreparePlantForSellResult.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import lorralia.pomegranate.business.BusinessProvider;
import lorralia.pomegranate.yixingagent.actions.common.PreparePlantAction;

public class PreparePlantForSellAction extends PreparePlantAction<PreparePlantForSellResult> {
    /**
     * Defaults to the string form of BusinessProvider.getEmptyUuid() until setPlantForSellGuid
     * replaces it.
     */
    @SerializedName("PlantForSellGuid")
    private String plantForSellGuid = BusinessProvider.getEmptyUuid().toString();

    public PreparePlantForSellAction() {
        setAction("PreparePlantForSellAction");
        setResultType("PreparePlantForSellResult");
    }

    @Override
    protected Class<PreparePlantForSellResult> getResultClass() {
        return PreparePlantForSellResult.class;
    }

    /**
     * Stores the argument unchecked, null included, and returns this for chaining.
     */
    public PreparePlantForSellAction setPlantForSellGuid(String plantForSellGuid) {
        this.plantForSellGuid = plantForSellGuid;
        return this;
    }
}
