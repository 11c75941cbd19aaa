/*
 * Binds Tese items as filter rows whose selection is a list of ids, toggled per tap. A tap updates
 * the list through setClick, restyles the tapped row and passes the id with the live list to the
 * listener. setSelectedIds lets callers preload selections from a comma-separated string and then
 * redraws every row. clear, unlike the other adapters' version, only empties the list and leaves
 * redrawing to the next rebind.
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
import java.util.Arrays;
import java.util.List;

import lorralia.pomegranate.ui.activity.BaseActivity;
import lorralia.pomegranate.yixingagent.R;
import lorralia.pomegranate.yixingagent.objects.Tese;

/**
 * 特色的
 */
public class TeseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final ArrayList<Tese> data;
    private ArrayList<String> selectedIds;

    private ItemClickInterface itemClickInterface;

    public TeseAdapter(Context context, ArrayList<Tese> data) {
        this.context = context;
        this.data = data;
        this.selectedIds = new ArrayList<>();
        this.created = true;
    }

    private boolean created = false;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(this.context);
        return new Holder(this.context, inflater.inflate(R.layout.filter_flow_row, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Tese obj = data.get(position);
        // 特色
        ((Holder) holder).init(obj);
    }

    @Override
    public int getItemCount() {
        return this.data.size();
    }

    public boolean isCreated() {
        return created;
    }

    public ArrayList<String> getSelectedIds() {
        return selectedIds;
    }

    /**
     * An empty string clears everything; otherwise each comma-separated id not yet present is
     * appended, so existing selections are kept. For example, "3,5,3" applied to a selection of
     * "5" gives "5","3". ids must not be null.
     */
    public void setSelectedIds(String ids) {
        if (ids.isEmpty()) {
            selectedIds.clear();
        } else {
            String[] split = ids.split(",");
            List<String> strings = Arrays.asList(split);
            for (String string : strings) {
                if (!selectedIds.contains(string)) {
                    selectedIds.add(string);
                }
            }
        }

        // Rebinds every row so the highlights match the new selection.
        notifyDataSetChanged();
    }

    /**
     * 清除选中
     */
    public void clear() {
        // Only empties the list; rows already drawn keep their highlight until they are rebound.
        selectedIds.clear();
    }

    private boolean has(String id) {
        return this.selectedIds.contains(id);
    }

    /**
     * 点击条目
     */
    private boolean setClick(String id) {
        // Result is the id's new state: true after adding an absent id, false after removing a
        // present one.
        if (selectedIds.isEmpty() || selectedIds.size() == 0 || !selectedIds.contains(id)) {
            selectedIds.add(id);
            return true;
        }

        for (int i = selectedIds.size() - 1; i >= 0; i--) {
            if (id.equals(selectedIds.get(i))) {
                selectedIds.remove(i);
                break;
            }
        }
        return false;
    }

    public void setOnItemClick(ItemClickInterface itemClickInterface) {
        this.itemClickInterface = itemClickInterface;
    }

    private class Holder extends RecyclerView.ViewHolder {
        private final Context context;

        private final TextView title;
        private LinearLayout wrapItem;

        public Holder(Context context,  View itemView) {
            super(itemView);
            this.context = context;
            this.title = itemView.findViewById(R.id.showItem);
            wrapItem = itemView.findViewById(R.id.wrapItem);
        }

        public void init(Tese teseObj) {
            final String id = teseObj.getId();
            final String name = teseObj.getName();

            this.title.setTag(id);
            this.title.setText(name);

            final boolean has = has(id);
            toggleHighlight(has);

            // Replaced on each bind so the captured id follows whichever item the recycled row now
            // shows.
            wrapItem.setOnClickListener(v -> {
                boolean click = TeseAdapter.this.setClick(id);
                toggleHighlight(click);
                if (TeseAdapter.this.itemClickInterface != null) {
                    TeseAdapter.this.itemClickInterface.onItemClick(v, id, TeseAdapter.this.selectedIds);
                }
            });
        }

        private void toggleHighlight(boolean has) {
            final int titleHightlight = has ? R.drawable.background_filter_item_hot : R.drawable.background_filter_item;

            // The context cast needs a BaseActivity to look up the colour.
            final int titleHightLightTextColor = ((BaseActivity) context).getResColor(has ? R.color.v2White : R.color.v2ColorPrimaryBlack);

            title.setBackgroundResource(titleHightlight);
            title.setTextColor(titleHightLightTextColor);
        }
    }
}
