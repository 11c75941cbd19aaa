/*
 * Estate prepare-info request base whose result must extend PrepareEstateResult.
 */
package lorralia.pomegranate.yixingagent.actions.common;

public abstract class PrepareEstateAction<T extends PrepareEstateResult> extends PrepareInfoAction<T> {
	
}
