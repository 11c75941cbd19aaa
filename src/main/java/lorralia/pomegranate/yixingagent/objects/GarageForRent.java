/*
 * A garage for rent as Gson reads it: a total price plus a payment term, given either as a nested
 * Payment object or as a plain name.
 */
package lorralia.pomegranate.yixingagent.objects;

import com.google.gson.annotations.SerializedName;

import lorralia.pomegranate.yixingagent.objects.common.Garage;

public class GarageForRent extends Garage {
    @SerializedName("TotalPrice")
    private double totalPrice = 0;

    @SerializedName("Payment")
    private Payment payment = null;

    @SerializedName("PaymentName")
    private String paymentName = "";

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getPaymentName() {
        // The nested Payment's name wins whenever the reply carries one; otherwise the flat
        // PaymentName string is returned, which is empty by default.
        return payment != null ? payment.getName() : paymentName;
    }
}
