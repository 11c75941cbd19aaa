/*
 * Requests the building decoration list under the action name GetBuildingDecorationListAction and
 * parses the reply as GetBuildingDecorationListResult. It adds no request fields of its own beyond
 * those of the base action.
 */
package lorralia.pomegranate.yixingagent.actions;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonAction;

public class GetBuildingDecorationListAction extends YixingAgentJsonAction<GetBuildingDecorationListResult> {

	@Override
	protected Class<GetBuildingDecorationListResult> getResultClass() {
		return GetBuildingDecorationListResult.class;
	}
	
	public GetBuildingDecorationListAction(){
		setAction("GetBuildingDecorationListAction");
		setResultType("GetBuildingDecorationListResult");
	}
	
}
