/*
 * Holds the reply to ResetAgentAction, which Gson reads from the Affect and ResultMessage keys.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonResult;

public class ResetAgentResult extends YixingAgentJsonResult {

  @SerializedName("Affect")
  private int affect;
  /**
   * There is no initializer, so this is null when the reply lacks ResultMessage, while affect
   * falls back to 0.
   */
  @SerializedName("ResultMessage")
  private String resultMessage;

  public int getAffect() {
    return affect;
  }

  public String getResultMessage() {
    return resultMessage;
  }

}
