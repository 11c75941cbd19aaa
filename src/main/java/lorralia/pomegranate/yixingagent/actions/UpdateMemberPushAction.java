/*
 * Builds the request that updates a member's push setting. The integer "PushStatus" key starts at
 * 1, and the constructor sets the action and result type names. getResultClass names
 * UpdateMemberPushResult as the response type.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonAction;

public class UpdateMemberPushAction extends YixingAgentJsonAction<UpdateMemberPushResult> {
    @SerializedName("PushStatus")
    private int pushStatus = 1;

    /**
     * This class has no setter for it, so it keeps its initial false.
     */
    @SerializedName("IsAppend")
    private boolean isAppend = false;

    public UpdateMemberPushAction() {
        setAction("UpdateMemberPushAction");
        setResultType("UpdateMemberPushResult");
    }

    @Override
    protected Class<UpdateMemberPushResult> getResultClass() {
        return UpdateMemberPushResult.class;
    }

    /**
     * Stores any int unchecked, replacing the default of 1, and returns this for chaining.
     */
    public UpdateMemberPushAction setPushStatus(int pushStatus) {
        this.pushStatus = pushStatus;
        return this;
    }
}
