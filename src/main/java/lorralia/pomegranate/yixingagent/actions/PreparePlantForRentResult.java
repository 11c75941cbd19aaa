/*
 * Holds the reply to PreparePlantForRentAction. Gson adds a payment list and the plant-for-rent
 * record to the fields of PreparePlantResult.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import lorralia.pomegranate.yixingagent.actions.common.PreparePlantResult;
import lorralia.pomegranate.yixingagent.objects.Payment;
import lorralia.pomegranate.yixingagent.objects.PlantForRent;

public class PreparePlantForRentResult extends PreparePlantResult {
    @SerializedName("PaymentList")
    private ArrayList<Payment> paymentList;

    @SerializedName("PlantForRent")
    private PlantForRent plantForRent;

    /**
     * Returns the stored list itself, which is null when PaymentList is absent.
     */
    public ArrayList<Payment> getPaymentList() {
        return paymentList;
    }

    public PlantForRent getPlantForRent() {
        return plantForRent;
    }
}
