/*
 * Builds the request that updates a member's area. The constructor sets the action and result type
 * names, setArea fills the "area" key, and getResultClass names UpdateMemberAreaResult as the
 * response type.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonAction;

public class UpdateMemberAreaAction extends YixingAgentJsonAction<UpdateMemberAreaResult> {
    @SerializedName("area")
    private String area = "";

    /**
     * This class has no setter for it, so it keeps its initial false.
     */
    @SerializedName("IsAppend")
    private boolean isAppend = false;

    public UpdateMemberAreaAction() {
        setAction("UpdateMemberAreaAction");
        setResultType("UpdateMemberAreaResult");
    }

    @Override
    protected Class<UpdateMemberAreaResult> getResultClass() {
        return UpdateMemberAreaResult.class;
    }

    /**
     * Stores the value as given and returns this so calls can be chained.
     */
    public UpdateMemberAreaAction setArea(String area) {
        this.area = area;
        return this;
    }
}
