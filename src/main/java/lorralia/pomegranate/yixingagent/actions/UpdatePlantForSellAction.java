/*
 * Builds the plant-for-sell update request on top of the shared plant update action. It adds an
 * integer "WEStatus" code and a "Price", both starting at 0, and getResultClass names
 * UpdatePlantForSellResult as the response type.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import lorralia.pomegranate.yixingagent.actions.common.UpdatePlantAction;
import lorralia.pomegranate.yixingagent.objects.WEStatus;

public class UpdatePlantForSellAction extends UpdatePlantAction<UpdatePlantForSellResult> {
    @SerializedName("WEStatus")
    private int weStatus = 0;

    @SerializedName("Price")
    private double price = 0;

    public UpdatePlantForSellAction() {
        setAction("UpdatePlantForSellAction");
        setResultType("UpdatePlantForSellResult");
    }

    @Override
    protected Class<UpdatePlantForSellResult> getResultClass() {
        return UpdatePlantForSellResult.class;
    }

    /**
     * The status must not be null, since getValue is called on it directly. Its int value is what
     * gets sent.
     */
    public UpdatePlantForSellAction setWEStatus(WEStatus status) {
        weStatus = status.getValue();
        return this;
    }

    /**
     * Stores the price unchanged and returns this for chaining.
     */
    public UpdatePlantForSellAction setPrice(double price) {
        this.price = price;
        return this;
    }
}
