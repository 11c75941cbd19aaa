/*
 * Requests one news item by id. The constructor sets the action and result type names, and
 * getResultClass names LoadNewsResult as the class of the reply.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonAction;

public class LoadNewsAction extends YixingAgentJsonAction<LoadNewsResult> {
    @Override
    protected Class<LoadNewsResult> getResultClass() {
        return LoadNewsResult.class;
    }

    /**
     * Sent under the key "id"; it stays the string "0" until setId replaces it.
     */
    @SerializedName("id")
    private String id = "0";

    public LoadNewsAction() {
        setAction("LoadNewsAction");
        setResultType("LoadNewsResult");
    }

    public LoadNewsAction setId(String id) {
        this.id = id;
        return this;
    }
}
