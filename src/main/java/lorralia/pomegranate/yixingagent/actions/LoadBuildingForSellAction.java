/*
 * Requests one building-for-sale record by id. The constructor sets the action and result type
 * names, and getResultClass names LoadBuildingForSellResult as the class of the reply.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonAction;

public class LoadBuildingForSellAction extends
        YixingAgentJsonAction<LoadBuildingForSellResult> {
    @Override
    protected Class<LoadBuildingForSellResult> getResultClass() {
        return LoadBuildingForSellResult.class;
    }

    /**
     * Sent under the key "id"; it stays the string "0" until setId replaces it, and setId returns
     * the action for chaining.
     */
    @SerializedName("id")
    private String id = "0";

    public LoadBuildingForSellAction() {
        setAction("LoadBuildingForSellAction");
        setResultType("LoadBuildingForSellResult");
    }

    public LoadBuildingForSellAction setId(String id) {
        this.id = id;
        return this;
    }
}
