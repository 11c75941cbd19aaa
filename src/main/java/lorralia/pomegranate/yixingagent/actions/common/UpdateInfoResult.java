/*
 * Base save reply that adds nothing to YixingAgentJsonResult.
 */
package lorralia.pomegranate.yixingagent.actions.common;

public class UpdateInfoResult extends YixingAgentJsonResult {

}
