/*
 * Builds the UnMarkPriceEstateForRentAction request for one record. setId stores the identifier
 * that Gson writes under the sid key, and getResultClass pairs the request with
 * UnMarkPriceEstateForRentResult.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonAction;

public class UnMarkPriceEstateForRentAction extends YixingAgentJsonAction<UnMarkPriceEstateForRentResult> {

  /**
   * This starts as the string "0", so sid holds "0" rather than an empty value until setId is
   * called.
   */
  @SerializedName("sid")
  private String id = "0";

  public UnMarkPriceEstateForRentAction() {
    super();
    setAction("UnMarkPriceEstateForRentAction");
    setResultType("UnMarkPriceEstateForRentResult");
  }

  @Override
  protected Class<UnMarkPriceEstateForRentResult> getResultClass() {
    return UnMarkPriceEstateForRentResult.class;
  }

  public UnMarkPriceEstateForRentAction setId(String id) {
    this.id = id;
    return this;
  }

}
