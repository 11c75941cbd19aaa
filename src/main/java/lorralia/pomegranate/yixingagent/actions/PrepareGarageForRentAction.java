/*
 * Builds the request for the PrepareGarageForRentAction call, adding one garage-for-rent GUID to
 * what PrepareGarageAction carries and binding the reply to PrepareGarageForRentResult.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import lorralia.pomegranate.business.BusinessProvider;
import lorralia.pomegranate.yixingagent.actions.common.PrepareGarageAction;

public class PrepareGarageForRentAction extends PrepareGarageAction<PrepareGarageForRentResult> {
    /**
     * Defaults to the string form of BusinessProvider.getEmptyUuid() until setGarageForRentGuid
     * replaces it.
     */
    @SerializedName("GarageForRentGuid")
    private String garageForRentGuid = BusinessProvider.getEmptyUuid().toString();

    public PrepareGarageForRentAction() {
        setAction("PrepareGarageForRentAction");
        setResultType("PrepareGarageForRentResult");
    }

    /**
     * The compiler ties this class token to the generic parameter, but the result-type string in
     * the constructor has to be kept in step by hand.
     */
    @Override
    protected Class<PrepareGarageForRentResult> getResultClass() {
        return PrepareGarageForRentResult.class;
    }

    public PrepareGarageForRentAction setGarageForRentGuid(String garageForRentGuid) {
        this.garageForRentGuid = garageForRentGuid;
        return this;
    }
}
