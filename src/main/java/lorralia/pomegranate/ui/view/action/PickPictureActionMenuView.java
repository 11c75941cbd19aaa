/*
 * Picture-source menu offering Camera, then Album; with only two entries, show() lays it out as
 * the list, with Cancel added after them.
 */
package lorralia.pomegranate.ui.view.action;

import java.util.ArrayList;

import lorralia.pomegranate.ui.activity.BaseActivity;

public class PickPictureActionMenuView extends BaseActionView
{
	protected PickPictureActionMenuView(BaseActivity context,
                                        OnActionMenuSelectListener onActionMenuSelectListener)
	{
		super(context, onActionMenuSelectListener);
	}

	/**
	 * Returns a new view; nothing is displayed until show() is called on it.
	 */
	public static PickPictureActionMenuView getPickPictureActionMenuView(
            BaseActivity context, OnActionMenuSelectListener onActionMenuSelectListener)
	{
		PickPictureActionMenuView actionMenuView = new PickPictureActionMenuView(context, onActionMenuSelectListener);
		return actionMenuView;
	}

	@Override
	protected void fillActionMenus(ArrayList<ActionMenu> actionMenus)
	{
		actionMenus.add(this.getCameraActionMenu());
		actionMenus.add(this.getAlbumActionMenu());
	}
}
