package lorralia.pomegranate.yixingagent.view.common.objects.views;

import lorralia.pomegranate.yixingagent.objects.BuildingForSell;

/**
 * Single-method callback, so it can be a lambda; receives the selected BuildingForSell.
 */
public interface OnBuildingForSellSelectedListener {

	void onBuildingForSellSelected(BuildingForSell buildingForSell);
	
}
