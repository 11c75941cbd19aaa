/*
 * Requests one garage-for-rent record, identified by a GUID string rather than an id. The
 * constructor sets the action and result type names, and getResultClass names
 * LoadGarageForRentResult as the class of the reply.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonAction;

public class LoadGarageForRentAction extends
        YixingAgentJsonAction<LoadGarageForRentResult> {
    @Override
    protected Class<LoadGarageForRentResult> getResultClass() {
        return LoadGarageForRentResult.class;
    }

    /**
     * Sent under the key "GarageForRentGuid"; it stays empty until the setter replaces it, and the
     * setter returns the action for chaining.
     */
    @SerializedName("GarageForRentGuid")
    private String garageForRentGuid = "";

    public LoadGarageForRentAction() {
        setAction("LoadGarageForRentAction");
        setResultType("LoadGarageForRentResult");
    }

    public LoadGarageForRentAction setGarageForRentGuid(
            String garageForRentGuid) {
        this.garageForRentGuid = garageForRentGuid;
        return this;
    }
}
