/*
 * Shows subclass-supplied items in a grid. A private BaseAdapter forwards count, item and view
 * requests to three abstract methods, and notifyDataSetChanged makes the grid re-query them. The
 * static setViewParams sizes a view as a list or grid cell. When that view is a LinearLayout, it
 * also sets the orientation and adds its weighted children.
 */
package lorralia.pomegranate.ui.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;

public abstract class BaseDbObjectGridView<T> extends GridView {
    /**
     * Every weight view is added as a child in list order. Only views with a nonzero weight get
     * new weighted params, and zero-weight views keep their own. For example, horizontal weights 1
     * and 3 give widths of 1/4 and 3/4 of the space, with a weight sum of 4.
     */
    public static void setViewParams(View view, BaseViewParams baseViewParams){
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(baseViewParams.getWidth(), baseViewParams.getHeight());
        if(view instanceof LinearLayout) {
            LinearLayout linearLayout = (LinearLayout) view;
            int orientation = baseViewParams.getOrientation();
            linearLayout.setOrientation(orientation);
            // weighted children get zero size along the layout axis
            int width = LayoutParams.FILL_PARENT;
            // A zero size along the layout axis lets the weight alone decide that dimension, while
            // the other axis fills the parent.
            if(orientation == LinearLayout.HORIZONTAL) width = 0;
            int height = LayoutParams.FILL_PARENT;
            if(orientation == LinearLayout.VERTICAL) height = 0;
            int weightSum = 0;
            for (int i = 0; i < baseViewParams.getWeightCount(); i++) {
                if(baseViewParams.getWeightValue(i) != 0) {
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, height);
                    lp.weight = baseViewParams.getWeightValue(i);
                    weightSum += lp.weight;
                    baseViewParams.getWeightView(i).setLayoutParams(lp);
                }
                linearLayout.addView(baseViewParams.getWeightView(i));
            }
            // When all weights are zero the sum is left unset, so LinearLayout keeps its default.
            if(weightSum != 0) linearLayout.setWeightSum(weightSum);
        }
        // AbsListView.LayoutParams carries no gravity, so the gravity from BaseViewParams is not
        // read here.
        view.setLayoutParams(layoutParams);
    }

    public BaseDbObjectGridView(Context context) {
        super(context);
        // NO_STRETCH keeps columns at their own width instead of spreading them to fill the row.
        setStretchMode(GridView.NO_STRETCH);
        dbObjectGridViewListAdapter = new DbObjectGridViewListAdapter();
        setAdapter(dbObjectGridViewListAdapter);
    }
    public abstract View getItemView(T t, View view);
    public abstract int getItemCount();
    public abstract T getItem(int position);
    private final DbObjectGridViewListAdapter dbObjectGridViewListAdapter;
    private class DbObjectGridViewListAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return getItemCount();
        }

        @Override
        public Object getItem(int position) {
            return BaseDbObjectGridView.this.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            // All items report id 0, so ids do not tell items apart.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // convertView is a recycled cell from the grid and may be null. getItemView should
            // reuse it when possible or create a new view.
            return getItemView(BaseDbObjectGridView.this.getItem(position), convertView);
        }
    }
    /**
     * Call this after the backing data changes, so the grid re-reads getItemCount and rebinds its
     * visible cells.
     */
    public void notifyDataSetChanged(){
        dbObjectGridViewListAdapter.notifyDataSetChanged();
    }
}
