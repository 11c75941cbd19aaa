/*
 * Callback interface whose single method takes no arguments and returns nothing.
 */
package lorralia.pomegranate.yixingagent.view.building;

public interface OnForSellSwitchViewListener {
    void switchView();
}
