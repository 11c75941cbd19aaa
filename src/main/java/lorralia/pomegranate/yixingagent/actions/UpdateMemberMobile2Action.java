/*
 * Builds the request that updates a member's mobile2 value. The constructor sets the action and
 * result type names, setMobile2 fills the "mobile2" key, and getResultClass names
 * UpdateMemberMobile2Result as the response type.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonAction;

public class UpdateMemberMobile2Action extends YixingAgentJsonAction<UpdateMemberMobile2Result> {
    @SerializedName("mobile2")
    private String mobile2 = "";

    /**
     * This class has no setter for it, so it keeps its initial false.
     */
    @SerializedName("IsAppend")
    private boolean isAppend = false;

    public UpdateMemberMobile2Action() {
        setAction("UpdateMemberMobile2Action");
        setResultType("UpdateMemberMobile2Result");
    }

    @Override
    protected Class<UpdateMemberMobile2Result> getResultClass() {
        return UpdateMemberMobile2Result.class;
    }

    /**
     * Stores the value unchanged, with no format check, and returns this for chaining.
     */
    public UpdateMemberMobile2Action setMobile2(String mobile2) {
        this.mobile2 = mobile2;
        return this;
    }
}
