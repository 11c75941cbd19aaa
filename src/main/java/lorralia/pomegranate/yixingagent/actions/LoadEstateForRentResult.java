/*
 * Reply that holds the single record read from the key "EstateForRent"; the getter returns it
 * unchanged, or null if nothing set it.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonResult;
import lorralia.pomegranate.yixingagent.objects.EstateForRent;

public class LoadEstateForRentResult extends YixingAgentJsonResult {
    @SerializedName("EstateForRent")
    private EstateForRent estateForRent;

    public EstateForRent getEstateForRent() {
        return estateForRent;
    }
}
