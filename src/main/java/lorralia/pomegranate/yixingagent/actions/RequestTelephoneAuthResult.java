/*
 * Holds the reply to a telephone authentication request, which Gson reads from the
 * MobileMessageResult and SentResult JSON keys.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonResult;

public class RequestTelephoneAuthResult extends YixingAgentJsonResult {

  @SerializedName("MobileMessageResult")
  private String mobileMessageResult;
  /**
   * This is a primitive, so it stays false when the reply has no SentResult key.
   */
  @SerializedName("SentResult")
  private boolean ok;

  public boolean isOk() {
    return ok;
  }

  public String getMobileMessageResult() {
    return mobileMessageResult;
  }

}
