/*
 * Requests the building service list. It declares no fields of its own: the constructor sets the
 * action and result-type names, and getResultClass points the response at
 * GetBuildingServiceListResult.
 */
package lorralia.pomegranate.yixingagent.actions;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonAction;

/**
 * 新房物管信息获取
 */
public class GetBuildingServiceListAction extends YixingAgentJsonAction<GetBuildingServiceListResult> {

    public GetBuildingServiceListAction() {
        this.setAction("GetBuildingServiceListAction");
        this.setResultType("GetBuildingServiceListResult");
    }

    @Override
    protected Class<GetBuildingServiceListResult> getResultClass() {
        return GetBuildingServiceListResult.class;
    }
}
