/*
 * Request with no parameters besides its names, asking for the estate structure list that
 * GetEstateStructureListResult decodes.
 */
package lorralia.pomegranate.yixingagent.actions;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonAction;

public class GetEstateStructureListAction extends YixingAgentJsonAction<GetEstateStructureListResult> {

    public GetEstateStructureListAction() {
        super();
        setAction("GetEstateStructureListAction");
        setResultType("GetEstateStructureListResult");
    }

    /**
     * Matches the generic parameter so the reply is read as GetEstateStructureListResult.
     */
    @Override
    protected Class<GetEstateStructureListResult> getResultClass() {
        return GetEstateStructureListResult.class;
    }

}
