/*
 * Builds the rent variant of an estate update on top of UpdateEstateAction, adding rent-specific
 * string fields that Gson writes under short JSON keys. The chained setters store values as given,
 * while setShareInfo and setPayment take objects and keep only their ids. getResultClass pairs the
 * request with UpdateEstateForRentResult.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import lorralia.pomegranate.yixingagent.actions.common.UpdateEstateAction;
import lorralia.pomegranate.yixingagent.objects.Payment;
import lorralia.pomegranate.yixingagent.objects.ShareInfo;

public class UpdateEstateForRentAction extends UpdateEstateAction<UpdateEstateForRentResult> {

  @SerializedName("rentType")
  private String rentType = "";
  @SerializedName("fkfs")
  private String fkfs = "";
  @SerializedName("peitaor")
  private String peitaor = "";
  @SerializedName("fytsr")
  private String fytsr = "";
  @SerializedName("zhuanxiu")
  private String zhuanxiu = "";
  /**
   * Both Guid fields stay "" until their setter is called, and passing null stores "0" instead. An
   * unset value and an explicit null are therefore sent differently.
   */
  @SerializedName("ShareInfoGuid")
  private String shareInfoGuid = "";
  @SerializedName("PaymentGuid")
  private String paymentGuid = "";

  public UpdateEstateForRentAction() {
    super();
    setAction("UpdateEstateForRentAction");
    setResultType("UpdateEstateForRentResult");
  }

  public UpdateEstateForRentAction setRentType(String rentType) {
    this.rentType = rentType;
    return this;
  }

  public UpdateEstateForRentAction setFkfs(String fkfs) {
    this.fkfs = fkfs;
    return this;
  }

  public UpdateEstateForRentAction setPeitaor(String peitaor) {
    this.peitaor = peitaor;
    return this;
  }

  public UpdateEstateForRentAction setFytsr(String fytsr) {
    this.fytsr = fytsr;
    return this;
  }

  public UpdateEstateForRentAction setZhuanxiu(String zhuanxiu) {
    this.zhuanxiu = zhuanxiu;
    return this;
  }

  @Override
  protected Class<UpdateEstateForRentResult> getResultClass() {
    return UpdateEstateForRentResult.class;
  }

  /**
   * Only info.getId() is kept, not the object, so later changes to the ShareInfo are not seen
   * here; a null argument becomes "0".
   */
  public UpdateEstateForRentAction setShareInfo(ShareInfo info) {
    if (info == null) {
      this.shareInfoGuid = "0";
    } else {
      this.shareInfoGuid = info.getId();
    }
    return this;
  }

  /**
   * Follows the same rule as setShareInfo: null gives "0", otherwise payment.getId() replaces any
   * earlier value.
   */
  public UpdateEstateForRentAction setPayment(Payment payment) {
    if (payment == null) {
      this.paymentGuid = "0";
    } else {
      this.paymentGuid = payment.getId();
    }
    return this;
  }

}
