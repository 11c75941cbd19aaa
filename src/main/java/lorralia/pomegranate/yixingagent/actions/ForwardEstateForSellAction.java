/*
 * Gives ForwardEstateAction the action name ForwardEstateForSellAction and the result type
 * ForwardEstateForSellResult, so the shared forwarding request parses its reply into that class.
 */
package lorralia.pomegranate.yixingagent.actions;

import lorralia.pomegranate.yixingagent.actions.common.ForwardEstateAction;

public class ForwardEstateForSellAction extends ForwardEstateAction<ForwardEstateForSellResult> {

	@Override
	protected Class<ForwardEstateForSellResult> getResultClass() {
		return ForwardEstateForSellResult.class;
	}
	
	public ForwardEstateForSellAction(){
		setAction("ForwardEstateForSellAction");
		setResultType("ForwardEstateForSellResult");
	}
 
}
