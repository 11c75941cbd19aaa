/*
 * Requests the building type list. It declares no fields of its own: the constructor sets the
 * action and result-type names, and getResultClass points the response at
 * GetBuildingTypeListResult.
 */
package lorralia.pomegranate.yixingagent.actions;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonAction;

/**
 * 新房分类获取
 */
public class GetBuildingTypeListAction extends YixingAgentJsonAction<GetBuildingTypeListResult> {

    public GetBuildingTypeListAction() {
        this.setAction("GetBuildingTypeListAction");
        this.setResultType("GetBuildingTypeListResult");
    }

    @Override
    protected Class<GetBuildingTypeListResult> getResultClass() {
        return GetBuildingTypeListResult.class;
    }
}
