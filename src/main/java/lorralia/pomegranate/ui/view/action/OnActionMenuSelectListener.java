/*
 * Callback receiving the chosen action type and the clicked view.
 */
package lorralia.pomegranate.ui.view.action;

import android.view.View;

public interface OnActionMenuSelectListener
{
	public void onSelect(ActionMenuType type, View itemView);
}
