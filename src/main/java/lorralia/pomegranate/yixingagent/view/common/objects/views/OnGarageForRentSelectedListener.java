/*
 * Declares one callback that receives the selected EstateForSell; implementers decide what the
 * selection triggers.
 */
package lorralia.pomegranate.yixingagent.view.common.objects.views;

import lorralia.pomegranate.yixingagent.objects.GarageForRent;

public interface OnGarageForRentSelectedListener {

	void onGarageForRentSelected(GarageForRent garageForRent);
	
}
