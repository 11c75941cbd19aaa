/*
 * Declares one callback that receives the selected GarageForRent; implementers decide what the
 * selection triggers.
 */
package lorralia.pomegranate.yixingagent.view.common.objects.views;

import lorralia.pomegranate.yixingagent.objects.GarageForSell;

public interface OnGarageForSellSelectedListener {

	void onGarageForSellSelected(GarageForSell garageForSell);
	
}
