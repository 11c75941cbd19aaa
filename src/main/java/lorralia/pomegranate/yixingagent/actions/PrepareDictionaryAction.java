/*
 * Builds a request for the PrepareDictionaryAction action; it adds no fields of its own, relying
 * on PrepareInfoAction, and maps replies to PrepareDictionaryResult.
 */
package lorralia.pomegranate.yixingagent.actions;

import lorralia.pomegranate.yixingagent.actions.common.PrepareInfoAction;

public class PrepareDictionaryAction extends PrepareInfoAction<PrepareDictionaryResult> {

	public PrepareDictionaryAction() {
		setAction("PrepareDictionaryAction");
		setResultType("PrepareDictionaryResult");
	}

	@Override
	protected Class<PrepareDictionaryResult> getResultClass() {
		return PrepareDictionaryResult.class;
	}

}
