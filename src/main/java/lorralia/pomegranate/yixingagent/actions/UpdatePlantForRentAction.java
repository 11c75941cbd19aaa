/*
 * Builds the plant-for-rent update request on top of the shared plant update action. It adds a
 * rent type, a price and a payment GUID, and each setter returns this for chaining. getResultClass
 * names UpdatePlantForRentResult as the response type.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import lorralia.pomegranate.yixingagent.actions.common.UpdatePlantAction;
import lorralia.pomegranate.yixingagent.objects.Payment;
import lorralia.pomegranate.yixingagent.objects.RentType;

public class UpdatePlantForRentAction extends UpdatePlantAction<UpdatePlantForRentResult> {
    /**
     * The field is named rentType but goes out under the "payType" key.
     */
    @SerializedName("payType")
    private String rentType = "";

    @SerializedName("Price")
    private double price = 0;

    @SerializedName("PaymentGuid")
    private String paymentGuid = "";

    public UpdatePlantForRentAction() {
        setAction("UpdatePlantForRentAction");
        setResultType("UpdatePlantForRentResult");
    }

    @Override
    protected Class<UpdatePlantForRentResult> getResultClass() {
        return UpdatePlantForRentResult.class;
    }

    /**
     * A null type gives "0", otherwise the type's id. For example, a RentType whose id is "3"
     * sends "3".
     */
    public UpdatePlantForRentAction setRentType(RentType type) {
        if (type == null) {
            rentType = "0";
        } else {
            rentType = type.getId();
        }
        return this;
    }

    /**
     * Stores the string as given, including null, with no mapping to "0".
     */
    public UpdatePlantForRentAction setRentType(String rentType) {
        this.rentType = rentType;
        return this;
    }

    /**
     * A null payment gives "0", otherwise the payment's id is stored as the GUID.
     */
    public UpdatePlantForRentAction setPayment(Payment payment) {
        if (payment == null) {
            paymentGuid = "0";
        } else {
            paymentGuid = payment.getId();
        }
        return this;
    }

    public UpdatePlantForRentAction setPrice(double price) {
        this.price = price;
        return this;
    }
}
