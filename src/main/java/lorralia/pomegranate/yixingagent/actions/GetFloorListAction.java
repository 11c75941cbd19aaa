/*
 * Parameterless request for the floor options, whose reply is read into GetFloorListResult.
 */
package lorralia.pomegranate.yixingagent.actions;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonAction;

public class GetFloorListAction extends YixingAgentJsonAction<GetFloorListResult> {
    /**
     * Only the action and result type names distinguish this request.
     */
    public GetFloorListAction() {
        super();
        setAction("GetFloorListAction");
        setResultType("GetFloorListResult");
    }

    @Override
    protected Class<GetFloorListResult> getResultClass() {
        return GetFloorListResult.class;
    }

}
