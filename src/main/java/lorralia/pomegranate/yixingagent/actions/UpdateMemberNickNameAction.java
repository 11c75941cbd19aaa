/*
 * Builds the request that updates a member's nickname. The constructor sets the action and result
 * type names, setNickName fills the lower-case "nickname" key, and getResultClass names
 * UpdateMemberNickNameResult as the response type.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonAction;

public class UpdateMemberNickNameAction extends YixingAgentJsonAction<UpdateMemberNickNameResult> {
    @SerializedName("nickname")
    private String nickName = "";

    /**
     * This class has no setter for it, so it keeps its initial false.
     */
    @SerializedName("IsAppend")
    private boolean isAppend = false;

    public UpdateMemberNickNameAction() {
        setAction("UpdateMemberNickNameAction");
        setResultType("UpdateMemberNickNameResult");
    }

    @Override
    protected Class<UpdateMemberNickNameResult> getResultClass() {
        return UpdateMemberNickNameResult.class;
    }

    /**
     * Stores the value unchanged and returns this so calls can be chained.
     */
    public UpdateMemberNickNameAction setNickName(String nickName) {
        this.nickName = nickName;
        return this;
    }
}
