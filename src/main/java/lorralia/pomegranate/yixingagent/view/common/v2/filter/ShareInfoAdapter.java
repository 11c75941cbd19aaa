/*
 * Shows ShareInfo items as filter rows that each toggle in and out of a multi-selection kept as a
 * list of ids. Binding highlights a row when its id is in selectedIds. A tap flips that id through
 * setClick, restyles only the tapped row, then hands the id and the live selection list to the
 * registered listener. clear empties the selection and rebinds just the rows that were
 * highlighted. The context must be a BaseActivity, because each holder casts it to read colours.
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
import lorralia.pomegranate.yixingagent.objects.ShareInfo;

public class ShareInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final ArrayList<ShareInfo> data;
    /**
     * Selected ids in tap order; setClick adds an id only when it is absent, so taps alone never
     * create duplicates.
     */
    private ArrayList<String> selectedIds;

    private ItemClickInterface itemClickInterface;

    public ShareInfoAdapter(Context context, ArrayList<ShareInfo> data) {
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
        final ShareInfo obj = data.get(position);
        ((Holder) holder).init(obj);
    }

    @Override
    public int getItemCount() {
        return this.data.size();
    }

    public boolean isCreated() {
        return created;
    }

    /**
     * Returns the adapter's own list, not a copy, so callers see later taps, and edits made
     * through it change no row styling.
     */
    public ArrayList<String> getSelectedIds() {
        return selectedIds;
    }

    /**
     * 清除选中
     */
    public void clear() {
        if (selectedIds.size() == 0) {
            return;
        }

        // Positions are gathered before the list is emptied, while the ids still exist; an id with
        // no matching item is skipped, so m can end below len. For example, selected "7","9" over
        // item ids "3","9","7" give positions 2 and 1 with m of 2.
        final int len = selectedIds.size();
        int[] currentSelectedPositions = new int[len];
        int m = 0;
        {
            for (String selectedId : selectedIds) {
                for (int j = 0; j < this.data.size(); j++) {
                    if (selectedId.equals(this.data.get(j).getId())) {
                        currentSelectedPositions[m] = j;
                        m++;
                        break;
                    }
                }
            }
        }

        if (len == 0) {
            return;
        }

        // Emptying first means every notified row rebinds with has() false and loses its
        // highlight.
        this.selectedIds.clear();
        for (int i = 0; i < m; i++) {
            notifyItemChanged(currentSelectedPositions[i]);
        }
    }

    private boolean has(String id) {
        return this.selectedIds.contains(id);
    }

    /**
     * 点击条目
     */
    private boolean setClick(String id) {
        // Returns the id's new state: true when it was absent and is now added, false when it was
        // present and is now removed.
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

        public void init(ShareInfo ShareInfo) {
            String id = ShareInfo.getId();
            String name = ShareInfo.getName();

            title.setText(name);

            boolean has = has(id);
            toggleHighlight(has);

            // Set anew on every bind so the listener captures the id of the item this recycled row
            // now shows.
            wrapItem.setOnClickListener(v -> {
                boolean click = ShareInfoAdapter.this.setClick(id);
                // Restyles only this row directly, with setClick's result as its new state,
                // instead of notifying the adapter.
                toggleHighlight(click);

                if (ShareInfoAdapter.this.itemClickInterface != null) {
                    ShareInfoAdapter.this.itemClickInterface.onItemClick(v, id, ShareInfoAdapter.this.selectedIds);
                }
            });
        }

        private void toggleHighlight(boolean has) {
            final int titleHightlight = has ? R.drawable.background_filter_item_hot : R.drawable.background_filter_item;

            final int titleHightLightTextColor = ((BaseActivity) context).getResColor(has ? R.color.v2White : R.color.v2ColorPrimaryBlack);

            title.setBackgroundResource(titleHightlight);
            title.setTextColor(titleHightLightTextColor);
        }
    }
}
