/*
 * Callback that receives a lower and an upper bound as two double values.
 */
package lorralia.pomegranate.yixingagent.view.common;

public interface OnPriceRangeChangeListener {
    void changed(double from, double to);
}
