/*
 * Requests one estate-for-rent record by id. The constructor sets the action and result type
 * names, and getResultClass names LoadEstateForRentResult as the class of the reply.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonAction;

public class LoadEstateForRentAction extends
        YixingAgentJsonAction<LoadEstateForRentResult> {
    @Override
    protected Class<LoadEstateForRentResult> getResultClass() {
        return LoadEstateForRentResult.class;
    }

    /**
     * Sent under the key "id"; it stays the string "0" until setId replaces it, and setId returns
     * the action for chaining.
     */
    @SerializedName("id")
    private String id = "0";

    public LoadEstateForRentAction() {
        setAction("LoadEstateForRentAction");
        setResultType("LoadEstateForRentResult");
    }

    public LoadEstateForRentAction setId(String id) {
        this.id = id;
        return this;
    }
}
