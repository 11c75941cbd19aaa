/*
 * Shows a list of Area items as toggleable filter chips in a RecyclerView and keeps the ids of the
 * chosen ones in selectedIds. Binding a row reads selectedIds to choose its highlight. A click
 * toggles the row's id in that list, repaints the row, and then passes the id and the list to the
 * registered ItemClickInterface. clear() empties the selection and rebinds only the rows that were
 * highlighted. The context passed to the constructor must be a BaseActivity, because rows fetch
 * their colours through it.
 */
package lorralia.pomegranate.yixingagent.view.common.v2.filter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import lorralia.pomegranate.ui.activity.BaseActivity;
import lorralia.pomegranate.yixingagent.R;
import lorralia.pomegranate.yixingagent.objects.Area;

public class QuyuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private ItemClickInterface itemClickInterface;
    private final ArrayList<Area> data;
    /**
     * Ids of the selected areas, in click order. Every holder shares this list, and getSelectedIds
     * returns the same object, so callers see later clicks.
     */
    private ArrayList<String> selectedIds;
    /**
     * Only the constructor sets this, to true, so isCreated returns true for any built instance.
     */
    private boolean created = false;

    public QuyuAdapter(Context context, ArrayList<Area> data) {
        this.context = context;
        this.data = data;
        this.selectedIds = new ArrayList<String>();
        created = true;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        return new Holder(context, inflater.inflate(R.layout.filter_flow_row, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Area item = data.get(position);
        ((Holder)holder).init(item);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public boolean isCreated() {
        return created;
    }

    public ArrayList<String> getSelectedIds() {
        return selectedIds;
    }

    public void clear() {
        if (selectedIds.size() == 0) {
            return;
        }

        int selectedSize = selectedIds.size();
        // Holds one slot per selected id, and c counts only the ids still found in data. For
        // example, with data ids a, b, c and selection c, x, the positions are {2} and c = 1.
        int[] selectedHasPosition = new int[selectedSize];
        int c = 0;
        for (String selectedId : selectedIds) {
            for (int i = 0; i < data.size(); i++) {
                Area item = data.get(i);
                if (selectedId.equals(item.getId())) {
                    selectedHasPosition[c++] = i;
                    break;
                }
            }
        }

        if (selectedSize == 0) {
            return;
        }

        // The list is emptied before notifying so that the rebinds of those rows see has(id) as
        // false and draw them unhighlighted.
        selectedIds.clear();

        for (int i = 0; i < c ; i++) {
            notifyItemChanged(selectedHasPosition[i]);
        }
    }

    private boolean has(String id) {
        return selectedIds.contains(id);
    }

    private boolean setClick(String id) {
        // An id not yet present is appended and reported as true. One already present is removed
        // and reported as false, so the result is the row's new highlight state.
        if (selectedIds.isEmpty() || selectedIds.size() == 0 ||  !selectedIds.contains(id)) {
            selectedIds.add(id);
            return true;
        } else {
            // Scans from the end and removes only the last matching entry.
            for (int i = selectedIds.size() - 1; i >= 0; i--) {
                String selectedId = selectedIds.get(i);
                if (id.equals(selectedId)) {
                    selectedIds.remove(i);
                    break;
                }
            }
            return false;
        }
    }

    public void setOnItemClick(ItemClickInterface itemClickInterface) {
        this.itemClickInterface = itemClickInterface;
    }

    private class Holder extends RecyclerView.ViewHolder {

        private final Context context;
        private final TextView title;
        private LinearLayout wrapItem;

        public Holder(Context context, View view) {
            super(view);

            this.context = context;
            this.title = (TextView) view.findViewById(R.id.showItem);
            this.wrapItem = (LinearLayout) view.findViewById(R.id.wrapItem);
        }

        public void init(Area item) {
            final String id = item.getId();
            String name = item.getName();

            // Only this adapter stores the area id as the title's tag.
            title.setTag(id);
            title.setText(name);

            toggleHighlight(has(id));

            wrapItem.setOnClickListener(v -> {
                // setClick runs before the callback, so the listener receives a list that already
                // includes or excludes this id.
                toggleHighlight(setClick(id));

                if (itemClickInterface != null) {
                    itemClickInterface.onItemClick(v, id, selectedIds);
                }
            });
        }

        private void toggleHighlight(boolean highlight) {
            int res = highlight ? R.drawable.background_filter_item_hot : R.drawable.background_filter_item;
            // Casting the context to BaseActivity throws ClassCastException for any other context
            // type.
            int color = highlight ? ((BaseActivity)context).getResColor(R.color.v2White) :
                    ((BaseActivity)context).getResColor(R.color.v2ColorPrimaryBlack);
            title.setBackgroundResource(res);
            title.setTextColor(color);
        }
    }

}
