/*
 * Action kinds reported on selection; BLANK cells are hidden in the grid.
 */
package lorralia.pomegranate.ui.view.action;

public enum ActionMenuType
{
	BLANK,
	CANCEL,
	ALBUM,
	CAMERA
}
