/*
 * Requests one plant-for-rent record by id. The constructor sets the action and result type names,
 * and getResultClass names LoadPlantForRentResult as the class of the reply.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonAction;

public class LoadPlantForRentAction extends
        YixingAgentJsonAction<LoadPlantForRentResult> {
    @Override
    protected Class<LoadPlantForRentResult> getResultClass() {
        return LoadPlantForRentResult.class;
    }

    /**
     * Sent under the key "id"; it stays the string "0" until setId replaces it, and setId returns
     * the action for chaining.
     */
    @SerializedName("id")
    private String id = "0";

    public LoadPlantForRentAction() {
        setAction("LoadPlantForRentAction");
        setResultType("LoadPlantForRentResult");
    }

    public LoadPlantForRentAction setId(String id) {
        this.id = id;
        return this;
    }
}
