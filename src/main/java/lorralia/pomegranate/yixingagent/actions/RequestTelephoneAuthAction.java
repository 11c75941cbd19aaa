/*
 * Builds the request that asks for telephone authentication: the constructor fixes the action and
 * result-type names, the chained setters fill the two fields that Gson writes out, and
 * getResultClass pairs the request with RequestTelephoneAuthResult.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonAction;

public class RequestTelephoneAuthAction extends YixingAgentJsonAction<RequestTelephoneAuthResult> {

  @SerializedName("TelephoneNumber")
  private String telephoneNumber = "";
  /**
   * Has no SerializedName, so Gson writes it under its own field name, type; it stays an empty
   * string until setType is called.
   */
  private String type = "";

  public RequestTelephoneAuthAction() {
    super();
    setAction("RequestTelephoneAuthAction");
    setResultType("RequestTelephoneAuthResult");
  }

  @Override
  protected Class<RequestTelephoneAuthResult> getResultClass() {
    return RequestTelephoneAuthResult.class;
  }

  public RequestTelephoneAuthAction setTelephoneNumber(String telephoneNumber) {
    this.telephoneNumber = telephoneNumber;
    return this;
  }

  public RequestTelephoneAuthAction setType(String type) {
    this.type = type;
    return this;
  }

}
