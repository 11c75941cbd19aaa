/*
 * Parameterless request for the list of garage types, whose reply is read into
 * GetGarageTypeListResult.
 */
package lorralia.pomegranate.yixingagent.actions;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonAction;

public class GetGarageTypeListAction extends YixingAgentJsonAction<GetGarageTypeListResult> {
    /**
     * Only the action and result type names distinguish this request.
     */
    public GetGarageTypeListAction() {
        super();
        setAction("GetGarageTypeListAction");
        setResultType("GetGarageTypeListResult");
    }

    @Override
    protected Class<GetGarageTypeListResult> getResultClass() {
        return GetGarageTypeListResult.class;
    }

}
