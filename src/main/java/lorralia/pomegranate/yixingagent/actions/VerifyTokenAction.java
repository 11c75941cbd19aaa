/*
 * Builds the request that checks a token. It carries no fields of its own; the constructor sets
 * only the action and result type names, and getResultClass names VerifyTokenResult as the
 * response type.
 */
package lorralia.pomegranate.yixingagent.actions;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonAction;

public class VerifyTokenAction extends YixingAgentJsonAction<VerifyTokenResult> {
    public VerifyTokenAction() {
        setAction("VerifyTokenAction");
        setResultType("VerifyTokenResult");
    }

    @Override
    protected Class<VerifyTokenResult> getResultClass() {
        return VerifyTokenResult.class;
    }
}
