/*
 * Builds a request with no parameters: the constructor sets its action and result type names, and
 * getResultClass returns GetPowerListResult as the reply class.
 */
package lorralia.pomegranate.yixingagent.actions;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonAction;

public class GetPowerListAction extends YixingAgentJsonAction<GetPowerListResult> {
	public GetPowerListAction() {
		setAction("GetPowerListAction");
		setResultType("GetPowerListResult");
	}

	@Override
	protected Class<GetPowerListResult> getResultClass() {
		return GetPowerListResult.class;
	}
}
