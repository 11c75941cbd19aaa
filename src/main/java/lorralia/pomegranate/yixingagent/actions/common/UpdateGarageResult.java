/*
 * Garage save reply with only UpdateInfoResult's contents.
 */
package lorralia.pomegranate.yixingagent.actions.common;

public class UpdateGarageResult extends UpdateInfoResult {

}
