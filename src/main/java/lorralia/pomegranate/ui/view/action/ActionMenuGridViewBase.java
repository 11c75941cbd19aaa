/*
 * Lays out action menus in a six-column grid. The cells come from a list built by setListViews,
 * which copies the caller's entries, pads them with null cells and appends a Cancel entry as the
 * final cell. getItemCount, getItem and getItemView serve that list to the BaseDbObjectGridView
 * base, and getItemView reuses an ActionItemView when the view it is given is one. Clicking a
 * visible cell closes the activity's modal view and then reports that cell's ActionMenuType to the
 * listener given at construction.
 */
package lorralia.pomegranate.ui.view.action;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import com.weltevel.app.yixingagent.R;

import java.util.ArrayList;

import lorralia.pomegranate.ui.ItemSizeType;
import lorralia.pomegranate.ui.activity.BaseActivity;
import lorralia.pomegranate.ui.view.BaseDbObjectGridView;
import lorralia.pomegranate.ui.view.BaseLinearView;
import lorralia.pomegranate.ui.view.BaseTextView;
import lorralia.pomegranate.ui.view.BaseViewParams;

public class ActionMenuGridViewBase extends BaseDbObjectGridView<ActionMenu>
{
    /**
     * Column count; setListViews also uses it as the row width when padding, so changing it moves
     * where Cancel lands.
     */
    private static final int COLUMNS = 6;

    private OnActionMenuSelectListener onActionMenuSelectListener = null;

    /**
     * Null until setListViews first runs; later calls clear and refill this list rather than
     * replacing it.
     */
    private ArrayList<ActionMenu> actionMenus = null;

    public ActionMenuGridViewBase(Context context, OnActionMenuSelectListener onActionMenuSelectListener)
    {
        super(context);

        this.onActionMenuSelectListener = onActionMenuSelectListener;

        this.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        this.setNumColumns(COLUMNS);

        // The separator size serves both as outer padding and as the gap between cells, so every
        // cell is framed by the same margin.
        int blankSize = BaseViewParams.getItemSize(ItemSizeType.SIZE_SEPARATOR);
        this.setPadding(blankSize, blankSize, blankSize, blankSize);

        this.setHorizontalSpacing(BaseViewParams.getItemSize(ItemSizeType.SIZE_SEPARATOR));
        this.setVerticalSpacing(BaseViewParams.getItemSize(ItemSizeType.SIZE_SEPARATOR));

        BaseViewParams params = BaseViewParams.getBaseViewParams(BaseViewParams.getItemSize(ItemSizeType.WIDTH_ACTIONMENUGRID), ViewGroup.LayoutParams.WRAP_CONTENT);
        BaseDbObjectGridView.setViewParams(this, params);
    }

    /**
     * Rebuilds the cell list and refreshes the grid. The argument must not be null, since its size
     * is read first, and its entries are copied into this grid's own list.
     */
    public void setListViews(ArrayList<ActionMenu> actionMenus)
    {
        int sourceCount = actionMenus.size();

        if (this.actionMenus != null)
        {
            this.actionMenus.clear();
        } else
        {
            this.actionMenus = new ArrayList<>(0);
        }

        for (int i = 0; i < sourceCount; i++)
        {
            this.actionMenus.add(actionMenus.get(i));
        }

        // pad with blank cells so the cancel item lands in the last column of an extra row
        int destCount = (((int) Math.ceil(sourceCount * 1.0 / ActionMenuGridViewBase.COLUMNS)) + 1) * ActionMenuGridViewBase.COLUMNS;
        int last = destCount - 1;
        // Stops one short of destCount, so exactly one slot is left for Cancel.
        for (int i = sourceCount; i < last; i++)
        {
            this.actionMenus.add(null);
        }

        this.actionMenus.add(new ActionMenu(ActionMenuType.CANCEL, R.string.Common_Cancel, R.drawable.cancel));

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount()
    {
        // Zero before setListViews has run, so the grid shows no cells until then.
        return this.actionMenus == null ? 0 : this.actionMenus.size();
    }

    @Override
    public ActionMenu getItem(int position)
    {
        return this.actionMenus == null ? null : this.actionMenus.get(position);
    }

    @Override
    public View getItemView(ActionMenu position, View view)
    {
        ActionItemView actionItemView = null;

        try
        {
            if (view != null)
            {
                // A view of another class fails this cast; the exception is swallowed and
                // actionItemView stays null, so a new view is built below.
                actionItemView = (ActionItemView) view;
            }
        } catch (Exception e)
        {
            // not reusable, a new view is created below
        }

        if (actionItemView == null)
        {
            actionItemView = new ActionItemView(position);
        } else
        {
            actionItemView.setActionMenu(position);
        }

        return actionItemView;
    }

    /**
     * One grid cell holding an icon and a label, sized by weights, that handles its own clicks.
     */
    private class ActionItemView extends BaseLinearView implements View.OnClickListener
    {
        private ActionMenu actionMenu = null;

        private ImageView baseImageView = null;
        private BaseTextView baseTextView = null;

        private ActionItemView(ActionMenu actionMenu)
        {
            super(ActionMenuGridViewBase.this.getContext());

            this.actionMenu = actionMenu;

            baseImageView = new ImageView(this.getContext());
            // The Cancel image and text are placeholders; setActionMenu at the end of the
            // constructor replaces them for any visible entry.
            baseImageView.setImageResource(R.drawable.cancel);

            baseTextView = BaseTextView.getBaseTextView(this.getContext(), R.string.Common_Cancel);

            // The cell height comes from HEIGHT_ACTIONMENUGRIDITEM; the image takes 7 parts and
            // the text 3 parts of the weighted space.
            BaseViewParams params = BaseViewParams.getBaseViewParams(ViewGroup.LayoutParams.WRAP_CONTENT, BaseViewParams.getItemSize(ItemSizeType.HEIGHT_ACTIONMENUGRIDITEM), 1);
            params.addWeight(baseImageView, 7);
            params.addWeight(baseTextView, 3);

            BaseDbObjectGridView.setViewParams(this, params);
            BaseViewParams.setPaddingSize(this);
            this.setOnClickListener(this);

            // Runs last, so the image and text views already exist when they are filled.
            this.setActionMenu(this.actionMenu);
        }

        /**
         * Also called when a view is reused, so visibility is set in both branches; a reused
         * hidden cell that now holds a real entry becomes visible again.
         */
        public final void setActionMenu(ActionMenu actionMenu)
        {
            this.actionMenu = actionMenu;

            if (this.actionMenu == null || this.actionMenu.getType() == ActionMenuType.BLANK)
            {
                // INVISIBLE rather than GONE keeps the empty slot's space in the grid, which keeps
                // Cancel in the last column.
                this.setVisibility(View.INVISIBLE);
            } else
            {
                this.setVisibility(View.VISIBLE);

                this.baseImageView.setImageResource(this.actionMenu.getImageId());
                this.baseTextView.setText(this.actionMenu.getTextId());
            }
        }

        @Override
        public void onClick(View v)
        {
            ((BaseActivity) ActionMenuGridViewBase.this.getContext()).removeModalView();

            // The modal view is removed even when no listener was given; the context must be a
            // BaseActivity for that cast.
            if (onActionMenuSelectListener != null)
            {
                onActionMenuSelectListener.onSelect(actionMenu.getType(), v);
            }
        }
    }
}
