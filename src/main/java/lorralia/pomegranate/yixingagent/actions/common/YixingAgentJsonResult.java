/*
 * Abstract result type paired with YixingAgentJsonAction. It adds nothing to JsonResult.
 */
package lorralia.pomegranate.yixingagent.actions.common;

import lorralia.pomegranate.actions.common.JsonResult;

public abstract class YixingAgentJsonResult extends JsonResult {
	
	public YixingAgentJsonResult() {
		super();
	}
}
