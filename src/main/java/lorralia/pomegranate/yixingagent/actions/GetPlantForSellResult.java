/*
 * Receives one page of sale listings under "PlantForSellList", together with HasMore, Total and
 * TotalForSearch. When a key is absent, Gson leaves the field initializer's default in place:
 * hasMore is true, both counts are 0, and the list is null.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonResult;
import lorralia.pomegranate.yixingagent.objects.PlantForSell;

public class GetPlantForSellResult extends YixingAgentJsonResult {
	@SerializedName("PlantForSellList")
	private ArrayList<PlantForSell> plantForSellList;
	@SerializedName("HasMore")
	private boolean hasMore = true;
	@SerializedName("Total")
	private int total = 0;
	@SerializedName("TotalForSearch")
	private int totalForSearch = 0;

	public ArrayList<PlantForSell> getPlantForSellList() {
		return plantForSellList;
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
