/*
 * Shows subclass-supplied items in a BaseListView through a private adapter that forwards count,
 * item and view requests to three abstract methods. notifyDataSetChanged makes the list re-query
 * them.
 */
package lorralia.pomegranate.ui.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public abstract class BaseDbObjectListView<T> extends BaseListView {
    private final DbObjectListAdapter dbObjectListAdapter;
    protected BaseDbObjectListView(Context context) {
        super(context);
        // The adapter is attached in the constructor, so the list calls the abstract methods once
        // it lays itself out.
        dbObjectListAdapter = new DbObjectListAdapter();
        setAdapter(dbObjectListAdapter);
    }
    public abstract View getItemView(T t, View view);
    public abstract int getItemCount();
    public abstract T getItem(int position);

    private class DbObjectListAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return getItemCount();
        }

        @Override
        public Object getItem(int position) {
            return BaseDbObjectListView.this.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            // All items report id 0.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // convertView is the list's recycled row and may be null, so getItemView must handle
            // both cases.
            return getItemView(BaseDbObjectListView.this.getItem(position), convertView);
        }
    }
    public void notifyDataSetChanged(){
        dbObjectListAdapter.notifyDataSetChanged();
    }
}
