/*
 * Reply that holds the single record read from the key "BuildingForSell"; the getter returns it
 * unchanged, or null if nothing set it.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonResult;
import lorralia.pomegranate.yixingagent.objects.BuildingForSell;

public class LoadBuildingForSellResult extends YixingAgentJsonResult {
    @SerializedName("BuildingForSell")
    private BuildingForSell buildingForSell;

    public BuildingForSell getBuildingForSell() {
        return buildingForSell;
    }
}
