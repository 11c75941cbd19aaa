/*
 * Adds a total price to the plant rent listing, read by Gson from the JSON key "price" into a
 * double; setTotalPrice replaces it without any check.
 */
package lorralia.pomegranate.yixingagent.objects;

import com.google.gson.annotations.SerializedName;

import lorralia.pomegranate.yixingagent.objects.common.Plant;

/**
 * The rent unit comes from Plant's paytype and paytypename.
 */
public class PlantForRent extends Plant {
    @SerializedName("price")
    private double totalPrice = 0;

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }
}
