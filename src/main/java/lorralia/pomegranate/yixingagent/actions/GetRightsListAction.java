/*
 * Requests the rights list: the constructor sets the action and result type names, and
 * getResultClass names GetRightsListResult as the class of the reply.
 */
package lorralia.pomegranate.yixingagent.actions;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonAction;

public class GetRightsListAction extends YixingAgentJsonAction<GetRightsListResult> {
    public GetRightsListAction() {
        setAction("GetRightsListAction");
        setResultType("GetRightsListResult");
    }

    @Override
    protected Class<GetRightsListResult> getResultClass() {
        return GetRightsListResult.class;
    }
}
