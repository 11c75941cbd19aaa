/*
 * Receives one page of rent listings under "PlantForRentList", together with HasMore, Total and
 * TotalForSearch. When a key is absent, Gson leaves the field initializer's default in place:
 * hasMore is true, both counts are 0, and the list is null.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonResult;
import lorralia.pomegranate.yixingagent.objects.PlantForRent;

public class GetPlantForRentResult extends YixingAgentJsonResult {
	@SerializedName("PlantForRentList")
	private ArrayList<PlantForRent> plantForRentList;
	@SerializedName("HasMore")
	private boolean hasMore = true;
	@SerializedName("Total")
	private int total = 0;
	@SerializedName("TotalForSearch")
	private int totalForSearch = 0;
	
	public ArrayList<PlantForRent> getPlantForRentList() {
		return plantForRentList;
	}
	
	public boolean isHasMore() {
		return hasMore;
	}

	public int getTotal() {
		return total;
	}

	public int getTotalForSearch() {
		return totalForSearch;
	}
}
