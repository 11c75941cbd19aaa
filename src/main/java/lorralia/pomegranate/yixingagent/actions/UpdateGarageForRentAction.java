/*
 * Builds the rent variant of a garage update on top of UpdateGarageAction, adding a Price and a
 * PaymentGuid. setPayment keeps only the payment's id, mapping null to "0", and getResultClass
 * pairs the request with UpdateGarageForRentResult.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import lorralia.pomegranate.yixingagent.actions.common.UpdateGarageAction;
import lorralia.pomegranate.yixingagent.objects.Payment;

public class UpdateGarageForRentAction extends UpdateGarageAction<UpdateGarageForRentResult> {

  @SerializedName("Price")
  private double price = 0;
  /**
   * This stays "" until setPayment is called, which differs from the "0" that a null payment
   * produces.
   */
  @SerializedName("PaymentGuid")
  private String paymentGuid = "";

  public UpdateGarageForRentAction() {
    super();
    setAction("UpdateGarageForRentAction");
    setResultType("UpdateGarageForRentResult");
  }

  @Override
  protected Class<UpdateGarageForRentResult> getResultClass() {
    return UpdateGarageForRentResult.class;
  }

  public UpdateGarageForRentAction setPayment(Payment payment) {
    if (payment == null) {
      this.paymentGuid = "0";
    } else {
      this.paymentGuid = payment.getId();
    }
    return this;
  }

  public UpdateGarageForRentAction setPrice(double price) {
    this.price = price;
    return this;
  }

}
