/*
 * Builds the request for the PrepareGarageForSellAction call, adding one garage-for-sell GUID to
 * what PrepareGarageAction carries and binding the reply to PrepareGarageForSellResult.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import lorralia.pomegranate.business.BusinessProvider;
import lorralia.pomegranate.yixingagent.actions.common.PrepareGarageAction;

public class PrepareGarageForSellAction extends PrepareGarageAction<PrepareGarageForSellResult> {
    /**
     * Defaults to the string form of BusinessProvider.getEmptyUuid(), so the key is always filled,
     * even before setGarageForSellGuid is called.
     */
    @SerializedName("GarageForSellGuid")
    private String garageForSellGuid = BusinessProvider.getEmptyUuid().toString();

    public PrepareGarageForSellAction() {
        setAction("PrepareGarageForSellAction");
        setResultType("PrepareGarageForSellResult");
    }

    @Override
    protected Class<PrepareGarageForSellResult> getResultClass() {
        return PrepareGarageForSellResult.class;
    }

    /**
     * Stores the argument unchecked and returns this for chaining.
     */
    public PrepareGarageForSellAction setGarageForSellGuid(String garageForSellGuid) {
        this.garageForSellGuid = garageForSellGuid;
        return this;
    }
}
