/*
 * Builds the RegisterAgentAction request from seven string fields: password, nickname, telephone,
 * short telephone, shop name, telephone confirmation code and uploaded certification image name.
 * Each field is filled through a chaining setter, and the reply is read as RegisterAgentResult. No
 * field is checked or required on this side, so whatever the setters received is what goes out
 * under the annotated keys.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonAction;

public class RegisterAgentAction extends YixingAgentJsonAction<RegisterAgentResult> {
    /**
     * Each of the seven fields starts as an empty string rather than null, so an action built
     * without calling a setter still holds a non-null value for every key.
     */
    @SerializedName("Password")
    private String password = "";

    @SerializedName("NickName")
    private String nickName = "";

    @SerializedName("Telephone")
    private String telephone = "";

    @SerializedName("ShortTelephone")
    private String shortTelephone = "";

    @SerializedName("ShopName")
    private String shopName = "";

    @SerializedName("TelephoneConfirmCode")
    private String telephoneConfirmCode = "";

    /**
     * Takes only the name of an image uploaded elsewhere, not the image data.
     */
    @SerializedName("UploadedCertificationImageName")
    private String uploadedCertificationImageName = "";

    public RegisterAgentAction() {
        setAction("RegisterAgentAction");
        setResultType("RegisterAgentResult");
    }

    @Override
    protected Class<RegisterAgentResult> getResultClass() {
        return RegisterAgentResult.class;
    }

    /**
     * Like the other setters, this stores the argument unchanged, null or blank included, and
     * returns this so the fields can be set in one chain.
     */
    public RegisterAgentAction setPassword(String password) {
        this.password = password;
        return this;
    }

    public RegisterAgentAction setNickName(String nickName) {
        this.nickName = nickName;
        return this;
    }

    public RegisterAgentAction setTelephone(String telephone) {
        this.telephone = telephone;
        return this;
    }

    public RegisterAgentAction setShortTelephone(String shortTelephone) {
        this.shortTelephone = shortTelephone;
        return this;
    }

    public RegisterAgentAction setShopName(String shopName) {
        this.shopName = shopName;
        return this;
    }

    public RegisterAgentAction setTelephoneConfirmCode(String telephoneConfirmCode) {
        this.telephoneConfirmCode = telephoneConfirmCode;
        return this;
    }

    public RegisterAgentAction setUploadedCertificationImageName(String uploadedCertificationImageName) {
        this.uploadedCertificationImageName = uploadedCertificationImageName;
        return this;
    }
}
