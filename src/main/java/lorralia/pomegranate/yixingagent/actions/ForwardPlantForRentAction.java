/*
 * Gives ForwardPlantAction the action name ForwardPlantForRentAction and the result type
 * ForwardPlantForRentResult, so its reply is parsed into that class.
 */
package lorralia.pomegranate.yixingagent.actions;

import lorralia.pomegranate.yixingagent.actions.common.ForwardPlantAction;

public class ForwardPlantForRentAction extends ForwardPlantAction<ForwardPlantForRentResult> {
	@Override
	protected Class<ForwardPlantForRentResult> getResultClass() {
		return ForwardPlantForRentResult.class;
	}
	
	public ForwardPlantForRentAction(){
		setAction("ForwardPlantForRentAction");
		setResultType("ForwardPlantForRentResult");
	}
}
