/*
 * Reply that holds the single record read from the key "EstateForSell"; the getter returns it
 * unchanged, or null if nothing set it.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonResult;
import lorralia.pomegranate.yixingagent.objects.EstateForSell;

public class LoadEstateForSellResult extends YixingAgentJsonResult {
    @SerializedName("EstateForSell")
    private EstateForSell estateForSell;

    public EstateForSell getEstateForSell() {
        return estateForSell;
    }
}
