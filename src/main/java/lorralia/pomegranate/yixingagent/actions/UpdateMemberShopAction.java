/*
 * Builds the request that updates a member's shop. The constructor sets the action and result type
 * names, setShop fills the "shop" key, and getResultClass names UpdateMemberShopResult as the
 * response type.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonAction;

public class UpdateMemberShopAction extends YixingAgentJsonAction<UpdateMemberShopResult> {
    @SerializedName("shop")
    private String shop = "";

    /**
     * This class has no setter for it, so it keeps its initial false.
     */
    @SerializedName("IsAppend")
    private boolean isAppend = false;

    public UpdateMemberShopAction() {
        setAction("UpdateMemberShopAction");
        setResultType("UpdateMemberShopResult");
    }

    @Override
    protected Class<UpdateMemberShopResult> getResultClass() {
        return UpdateMemberShopResult.class;
    }

    /**
     * Stores the value unchanged and returns this so calls can be chained.
     */
    public UpdateMemberShopAction setShop(String shop) {
        this.shop = shop;
        return this;
    }
}
