/*
 * Declares one callback that receives the selected EstateForRent; implementers decide what the
 * selection triggers.
 */
package lorralia.pomegranate.yixingagent.view.common.objects.views;

import lorralia.pomegranate.yixingagent.objects.EstateForSell;

public interface OnEstateForSellSelectedListener {

	void onEstateForSellSelected(EstateForSell estateForSell);
	
}
