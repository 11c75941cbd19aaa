/*
 * Requests the certification list. It declares no fields of its own: the constructor sets the
 * action and result-type names, and getResultClass points the response at
 * GetCertificationListResult.
 */
package lorralia.pomegranate.yixingagent.actions;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonAction;

/**
 * 经济人认证信息
 */
public class GetCertificationListAction extends YixingAgentJsonAction<GetCertificationListResult> {

    public GetCertificationListAction() {
        this.setAction("GetCertificationListAction");
        this.setResultType("GetCertificationListResult");
    }

    @Override
    protected Class<GetCertificationListResult> getResultClass() {
        return GetCertificationListResult.class;
    }
}
