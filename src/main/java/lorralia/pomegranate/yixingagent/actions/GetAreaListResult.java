/*
 * Reply to GetAreaListAction, holding the Area objects that Gson reads from the List key.
 * getAreaList returns null when that key is absent.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonResult;
import lorralia.pomegranate.yixingagent.objects.Area;

public class GetAreaListResult extends YixingAgentJsonResult {
	
	@SerializedName("List")
	private ArrayList<Area> areaList;

	public ArrayList<Area> getAreaList(){
		return areaList;
	}
	
}
