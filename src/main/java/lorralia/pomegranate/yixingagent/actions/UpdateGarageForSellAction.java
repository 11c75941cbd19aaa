/*
 * Builds the sell variant of a garage update on top of UpdateGarageAction, adding a price and a
 * WEStatus stored as the int from its getValue(). getResultClass pairs the request with
 * UpdateGarageForSellResult.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import lorralia.pomegranate.yixingagent.actions.common.UpdateGarageAction;
import lorralia.pomegranate.yixingagent.objects.WEStatus;

public class UpdateGarageForSellAction extends UpdateGarageAction<UpdateGarageForSellResult> {

  @SerializedName("WEStatus")
  private int weStatus = 0;
  @SerializedName("Price")
  private double price = 0;

  public UpdateGarageForSellAction() {
    super();
    setAction("UpdateGarageForSellAction");
    setResultType("UpdateGarageForSellResult");
  }

  @Override
  protected Class<UpdateGarageForSellResult> getResultClass() {
    return UpdateGarageForSellResult.class;
  }

  /**
   * Null is not mapped to a default here: calling status.getValue() on a null status throws
   * NullPointerException, and weStatus stays 0 if this setter is never called.
   */
  public UpdateGarageForSellAction setWEStatus(WEStatus status) {
    this.weStatus = status.getValue();
    return this;
  }

  public UpdateGarageForSellAction setPrice(double price) {
    this.price = price;
    return this;
  }

}
