/*
 * Carries the reply's "List" array, which Gson maps into Power objects. The field stays null when
 * the key is missing, and the getter returns that same list, not a copy.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonResult;
import lorralia.pomegranate.yixingagent.objects.Power;

public class GetPowerListResult extends YixingAgentJsonResult {
	@SerializedName("List")
	private ArrayList<Power> powerList;
	
	public ArrayList<Power> getPowerList() {
		return powerList;
	}
}
