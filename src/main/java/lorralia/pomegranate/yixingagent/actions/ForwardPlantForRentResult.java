/*
 * Reply type for ForwardPlantForRentAction; it adds nothing to ForwardPlantResult.
 */
package lorralia.pomegranate.yixingagent.actions;

import lorralia.pomegranate.yixingagent.actions.common.ForwardPlantResult;

public class ForwardPlantForRentResult extends ForwardPlantResult{
	
}
