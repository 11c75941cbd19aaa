/*
 * Estate forward request base whose result must extend ForwardEstateResult.
 */
package lorralia.pomegranate.yixingagent.actions.common;

public abstract class ForwardEstateAction<T extends ForwardEstateResult> extends ForwardAction<T> {

}
