/*
 * Callback that receives the new checked state of a check box view.
 */
package lorralia.pomegranate.ui.view.primity;

public interface OnCheckBoxViewCheckedListener {
    void onChecked(boolean checked);
}
