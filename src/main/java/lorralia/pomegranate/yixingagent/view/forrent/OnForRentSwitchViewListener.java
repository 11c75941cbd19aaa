/*
 * Declares a single callback, switchView, with no arguments and no return value.
 */
package lorralia.pomegranate.yixingagent.view.forrent;

public interface OnForRentSwitchViewListener
{
    void switchView();
}
