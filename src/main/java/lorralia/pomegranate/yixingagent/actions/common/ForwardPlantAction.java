/*
 * Plant forward request base whose result must extend ForwardPlantResult.
 */
package lorralia.pomegranate.yixingagent.actions.common;

public abstract class ForwardPlantAction<T extends ForwardPlantResult> extends ForwardAction<T> {

}
