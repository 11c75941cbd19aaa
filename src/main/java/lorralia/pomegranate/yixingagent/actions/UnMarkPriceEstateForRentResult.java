/*
 * Holds the Total count from the reply to UnMarkPriceEstateForRentAction; it stays 0 when the
 * reply has no Total key.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonResult;

public class UnMarkPriceEstateForRentResult extends YixingAgentJsonResult {

  @SerializedName("Total")
  private int total = 0;

  public int getTotal() {
    return total;
  }

}
