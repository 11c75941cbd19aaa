/*
 * Adds a sale status, kept as the raw WEStatus integer, and a total price to the shared Plant
 * record. The price is read from the lower-case JSON key price rather than TotalPrice.
 */
package lorralia.pomegranate.yixingagent.objects;

import com.google.gson.annotations.SerializedName;

import lorralia.pomegranate.yixingagent.objects.common.Plant;

public class PlantForSell extends Plant {
    @SerializedName("WEStatus")
    private int weStatus = 0;

    /**
     * Converts the stored integer through WEStatus.get on every read.
     */
    public WEStatus getWEStatus() {
        return WEStatus.get(weStatus);
    }

    public void setWEStatus(WEStatus value) {
        weStatus = value.getValue();
    }

    @SerializedName("price")
    private double totalPrice = 0;

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }
}
