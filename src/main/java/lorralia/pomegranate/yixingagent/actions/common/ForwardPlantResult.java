/*
 * Plant forward reply that adds nothing to ForwardResult's Total count.
 */
package lorralia.pomegranate.yixingagent.actions.common;

public abstract class ForwardPlantResult extends ForwardResult {

}
