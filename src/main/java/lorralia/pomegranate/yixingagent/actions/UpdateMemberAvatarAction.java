/*
 * Builds the request that updates a member's avatar. The constructor sets the action and result
 * type names, setAvatar fills the "avatar" key, and getResultClass names UpdateMemberAvatarResult
 * as the response type.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonAction;

public class UpdateMemberAvatarAction extends YixingAgentJsonAction<UpdateMemberAvatarResult> {
    @SerializedName("avatar")
    private String avatar = "";

    /**
     * This class has no setter for it, so it keeps its initial false.
     */
    @SerializedName("IsAppend")
    private boolean isAppend = false;

    public UpdateMemberAvatarAction() {
        setAction("UpdateMemberAvatarAction");
        setResultType("UpdateMemberAvatarResult");
    }

    @Override
    protected Class<UpdateMemberAvatarResult> getResultClass() {
        return UpdateMemberAvatarResult.class;
    }

    /**
     * Stores the value unchanged and returns this so calls can be chained.
     */
    public UpdateMemberAvatarAction setAvatar(String avatar) {
        this.avatar = avatar;
        return this;
    }
}
