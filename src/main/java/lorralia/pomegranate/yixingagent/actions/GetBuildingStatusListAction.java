/*
 * Requests the sales status list. It declares no fields of its own: the constructor sets the
 * action and result-type names, and getResultClass points the response at
 * GetBuildingStatusListResult.
 */
package lorralia.pomegranate.yixingagent.actions;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonAction;

/**
 * 销售状态获取
 */
public class GetBuildingStatusListAction extends YixingAgentJsonAction<GetBuildingStatusListResult> {

    public GetBuildingStatusListAction() {
        this.setAction("GetBuildingStatusListAction");
        this.setResultType("GetBuildingStatusListResult");
    }

    @Override
    protected Class<GetBuildingStatusListResult> getResultClass() {
        return GetBuildingStatusListResult.class;
    }
}
