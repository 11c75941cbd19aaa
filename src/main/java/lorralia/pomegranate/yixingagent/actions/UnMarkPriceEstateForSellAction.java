/*
 * Builds the UnMarkPriceEstateForSellAction request for one record. setId stores the identifier
 * that Gson writes under the sid key, and getResultClass pairs the request with
 * UnMarkPriceEstateForSellResult.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonAction;

public class UnMarkPriceEstateForSellAction extends YixingAgentJsonAction<UnMarkPriceEstateForSellResult> {

  /**
   * This starts as the string "0", so sid holds "0" rather than an empty value until setId is
   * called.
   */
  @SerializedName("sid")
  private String id = "0";

  public UnMarkPriceEstateForSellAction() {
    super();
    setAction("UnMarkPriceEstateForSellAction");
    setResultType("UnMarkPriceEstateForSellResult");
  }

  @Override
  protected Class<UnMarkPriceEstateForSellResult> getResultClass() {
    return UnMarkPriceEstateForSellResult.class;
  }

  public UnMarkPriceEstateForSellAction setId(String id) {
    this.id = id;
    return this;
  }

}
