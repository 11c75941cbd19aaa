/*
 * Builds the ResetAgentAction request from a telephone number, a password and a telephone
 * confirmation code. Each chained setter stores one value, Gson writes the values under the
 * Telephone, Password and TelephoneConfirmCode keys, and getResultClass ties the request to
 * ResetAgentResult.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonAction;

public class ResetAgentAction extends YixingAgentJsonAction<ResetAgentResult> {

  @SerializedName("Telephone")
  private String telephone = "";
  @SerializedName("Password")
  private String password = "";
  @SerializedName("TelephoneConfirmCode")
  private String telephoneConfirmCode = "";

  /**
   * Each new instance starts with these action and result-type names, and any field whose setter
   * is never called is sent as an empty string.
   */
  public ResetAgentAction() {
    super();
    setAction("ResetAgentAction");
    setResultType("ResetAgentResult");
  }

  @Override
  protected Class<ResetAgentResult> getResultClass() {
    return ResetAgentResult.class;
  }

  public ResetAgentAction setTelephone(String telephone) {
    this.telephone = telephone;
    return this;
  }

  public ResetAgentAction setPassword(String password) {
    this.password = password;
    return this;
  }

  public ResetAgentAction setTelephoneConfirmCode(String telephoneConfirmCode) {
    this.telephoneConfirmCode = telephoneConfirmCode;
    return this;
  }

}
