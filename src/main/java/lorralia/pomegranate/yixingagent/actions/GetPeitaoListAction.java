/*
 * Builds a request with no parameters: the constructor sets its action and result type names, and
 * getResultClass returns GetPeitaoListResult as the reply class.
 */
package lorralia.pomegranate.yixingagent.actions;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonAction;

public class GetPeitaoListAction extends YixingAgentJsonAction<GetPeitaoListResult> {
	public GetPeitaoListAction() {
		setAction("GetPeitaoListAction");
		setResultType("GetPeitaoListResult");
	}

	@Override
	protected Class<GetPeitaoListResult> getResultClass() {
		return GetPeitaoListResult.class;
	}
}
