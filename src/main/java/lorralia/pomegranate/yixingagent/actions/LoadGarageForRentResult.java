/*
 * Reply that holds the single record read from the key "GarageForRent"; the getter returns it
 * unchanged, or null if nothing set it.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonResult;
import lorralia.pomegranate.yixingagent.objects.GarageForRent;

public class LoadGarageForRentResult extends YixingAgentJsonResult {
    @SerializedName("GarageForRent")
    private GarageForRent garageForRent;

    public GarageForRent getGarageForRent() {
        return garageForRent;
    }
}
