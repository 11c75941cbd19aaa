/*
 * Callback interface with one method, reflashed, that takes no arguments and returns nothing.
 */
package lorralia.pomegranate.yixingagent.view.common;

public interface OnReflashedListener {
    void reflashed();
}
