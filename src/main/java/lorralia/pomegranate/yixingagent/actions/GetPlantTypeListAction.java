/*
 * Builds a request with no parameters: the constructor sets its action and result type names, and
 * getResultClass returns GetPlantTypeListResult as the reply class.
 */
package lorralia.pomegranate.yixingagent.actions;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonAction;

public class GetPlantTypeListAction extends YixingAgentJsonAction<GetPlantTypeListResult> {
	public GetPlantTypeListAction() {
		setAction("GetPlantTypeListAction");
		setResultType("GetPlantTypeListResult");
	}

	@Override
	protected Class<GetPlantTypeListResult> getResultClass() {
		return GetPlantTypeListResult.class;
	}
}
