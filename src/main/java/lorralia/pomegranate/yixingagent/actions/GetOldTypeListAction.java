/*
 * Builds a request with no parameters: the constructor sets its action and result type names, and
 * getResultClass returns GetOldTypeListResult as the reply class.
 */
package lorralia.pomegranate.yixingagent.actions;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonAction;

public class GetOldTypeListAction extends YixingAgentJsonAction<GetOldTypeListResult> {
	public GetOldTypeListAction() {
		setAction("GetOldTypeListAction");
		setResultType("GetOldTypeListResult");
	}

	@Override
	protected Class<GetOldTypeListResult> getResultClass() {
		return GetOldTypeListResult.class;
	}
}
