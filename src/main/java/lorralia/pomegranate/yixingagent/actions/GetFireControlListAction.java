/*
 * Parameterless request for the fire control options, whose reply is read into
 * GetFireControlListResult.
 */
package lorralia.pomegranate.yixingagent.actions;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonAction;

public class GetFireControlListAction extends YixingAgentJsonAction<GetFireControlListResult> {
    /**
     * Only the action and result type names set here distinguish the request.
     */
    public GetFireControlListAction() {
        super();
        setAction("GetFireControlListAction");
        setResultType("GetFireControlListResult");
    }

    @Override
    protected Class<GetFireControlListResult> getResultClass() {
        return GetFireControlListResult.class;
    }

}
