/*
 * Requests one estate-for-sale record by id. The constructor sets the action and result type
 * names, and getResultClass names LoadEstateForSellResult as the class of the reply.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonAction;

public class LoadEstateForSellAction extends
        YixingAgentJsonAction<LoadEstateForSellResult> {
    @Override
    protected Class<LoadEstateForSellResult> getResultClass() {
        return LoadEstateForSellResult.class;
    }

    /**
     * Sent under the key "id"; it stays the string "0" until setId replaces it, and setId returns
     * the action for chaining.
     */
    @SerializedName("id")
    private String id = "0";

    public LoadEstateForSellAction() {
        setAction("LoadEstateForSellAction");
        setResultType("LoadEstateForSellResult");
    }

    public LoadEstateForSellAction setId(String id) {
        this.id = id;
        return this;
    }
}
