/*
 * Requests the estate face list. It declares no fields of its own: the constructor sets the action
 * and result-type names, and getResultClass points the response at GetEstateFaceListResult.
 */
package lorralia.pomegranate.yixingagent.actions;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonAction;

/**
 * 房源方位获取
 */
public class GetEstateFaceListAction extends YixingAgentJsonAction<GetEstateFaceListResult> {

    public GetEstateFaceListAction() {
        this.setAction("GetEstateFaceListAction");
        this.setResultType("GetEstateFaceListResult");
    }

    @Override
    protected Class<GetEstateFaceListResult> getResultClass() {
        return GetEstateFaceListResult.class;
    }
}
