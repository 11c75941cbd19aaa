/*
 * Builds a list of action rows inside a BaseLinearView, ending with a Cancel row, with a separator
 * view before and after each row. Each row has an icon at the left and a centered label to its
 * right. Clicking any row closes the activity's modal view, then passes the row's ActionMenuType
 * to the listener given at construction.
 */
package lorralia.pomegranate.ui.view.action;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.weltevel.app.yixingagent.R;

import java.util.ArrayList;

import lorralia.pomegranate.ui.FontSizeType;
import lorralia.pomegranate.ui.ItemSizeType;
import lorralia.pomegranate.ui.activity.BaseActivity;
import lorralia.pomegranate.ui.view.BaseImageView;
import lorralia.pomegranate.ui.view.BaseLinearView;
import lorralia.pomegranate.ui.view.BaseRelativeView;
import lorralia.pomegranate.ui.view.BaseTextView;
import lorralia.pomegranate.ui.view.BaseViewParams;

public class ActionMenuLinearView extends BaseLinearView
{
	/**
	 * May be null; rows then only close the modal view.
	 */
	private final OnActionMenuSelectListener onActionMenuSelectListener;

	public ActionMenuLinearView(Context context, OnActionMenuSelectListener onActionMenuSelectListener)
	{
		super(context);

		this.onActionMenuSelectListener = onActionMenuSelectListener;
	}

	/**
	 * Sets this view's size and padding, then appends a separator, each entry followed by a
	 * separator, and finally Cancel and a closing separator. Nothing is removed first, so a second
	 * call appends another full set.
	 */
	public void setListViews(ArrayList<ActionMenu> actionMenus)
	{
		// set view's params
		BaseViewParams params = BaseViewParams.getBaseViewParams(BaseViewParams.getItemSize(ItemSizeType.WIDTH_ACTIONMENULINEAR), ViewGroup.LayoutParams.WRAP_CONTENT, 1);
		BaseLinearView.setViewParams(this, params);

		// set padding
		BaseViewParams.setPaddingSize(this);

		// add seperator
		this.addView(BaseTextView.getSeperatorView(this.getContext(), false));

		// add actionMenus
		for (final ActionMenu actionMenu : actionMenus)
		{
			// actionMenu is final, so each anonymous listener keeps the entry from its own
			// iteration.
			ActionItemView actionItemView = new ActionItemView(actionMenu);
			actionItemView.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					((BaseActivity) ActionMenuLinearView.this.getContext()).removeModalView();

					if (onActionMenuSelectListener != null)
					{
						onActionMenuSelectListener.onSelect(actionMenu.getType(), v);
					}
				}
			});
			this.addView(actionItemView);

			// add seperator
			this.addView(BaseTextView.getSeperatorView(this.getContext(), false));
		}

		// add cancel action
		this.addCancelActionMenu(this);
	}

	/**
	 * Appends the Cancel row and its trailing separator to the given container, with the same
	 * close-then-notify click handling as the other rows.
	 */
	private void addCancelActionMenu(BaseLinearView container)
	{
		final ActionMenu actionMenu = new ActionMenu(ActionMenuType.CANCEL, R.string.Common_Cancel, R.drawable.cancel);

		ActionItemView actionItemView = new ActionItemView(actionMenu);
		actionItemView.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				((BaseActivity) ActionMenuLinearView.this.getContext()).removeModalView();

				if (onActionMenuSelectListener != null)
				{
					onActionMenuSelectListener.onSelect(actionMenu.getType(), v);
				}
			}
		});

		container.addView(actionItemView);

		// add seperator
		container.addView(BaseTextView.getSeperatorView(this.getContext(), false));
	}

	/**
	 * One row: a square icon whose side is HEIGHT_ACTIONBARITEM, pinned left, and a label taking
	 * the rest of the row.
	 */
	private class ActionItemView extends BaseRelativeView
	{
		private final ActionMenu actionMenu;

		private ActionItemView(ActionMenu actionMenu)
		{
			super(ActionMenuLinearView.this.getContext());

			this.actionMenu = actionMenu;

			BaseViewParams.setPaddingSize(this);

			BaseImageView baseImageView = BaseImageView.getBaseImageView(this.getContext(), actionMenu.getImageId());
			BaseViewParams params = BaseViewParams.getBaseViewParams(BaseViewParams.getItemSize(ItemSizeType.HEIGHT_ACTIONBARITEM), BaseViewParams.getItemSize(ItemSizeType.HEIGHT_ACTIONBARITEM));
			params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
			setViewParams(baseImageView, params);

			// The id is assigned here because the label's RIGHT_OF rule below needs it to place
			// the label after the icon.
			int imageViewId = BaseRelativeView.setViewId(baseImageView);  // set id

			BaseTextView baseTextView = BaseTextView.getBaseTextView(this.getContext(), actionMenu.getTextId());
			baseTextView.setGravity(Gravity.CENTER);
			baseTextView.setTextSizeFromPixel(BaseViewParams.getFontSize(FontSizeType.Larger));
			// MATCH_PARENT width combined with RIGHT_OF makes the label span from the icon to the
			// right edge, with its text centered.
			params = BaseViewParams.getBaseViewParams(ViewGroup.LayoutParams.MATCH_PARENT, BaseViewParams.getItemSize(ItemSizeType.HEIGHT_ACTIONBARITEM));
			params.addRule(RelativeLayout.RIGHT_OF, imageViewId);  // baseImageView's id
			setViewParams(baseTextView, params);

			this.addView(baseImageView);
			this.addView(baseTextView);
		}
	}
}
