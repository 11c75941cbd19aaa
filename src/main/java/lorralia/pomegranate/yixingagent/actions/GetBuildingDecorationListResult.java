/*
 * Reply to GetBuildingDecorationListAction, holding the BuildingDecoration objects that Gson reads
 * from the List key. The getter returns the result's own list, so a caller's changes alter it, and
 * it returns null when the key is absent.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonResult;
import lorralia.pomegranate.yixingagent.objects.BuildingDecoration;

public class GetBuildingDecorationListResult extends YixingAgentJsonResult {
	
	@SerializedName("List")
	private ArrayList<BuildingDecoration> buildingDecorationList;

	public ArrayList<BuildingDecoration> getBuildingDecorationList(){
		return buildingDecorationList;
	}
	
}
