/*
 * Builds the UnMarkSoldEstateForSellAction request for one record. setId stores the identifier
 * written under the sid key, and getResultClass pairs the request with
 * UnMarkSoldEstateForSellResult.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonAction;

public class UnMarkSoldEstateForSellAction extends YixingAgentJsonAction<UnMarkSoldEstateForSellResult> {

  /**
   * This starts as the string "0", so sid holds "0" rather than an empty value until setId is
   * called.
   */
  @SerializedName("sid")
  private String id = "0";

  public UnMarkSoldEstateForSellAction() {
    super();
    setAction("UnMarkSoldEstateForSellAction");
    setResultType("UnMarkSoldEstateForSellResult");
  }

  @Override
  protected Class<UnMarkSoldEstateForSellResult> getResultClass() {
    return UnMarkSoldEstateForSellResult.class;
  }

  public UnMarkSoldEstateForSellAction setId(String id) {
    this.id = id;
    return this;
  }

}
