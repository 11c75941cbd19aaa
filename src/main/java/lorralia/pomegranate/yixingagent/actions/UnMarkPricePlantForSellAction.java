/*
 * Builds the UnMarkPricePlantForSellAction request for one record. setId stores the identifier
 * written under the sid key, and getResultClass pairs the request with
 * UnMarkPricePlantForSellResult.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonAction;

public class UnMarkPricePlantForSellAction extends YixingAgentJsonAction<UnMarkPricePlantForSellResult> {

  /**
   * This starts as the string "0", so sid holds "0" rather than an empty value until setId is
   * called.
   */
  @SerializedName("sid")
  private String id = "0";

  public UnMarkPricePlantForSellAction() {
    super();
    setAction("UnMarkPricePlantForSellAction");
    setResultType("UnMarkPricePlantForSellResult");
  }

  @Override
  protected Class<UnMarkPricePlantForSellResult> getResultClass() {
    return UnMarkPricePlantForSellResult.class;
  }

  public UnMarkPricePlantForSellAction setId(String id) {
    this.id = id;
    return this;
  }

}
