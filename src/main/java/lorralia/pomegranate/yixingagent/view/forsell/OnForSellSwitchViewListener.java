/*
 * Declares one callback, switchView, that takes no arguments and returns nothing.
 */
package lorralia.pomegranate.yixingagent.view.forsell;

public interface OnForSellSwitchViewListener
{
    void switchView();
}
