/*
 * Builds the UnMarkPricePlantForRentAction request for one record. setId stores the identifier
 * written under the sid key, and getResultClass pairs the request with
 * UnMarkPricePlantForRentResult.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonAction;

public class UnMarkPricePlantForRentAction extends YixingAgentJsonAction<UnMarkPricePlantForRentResult> {

  /**
   * This starts as the string "0", so sid holds "0" rather than an empty value until setId is
   * called.
   */
  @SerializedName("sid")
  private String id = "0";

  public UnMarkPricePlantForRentAction() {
    super();
    setAction("UnMarkPricePlantForRentAction");
    setResultType("UnMarkPricePlantForRentResult");
  }

  @Override
  protected Class<UnMarkPricePlantForRentResult> getResultClass() {
    return UnMarkPricePlantForRentResult.class;
  }

  public UnMarkPricePlantForRentAction setId(String id) {
    this.id = id;
    return this;
  }

}
