/*
 * Holds the reply to PrepareGarageForRentAction. Gson adds a payment list and the garage-for-rent
 * record to the fields of PrepareGarageResult.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import lorralia.pomegranate.yixingagent.actions.common.PrepareGarageResult;
import lorralia.pomegranate.yixingagent.objects.GarageForRent;
import lorralia.pomegranate.yixingagent.objects.Payment;

public class PrepareGarageForRentResult extends PrepareGarageResult {
    @SerializedName("PaymentList")
    private ArrayList<Payment> paymentList;

    @SerializedName("GarageForRent")
    private GarageForRent garageForRent;

    /**
     * Returns the live list, which is null when PaymentList was missing from the reply.
     */
    public ArrayList<Payment> getPaymentList() {
        return paymentList;
    }

    public GarageForRent getGarageForRent() {
        return garageForRent;
    }
}
