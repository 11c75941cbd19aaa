/*
 * Builds the request that changes a member's password. It carries the old and new password under
 * the "oldPassword" and "newPassword" keys, and the constructor sets the action and result type
 * names. getResultClass names UpdateMemberPasswordResult as the response type.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonAction;

public class UpdateMemberPasswordAction extends YixingAgentJsonAction<UpdateMemberPasswordResult> {
    /**
     * Both password fields start as empty strings and are sent as empty unless their setters are
     * called.
     */
    @SerializedName("oldPassword")
    private String oldPassword = "";

    @SerializedName("newPassword")
    private String newPassword = "";

    /**
     * This class has no setter for it, so it keeps its initial false.
     */
    @SerializedName("IsAppend")
    private boolean isAppend = false;

    public UpdateMemberPasswordAction() {
        setAction("UpdateMemberPasswordAction");
        setResultType("UpdateMemberPasswordResult");
    }

    @Override
    protected Class<UpdateMemberPasswordResult> getResultClass() {
        return UpdateMemberPasswordResult.class;
    }

    /**
     * Stores the value as given, without checking it against the new one, and returns this for
     * chaining.
     */
    public UpdateMemberPasswordAction setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
        return this;
    }

    public UpdateMemberPasswordAction setNewPassword(String newPassword) {
        this.newPassword = newPassword;
        return this;
    }
}
