/*
 * Plant prepare-info request base whose result must extend PreparePlantResult.
 */
package lorralia.pomegranate.yixingagent.actions.common;

public abstract class PreparePlantAction<T extends PreparePlantResult> extends PrepareInfoAction<T> {

}
