/*
 * Declares one callback that receives the selected PlantForSell; implementers decide what the
 * selection triggers.
 */
package lorralia.pomegranate.yixingagent.view.common.objects.views;

import lorralia.pomegranate.yixingagent.objects.Reply;

public interface OnReplySelectedListener {

	void onReplySelected(Reply reply);
	
}
