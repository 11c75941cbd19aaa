/*
 * Garage prepare-info reply with only the lists inherited from PrepareInfoResult.
 */
package lorralia.pomegranate.yixingagent.actions.common;

public abstract class PrepareGarageResult extends PrepareInfoResult{

}
