/*
 * Builds a request with no parameters: the constructor sets its action and result type names, and
 * getResultClass returns GetPaymentListResult as the reply class.
 */
package lorralia.pomegranate.yixingagent.actions;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonAction;

public class GetPaymentListAction extends YixingAgentJsonAction<GetPaymentListResult> {
	public GetPaymentListAction() {
		setAction("GetPaymentListAction");
		setResultType("GetPaymentListResult");
	}

	@Override
	protected Class<GetPaymentListResult> getResultClass() {
		return GetPaymentListResult.class;
	}
}
