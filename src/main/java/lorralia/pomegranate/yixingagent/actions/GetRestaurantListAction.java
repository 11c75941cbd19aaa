/*
 * Requests the restaurant list: the constructor sets the action and result type names, and
 * getResultClass names GetRestaurantListResult as the class of the reply.
 */
package lorralia.pomegranate.yixingagent.actions;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonAction;

public class GetRestaurantListAction extends YixingAgentJsonAction<GetRestaurantListResult> {
    public GetRestaurantListAction() {
        setAction("GetRestaurantListAction");
        setResultType("GetRestaurantListResult");
    }

    @Override
    protected Class<GetRestaurantListResult> getResultClass() {
        return GetRestaurantListResult.class;
    }
}
