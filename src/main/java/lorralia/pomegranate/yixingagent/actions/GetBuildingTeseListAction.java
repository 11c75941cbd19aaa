/*
 * Requests the building Tese list. It declares no fields of its own: the constructor sets the
 * action and result-type names, and getResultClass points the response at
 * GetBuildingTeseListResult.
 */
package lorralia.pomegranate.yixingagent.actions;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonAction;

/**
 * 项目特色获取
 */
public class GetBuildingTeseListAction extends YixingAgentJsonAction<GetBuildingTeseListResult> {

    public GetBuildingTeseListAction() {
        this.setAction("GetBuildingTeseListAction");
        this.setResultType("GetBuildingTeseListResult");
    }

    @Override
    protected Class<GetBuildingTeseListResult> getResultClass() {
        return GetBuildingTeseListResult.class;
    }
}
