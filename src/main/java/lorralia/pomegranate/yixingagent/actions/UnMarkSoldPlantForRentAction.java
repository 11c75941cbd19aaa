/*
 * Builds the UnMarkSoldPlantForRentAction request for one record. setId stores the identifier
 * written under the sid key, and getResultClass pairs the request with
 * UnMarkSoldPlantForRentResult.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonAction;

public class UnMarkSoldPlantForRentAction extends YixingAgentJsonAction<UnMarkSoldPlantForRentResult> {

  /**
   * This starts as the string "0", so sid holds "0" rather than an empty value until setId is
   * called.
   */
  @SerializedName("sid")
  private String id = "0";

  public UnMarkSoldPlantForRentAction() {
    super();
    setAction("UnMarkSoldPlantForRentAction");
    setResultType("UnMarkSoldPlantForRentResult");
  }

  @Override
  protected Class<UnMarkSoldPlantForRentResult> getResultClass() {
    return UnMarkSoldPlantForRentResult.class;
  }

  public UnMarkSoldPlantForRentAction setId(String id) {
    this.id = id;
    return this;
  }

}
