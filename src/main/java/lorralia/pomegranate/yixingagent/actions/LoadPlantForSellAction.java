/*
 * Requests one plant-for-sale record by id. The constructor sets the action and result type names,
 * and getResultClass names LoadPlantForSellResult as the class of the reply.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonAction;

public class LoadPlantForSellAction extends
        YixingAgentJsonAction<LoadPlantForSellResult> {
    @Override
    protected Class<LoadPlantForSellResult> getResultClass() {
        return LoadPlantForSellResult.class;
    }

    /**
     * Sent under the key "id"; it stays the string "0" until setId replaces it, and setId returns
     * the action for chaining.
     */
    @SerializedName("id")
    private String id = "0";

    public LoadPlantForSellAction() {
        setAction("LoadPlantForSellAction");
        setResultType("LoadPlantForSellResult");
    }

    public LoadPlantForSellAction setId(String id) {
        this.id = id;
        return this;
    }
}
