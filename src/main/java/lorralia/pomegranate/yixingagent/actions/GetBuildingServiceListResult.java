/*
 * Wraps the response of GetBuildingServiceListAction. The JSON List array is read into
 * BuildingService objects, and getBuildingServiceList returns that stored list, which is null if
 * the key is absent.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonResult;
import lorralia.pomegranate.yixingagent.objects.BuildingService;

public class GetBuildingServiceListResult extends YixingAgentJsonResult {

    @SerializedName("List")
    private ArrayList<BuildingService> buildingDecorationList;

    public ArrayList<BuildingService> getBuildingServiceList() {
        return buildingDecorationList;
    }
}
