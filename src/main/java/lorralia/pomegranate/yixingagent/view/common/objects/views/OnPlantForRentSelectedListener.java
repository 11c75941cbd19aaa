/*
 * Declares one callback that receives the selected GarageForSell; implementers decide what the
 * selection triggers.
 */
package lorralia.pomegranate.yixingagent.view.common.objects.views;

import lorralia.pomegranate.yixingagent.objects.PlantForRent;

public interface OnPlantForRentSelectedListener {

	void onPlantForRentSelected(PlantForRent plantForRent);
	
}
