/*
 * Adds a sale status and a total price to the shared Garage record, read from the JSON keys
 * WEStatus and TotalPrice.
 */
package lorralia.pomegranate.yixingagent.objects;

import com.google.gson.annotations.SerializedName;

import lorralia.pomegranate.yixingagent.objects.common.Garage;

public class GarageForSell extends Garage {
    @SerializedName("WEStatus")
    private int weStatus = 0;

    /**
     * Keeps the raw integer and converts it through WEStatus.get on every read; the setter stores
     * value.getValue().
     */
    public WEStatus getWEStatus() {
        return WEStatus.get(weStatus);
    }

    public void setWEStatus(WEStatus value) {
        weStatus = value.getValue();
    }

    @SerializedName("TotalPrice")
    private double totalPrice = 0;

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    @Override
    public String getTitle() {
        return getCommunityName() + " ";
    }
}
