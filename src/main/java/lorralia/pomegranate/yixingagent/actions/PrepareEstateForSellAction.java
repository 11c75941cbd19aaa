/*
 * Builds the request for the PrepareEstateForSellAction call, adding one estate-for-sell GUID to
 * what PrepareEstateAction carries and binding the reply to PrepareEstateForSellResult.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import lorralia.pomegranate.business.BusinessProvider;
import lorralia.pomegranate.yixingagent.actions.common.PrepareEstateAction;

public class PrepareEstateForSellAction extends PrepareEstateAction<PrepareEstateForSellResult> {
    /**
     * Starts as the string form of BusinessProvider.getEmptyUuid(), so the key has a value even
     * when setEstateForSellGuid is never called.
     */
    @SerializedName("EstateForSellGuid")
    private String estateForSellGuid = BusinessProvider.getEmptyUuid().toString();

    public PrepareEstateForSellAction() {
        setAction("PrepareEstateForSellAction");
        setResultType("PrepareEstateForSellResult");
    }

    @Override
    protected Class<PrepareEstateForSellResult> getResultClass() {
        return PrepareEstateForSellResult.class;
    }

    /**
     * Stores the argument as given, null included, and returns this so calls can be chained.
     */
    public PrepareEstateForSellAction setEstateForSellGuid(String estateForSellGuid) {
        this.estateForSellGuid = estateForSellGuid;
        return this;
    }
}
