/*
 * Builds the request that updates a member's shop license. The constructor sets the action and
 * result type names, setShopLicense fills the "license" key, and getResultClass names
 * UpdateMemberShopLicenseResult as the response type.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonAction;

public class UpdateMemberShopLicenseAction extends YixingAgentJsonAction<UpdateMemberShopLicenseResult> {
    @SerializedName("license")
    private String license = "";

    /**
     * This class has no setter for it, so it keeps its initial false.
     */
    @SerializedName("IsAppend")
    private boolean isAppend = false;

    public UpdateMemberShopLicenseAction() {
        setAction("UpdateMemberShopLicenseAction");
        setResultType("UpdateMemberShopLicenseResult");
    }

    @Override
    protected Class<UpdateMemberShopLicenseResult> getResultClass() {
        return UpdateMemberShopLicenseResult.class;
    }

    /**
     * Stores the value unchanged in the license field and returns this for chaining.
     */
    public UpdateMemberShopLicenseAction setShopLicense(String license) {
        this.license = license;
        return this;
    }
}
