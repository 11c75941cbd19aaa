/*
 * Wraps the response of GetBuildingStatusListAction. The JSON List array is read into
 * BuildingStatus objects, and getBuildingStatusList returns that stored list, which is null if the
 * key is absent.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonResult;
import lorralia.pomegranate.yixingagent.objects.BuildingStatus;

public class GetBuildingStatusListResult extends YixingAgentJsonResult {

    @SerializedName("List")
    private ArrayList<BuildingStatus> buildingDecorationList;

    public ArrayList<BuildingStatus> getBuildingStatusList() {
        return buildingDecorationList;
    }
}
