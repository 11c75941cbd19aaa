/*
 * Gives ForwardEstateAction the action name ForwardEstateForRentAction and the result type
 * ForwardEstateForRentResult, so the shared forwarding request parses its reply into that class.
 */
package lorralia.pomegranate.yixingagent.actions;

import lorralia.pomegranate.yixingagent.actions.common.ForwardEstateAction;

public class ForwardEstateForRentAction extends ForwardEstateAction<ForwardEstateForRentResult> {

	@Override
	protected Class<ForwardEstateForRentResult> getResultClass() {
		return ForwardEstateForRentResult.class;
	}
	
	public ForwardEstateForRentAction(){
		setAction("ForwardEstateForRentAction");
		setResultType("ForwardEstateForRentResult");
	}
 
}
