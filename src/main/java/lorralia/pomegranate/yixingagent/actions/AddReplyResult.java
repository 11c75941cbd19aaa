/*
 * Reply type for AddReplyAction; it adds no fields to the shared YixingAgentJsonResult base.
 */
package lorralia.pomegranate.yixingagent.actions;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonResult;

public class AddReplyResult extends YixingAgentJsonResult{

}
