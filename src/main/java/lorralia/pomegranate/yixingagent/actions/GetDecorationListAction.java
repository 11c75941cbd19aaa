/*
 * Requests the decoration list. It declares no fields of its own: the constructor sets the action
 * and result-type names, and getResultClass points the response at GetDecorationListResult.
 */
package lorralia.pomegranate.yixingagent.actions;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonAction;

/**
 * 装修信息获取
 */
public class GetDecorationListAction extends YixingAgentJsonAction<GetDecorationListResult> {

    public GetDecorationListAction() {
        this.setAction("GetDecorationListAction");
        this.setResultType("GetDecorationListResult");
    }

    @Override
    protected Class<GetDecorationListResult> getResultClass() {
        return GetDecorationListResult.class;
    }
}
