/*
 * Parameterless request for the list of estate types, whose reply is read into
 * GetEstateTypeListResult.
 */
package lorralia.pomegranate.yixingagent.actions;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonAction;

public class GetEstateTypeListAction extends YixingAgentJsonAction<GetEstateTypeListResult> {

    /**
     * Only the action and result type names distinguish this request.
     */
    public GetEstateTypeListAction() {
        super();
        setAction("GetEstateTypeListAction");
        setResultType("GetEstateTypeListResult");
    }

    @Override
    protected Class<GetEstateTypeListResult> getResultClass() {
        return GetEstateTypeListResult.class;
    }
}
