/*
 * Builds the UnMarkSoldPlantForSellAction request for one record. setId stores the identifier
 * written under the sid key, and getResultClass pairs the request with
 * UnMarkSoldPlantForSellResult.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonAction;

public class UnMarkSoldPlantForSellAction extends YixingAgentJsonAction<UnMarkSoldPlantForSellResult> {

  /**
   * This starts as the string "0", so sid holds "0" rather than an empty value until setId is
   * called.
   */
  @SerializedName("sid")
  private String id = "0";

  public UnMarkSoldPlantForSellAction() {
    super();
    setAction("UnMarkSoldPlantForSellAction");
    setResultType("UnMarkSoldPlantForSellResult");
  }

  @Override
  protected Class<UnMarkSoldPlantForSellResult> getResultClass() {
    return UnMarkSoldPlantForSellResult.class;
  }

  public UnMarkSoldPlantForSellAction setId(String id) {
    this.id = id;
    return this;
  }

}
