/*
 * Shows Decoration entries as tappable labels with a multi-select toggle. RecyclerView inflates
 * filter_flow_row rows through onCreateViewHolder, and each Holder binds one entry and highlights
 * it when its id is in selectedIds. A tap runs setClick to add or remove the id, repaints that
 * row, and passes the id and the live selection list to the registered ItemClickInterface. clear()
 * empties the selection and refreshes only the rows that were highlighted.
 */
package lorralia.pomegranate.yixingagent.view.common.v2.filter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import lorralia.pomegranate.ui.activity.BaseActivity;
import lorralia.pomegranate.yixingagent.R;
import lorralia.pomegranate.yixingagent.objects.Decoration;

public class DecorationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final ArrayList<Decoration> data;
    /**
     * Selected ids in tap order, shared by has, setClick, clear and every Holder.
     */
    private ArrayList<String> selectedIds;
    /**
     * Set to true by the constructor and read only through isCreated.
     */
    private boolean created = false;
    /**
     * May stay null; taps then still change the selection, but no callback runs.
     */
    private ItemClickInterface itemClickInterface;

    public DecorationAdapter(Context context, ArrayList<Decoration> data) {
        this.context = context;
        this.data = data;
        this.selectedIds = new ArrayList<>();
        this.created = true;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(this.context);
        // Each Holder keeps this context because toggleHighlight casts it to BaseActivity to
        // resolve colors.
        return new Holder(this.context, layoutInflater.inflate(R.layout.filter_flow_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Decoration item = this.data.get(position);
        ((Holder) holder).init(item);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public boolean isCreated() {
        return created;
    }

    /**
     * Returns the adapter's own list, so later taps and clear() change what the caller holds.
     */
    public ArrayList<String> getSelectedIds() {
        return selectedIds;
    }

    /**
     * Row positions are looked up before the list is emptied, because the lookup walks
     * selectedIds. Each id matches its first entry in data, and ids with no match are skipped, so
     * i can end below count. Example: data ids [a, b, c] with selection [c, x] give positions [2]
     * and i = 1, so only row 2 is refreshed.
     */
    public void clear() {
        if (this.selectedIds.size() == 0) {
            return;
        }

        int count = this.selectedIds.size();
        int[] positions = new int[count];
        int i = 0;
        for (String selectedId : this.selectedIds) {
            for (int j = 0; j < data.size(); j++) {
                if (selectedId.equals(data.get(j).getId())) {
                    positions[i++] = j;
                    break;
                }
            }
        }
        if (count == 0) {
            return;
        }

        // Emptying the list first makes the refreshed rows rebind through has() and come back
        // unhighlighted.
        this.selectedIds.clear();
        for (int k = 0; k < i; k++) {
            notifyItemChanged(positions[k]);
        }
    }

    private boolean has(String id) {
        return this.selectedIds.contains(id);
    }

    /**
     * Returns the id's new state. Example: with selection [a, b], id c is appended and true is
     * returned; id b has its last occurrence removed, leaving [a], and false is returned.
     */
    private boolean setClick(String id) {
        if (this.selectedIds.isEmpty() || this.selectedIds.size() == 0 || !this.selectedIds.contains(id)) {
            this.selectedIds.add(id);
            return true;
        }

        for (int i = this.selectedIds.size() - 1; i >= 0; i--) {
            if (id.equals(this.selectedIds.get(i))) {
                this.selectedIds.remove(i);
                return false;
            }
        }
        return false;
    }

    /**
     * Replaces any earlier listener.
     */
    public void setOnItemClick(ItemClickInterface itemClickInterface) {
        this.itemClickInterface = itemClickInterface;
    }

    private class Holder extends RecyclerView.ViewHolder {

        private final Context context;
        private final TextView title;
        private LinearLayout wrapItem;

        public Holder(Context context, @NonNull View itemView) {
            super(itemView);

            this.context = context;
            title = itemView.findViewById(R.id.showItem);
            wrapItem = itemView.findViewById(R.id.wrapItem);
        }

        /**
         * Runs on every bind, including recycled holders, so the highlight is recomputed from
         * selectedIds and the click listener is replaced with one that captures this item's id.
         */
        public void init(Decoration item) {
            final String id = item.getId();
            String name = item.getName();

            title.setText(name);
            boolean has = has(id);
            toggleHighlight(has);
            wrapItem.setOnClickListener(v -> {
                // Only this view is repainted, from setClick's result, with no adapter
                // notification.
                boolean select = setClick(id);
                toggleHighlight(select);
                if (itemClickInterface != null) {
                    // The callback gets the same list object that the adapter keeps changing.
                    itemClickInterface.onItemClick(v, id, selectedIds);
                }
            });
        }

        private void toggleHighlight(boolean select) {
            int drawableId = R.drawable.background_filter_item;
            if (select) {
                drawableId = R.drawable.background_filter_item_hot;
            }

            int colorId = R.color.v2ColorPrimaryBlack;
            if (select) {
                colorId = R.color.v2White;
            }
            // Throws ClassCastException when the context is not a BaseActivity.
            int textColor = ((BaseActivity) context).getResColor(colorId);

            title.setBackgroundResource(drawableId);
            title.setTextColor(textColor);
        }
    }
}
