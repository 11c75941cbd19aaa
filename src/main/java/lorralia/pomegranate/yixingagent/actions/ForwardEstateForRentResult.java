/*
 * Reply type for ForwardEstateForRentAction; it adds nothing to ForwardEstateResult.
 */
package lorralia.pomegranate.yixingagent.actions;

import lorralia.pomegranate.yixingagent.actions.common.ForwardEstateResult;

public class ForwardEstateForRentResult extends ForwardEstateResult{
	
}
