/*
 * Parameterless request for the latest notification count, whose reply is read into
 * GetLastNotifyResult.
 */
package lorralia.pomegranate.yixingagent.actions;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonAction;

public class GetLastNotifyAction extends YixingAgentJsonAction<GetLastNotifyResult> {

    /**
     * Only the action and result type names distinguish this request.
     */
    public GetLastNotifyAction() {
        super();
        setAction("GetLastNotifyAction");
        setResultType("GetLastNotifyResult");
    }

    @Override
    protected Class<GetLastNotifyResult> getResultClass() {
        return GetLastNotifyResult.class;
    }
}
