/*
 * Requests the room type list: the constructor sets the action and result type names, and
 * getResultClass names GetRoomTypeListResult as the class of the reply.
 */
package lorralia.pomegranate.yixingagent.actions;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonAction;

public class GetRoomTypeListAction extends YixingAgentJsonAction<GetRoomTypeListResult> {
    public GetRoomTypeListAction() {
        setAction("GetRoomTypeListAction");
        setResultType("GetRoomTypeListResult");
    }

    @Override
    protected Class<GetRoomTypeListResult> getResultClass() {
        return GetRoomTypeListResult.class;
    }
}
