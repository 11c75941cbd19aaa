/*
 * Declares one callback that receives the selected Reply; implementers decide what follows.
 */
package lorralia.pomegranate.yixingagent.view.common.objects.views;

import lorralia.pomegranate.yixingagent.objects.Requirement;

public interface OnRequirementSelectedListener {

	void onRequirementSelected(Requirement requirement);
	
}
