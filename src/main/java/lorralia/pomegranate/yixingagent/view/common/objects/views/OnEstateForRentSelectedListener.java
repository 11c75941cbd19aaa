/*
 * Declares one callback that is handed the BuildingForSell a user selected, leaving the reaction
 * to implementers.
 */
package lorralia.pomegranate.yixingagent.view.common.objects.views;

import lorralia.pomegranate.yixingagent.objects.EstateForRent;

public interface OnEstateForRentSelectedListener {

	void onEstateForRentSelected(EstateForRent estateForRent);
	
}
