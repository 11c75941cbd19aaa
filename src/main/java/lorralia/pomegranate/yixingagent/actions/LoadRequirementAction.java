/*
 * Requests one requirement by id and type, sent under the keys "id" and "type". The constructor
 * sets the action and result type names, getResultClass names LoadRequirementResult as the class
 * of the reply, and both setters return the action so calls can be chained.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonAction;

public class LoadRequirementAction extends
        YixingAgentJsonAction<LoadRequirementResult> {
    @Override
    protected Class<LoadRequirementResult> getResultClass() {
        return LoadRequirementResult.class;
    }

    @SerializedName("id")
    private String id = "0";
    /**
     * Has no initializer, so the int default 0 is sent unless setType is called.
     */
    @SerializedName("type")
    private int type;

    public LoadRequirementAction() {
        setAction("LoadRequirementAction");
        setResultType("LoadRequirementResult");
    }

    public LoadRequirementAction setId(String id) {
        this.id = id;
        return this;
    }

    public LoadRequirementAction setType(int type) {
        this.type = type;
        return this;
    }
}
