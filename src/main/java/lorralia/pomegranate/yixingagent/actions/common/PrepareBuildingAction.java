/*
 * Building prepare-info request base whose result must extend PrepareBuildingResult.
 */
package lorralia.pomegranate.yixingagent.actions.common;

public abstract class PrepareBuildingAction<T extends PrepareBuildingResult> extends PrepareInfoAction<T> {
	
}
