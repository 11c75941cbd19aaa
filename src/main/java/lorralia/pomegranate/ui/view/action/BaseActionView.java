/*
 * Base for pop-up action menus. A subclass supplies the entries through fillActionMenus, and
 * show() wraps them in a grid or a list and adds itself to the activity as a modal view. The
 * shared listener receives the chosen type after that modal view closes.
 */
package lorralia.pomegranate.ui.view.action;

import android.widget.FrameLayout;

import com.weltevel.app.yixingagent.R;

import java.util.ArrayList;

import lorralia.pomegranate.ui.activity.BaseActivity;

public abstract class BaseActionView extends FrameLayout
{
    private final OnActionMenuSelectListener onActionMenuSelectListener;

    public BaseActionView(BaseActivity context, OnActionMenuSelectListener onActionMenuSelectListener)
    {
        super(context);

        this.onActionMenuSelectListener = onActionMenuSelectListener;
    }

    /**
     * Each call adds a new child layout to this frame and registers the frame as a modal view
     * again.
     */
    public void show()
    {
        ArrayList<ActionMenu> actionMenus = new ArrayList<>(0);
        fillActionMenus(actionMenus);

        // More than five entries use the six-column grid, and five or fewer use the list;
        // PickPictureActionMenuView's two entries get the list.
        if (actionMenus.size() > 5)
        {
            // grid layout
            ActionMenuGridViewBase actionMenuGridViewBase = new ActionMenuGridViewBase(this.getContext(), this.onActionMenuSelectListener);
            actionMenuGridViewBase.setListViews(actionMenus);
            this.addView(actionMenuGridViewBase);
        } else
        {
            // linear layout
            ActionMenuLinearView actionMenuLinearView = new ActionMenuLinearView(this.getContext(), this.onActionMenuSelectListener);
            actionMenuLinearView.setListViews(actionMenus);
            this.addView(actionMenuLinearView);
        }

        // show as modal view
        ((BaseActivity) this.getContext()).addModalView(this, false);
    }

    protected ActionMenu getAlbumActionMenu()
    {
        return new ActionMenu(ActionMenuType.ALBUM, R.string.ActionType_Album, R.drawable.album);
    }

    protected ActionMenu getCameraActionMenu()
    {
        return new ActionMenu(ActionMenuType.CAMERA, R.string.ActionType_Camera, R.drawable.camera);
    }

    /**
     * Called by show() with an empty list. Implementations append entries in display order; both
     * layouts add Cancel themselves.
     */
    protected abstract void fillActionMenus(ArrayList<ActionMenu> actionMenu);
}
