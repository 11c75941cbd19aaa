/*
 * Lists PlantDecoration items as tappable filter rows with multi-selection kept as a list of ids.
 * Each bind styles a row by whether its id is selected. Each tap toggles that id, restyles the row
 * at once and then reports the id together with the full selection list to the listener. clear
 * resets the selection and notifies only the positions that were selected, so those rows redraw
 * unhighlighted. Highlight colours come from the context cast to BaseActivity, so any other
 * context fails when a row is styled.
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
import lorralia.pomegranate.yixingagent.objects.PlantDecoration;

/**
 * 装修的
 */
public class StructAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final ArrayList<PlantDecoration> data;
    /**
     * Ids in the order they were first tapped; toggling keeps each id at most once.
     */
    private ArrayList<String> selectedIds;

    private ItemClickInterface itemClickInterface;

    public StructAdapter(Context context, ArrayList<PlantDecoration> data) {
        this.context = context;
        this.data = data;
        this.selectedIds = new ArrayList<>();
        this.created = true;
    }

    /**
     * Initializers run before the constructor body, so the constructor's true is what isCreated
     * returns.
     */
    private boolean created = false;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(this.context);
        return new Holder(this.context, inflater.inflate(R.layout.filter_flow_row, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final PlantDecoration obj = data.get(position);
        // 装修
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
     * Hands out the live list itself; listeners receive this same object on every tap.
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

        // Maps each selected id to the first item position with an equal id; unmatched ids are
        // passed over, so only the first m slots are filled. Selecting "2" and "5" over item ids
        // "5","2" yields positions 1 then 0.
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

        // The list is emptied before notifying, so the rebound rows read no selection.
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
        // Adds an unknown id and reports true; for an id already present, it removes it and
        // reports false.
        if (selectedIds.isEmpty() || selectedIds.size() == 0 || !selectedIds.contains(id)) {
            selectedIds.add(id);
            return true;
        }

        // Searches from the end and stops after removing one match.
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

        public void init(PlantDecoration decoration) {
            String id = decoration.getId();
            String name = decoration.getName();

            title.setText(name);

            boolean has = has(id);
            toggleHighlight(has);

            // Bound again on each bind so the tap always acts on the decoration now shown in this
            // row.
            wrapItem.setOnClickListener(v -> {
                boolean click = StructAdapter.this.setClick(id);
                toggleHighlight(click);

                if (StructAdapter.this.itemClickInterface != null) {
                    StructAdapter.this.itemClickInterface.onItemClick(v, id, StructAdapter.this.selectedIds);
                }
            });
        }

        private void toggleHighlight(boolean has) {
            // Selected rows use the highlighted background and white text; others use the plain
            // background and the primary black text.
            final int titleHightlight = has ? R.drawable.background_filter_item_hot : R.drawable.background_filter_item;

            final int titleHightLightTextColor = ((BaseActivity) context).getResColor(has ? R.color.v2White : R.color.v2ColorPrimaryBlack);

            title.setBackgroundResource(titleHightlight);
            title.setTextColor(titleHightLightTextColor);
        }
    }
}
