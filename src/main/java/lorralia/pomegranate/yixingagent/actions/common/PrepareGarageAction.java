/*
 * Garage prepare-info request base whose result must extend PrepareGarageResult.
 */
package lorralia.pomegranate.yixingagent.actions.common;

public abstract class PrepareGarageAction<T extends PrepareGarageResult> extends PrepareInfoAction<T> {

}
