/*
 * Carries the reply's "List" array, which Gson maps into OldType objects. The field stays null
 * when the key is missing, and the getter returns that same list, not a copy.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonResult;
import lorralia.pomegranate.yixingagent.objects.OldType;

public class GetOldTypeListResult extends YixingAgentJsonResult {
	@SerializedName("List")
	private ArrayList<OldType> oldTypeList;
	
	public ArrayList<OldType> getOldTypeList() {
		return oldTypeList;
	}
}
