/*
 * Requests the share info list: the constructor sets the action and result type names, and
 * getResultClass names GetShareInfoListResult as the class of the reply.
 */
package lorralia.pomegranate.yixingagent.actions;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonAction;

public class GetShareInfoListAction extends YixingAgentJsonAction<GetShareInfoListResult> {
    public GetShareInfoListAction() {
        setAction("GetShareInfoListAction");
        setResultType("GetShareInfoListResult");
    }

    @Override
    protected Class<GetShareInfoListResult> getResultClass() {
        return GetShareInfoListResult.class;
    }
}
