/*
 * Gives ForwardPlantAction the action name ForwardPlantForSellAction and the result type
 * ForwardPlantForSellResult, so its reply is parsed into that class.
 */
package lorralia.pomegranate.yixingagent.actions;

import lorralia.pomegranate.yixingagent.actions.common.ForwardPlantAction;

public class ForwardPlantForSellAction extends ForwardPlantAction<ForwardPlantForSellResult> {
	
	@Override
	protected Class<ForwardPlantForSellResult> getResultClass() {
		return ForwardPlantForSellResult.class;
	}
	
	public ForwardPlantForSellAction(){
		setAction("ForwardPlantForSellAction");
		setResultType("ForwardPlantForSellResult");
	}

}
