/*
 * Declares one callback that receives the selected PlantForRent; implementers decide what the
 * selection triggers.
 */
package lorralia.pomegranate.yixingagent.view.common.objects.views;

import lorralia.pomegranate.yixingagent.objects.PlantForSell;

public interface OnPlantForSellSelectedListener {

	void onPlantForSellSelected(PlantForSell plantForSell);
	
}
