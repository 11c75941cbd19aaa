/*
 * Receives a from and to pair; AreaSizeRangeView sends 0 and 99999 on reset.
 */
package lorralia.pomegranate.yixingagent.view.common;

public interface OnAreaSizeRangeChangeListener {
    void changed(double from, double to);
}
