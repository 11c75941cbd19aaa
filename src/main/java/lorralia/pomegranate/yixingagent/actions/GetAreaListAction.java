/*
 * Requests the area list and parses the reply as GetAreaListResult. It adds no request fields of
 * its own beyond those of the base action.
 */
package lorralia.pomegranate.yixingagent.actions;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonAction;

public class GetAreaListAction extends YixingAgentJsonAction<GetAreaListResult> {

	@Override
	protected Class<GetAreaListResult> getResultClass() {
		return GetAreaListResult.class;
	}
	
	public GetAreaListAction(){
		setAction("GetAreaListAction");
		setResultType("GetAreaListResult");
	}
	
}
