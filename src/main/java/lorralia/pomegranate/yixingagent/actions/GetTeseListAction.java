/*
 * Requests the tese list: the constructor sets the action and result type names, and
 * getResultClass names GetTeseListResult as the class of the reply.
 */
package lorralia.pomegranate.yixingagent.actions;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonAction;

public class GetTeseListAction extends YixingAgentJsonAction<GetTeseListResult> {
    public GetTeseListAction() {
        setAction("GetTeseListAction");
        setResultType("GetTeseListResult");
    }

    @Override
    protected Class<GetTeseListResult> getResultClass() {
        return GetTeseListResult.class;
    }
}
