/*
 * Builds the UnMarkSoldEstateForRentAction request for one record. setId stores the identifier
 * written under the sid key, and getResultClass pairs the request with
 * UnMarkSoldEstateForRentResult.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonAction;

public class UnMarkSoldEstateForRentAction extends YixingAgentJsonAction<UnMarkSoldEstateForRentResult> {

  /**
   * This starts as the string "0", so sid holds "0" rather than an empty value until setId is
   * called.
   */
  @SerializedName("sid")
  private String id = "0";

  public UnMarkSoldEstateForRentAction() {
    super();
    setAction("UnMarkSoldEstateForRentAction");
    setResultType("UnMarkSoldEstateForRentResult");
  }

  @Override
  protected Class<UnMarkSoldEstateForRentResult> getResultClass() {
    return UnMarkSoldEstateForRentResult.class;
  }

  public UnMarkSoldEstateForRentAction setId(String id) {
    this.id = id;
    return this;
  }

}
