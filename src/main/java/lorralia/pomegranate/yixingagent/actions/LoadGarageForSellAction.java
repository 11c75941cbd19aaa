/*
 * Requests one garage-for-sale record, identified by a GUID string rather than an id. The
 * constructor sets the action and result type names, and getResultClass names
 * LoadGarageForSellResult as the class of the reply.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonAction;

public class LoadGarageForSellAction
        extends YixingAgentJsonAction<LoadGarageForSellResult> {
    @Override
    protected Class<LoadGarageForSellResult> getResultClass() {
        return LoadGarageForSellResult.class;
    }

    /**
     * Sent under the key "GarageForSellGuid"; it stays empty until the setter replaces it, and the
     * setter returns the action for chaining.
     */
    @SerializedName("GarageForSellGuid")
    private String garageForSellGuid = "";

    public LoadGarageForSellAction() {
        setAction("LoadGarageForSellAction");
        setResultType("LoadGarageForSellResult");
    }

    public LoadGarageForSellAction setGarageForSellGuid(
            String garageForSellGuid) {
        this.garageForSellGuid = garageForSellGuid;
        return this;
    }
}
