/*
 * Shows Community items as filter rows with at most one selected at a time, tracked by position,
 * id and name. A row is highlighted on bind when its id equals selectedId. A tap runs setClick,
 * which clears the previous choice (notifying that old position so it redraws plain), stores the
 * new one and highlights the tapped row directly. The listener then receives id, name and
 * position. Tapping the selected row again keeps it selected.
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
import lorralia.pomegranate.yixingagent.objects.Community;

public class XiaoquAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final ArrayList<Community> data;

    /**
     * No selection is marked by a position of -1 and an empty id and name, as set here and in
     * clear.
     */
    private int selectedPosition;
    private String selectedId;
    private String selectedName;

    private ItemClickInterface itemClickInterface;

    public XiaoquAdapter(Context context, ArrayList<Community> data) {
        this.context = context;
        this.data = data;
        this.selectedPosition = -1;
        this.selectedId = "";
        this.selectedName = "";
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
        final Community obj = data.get(position);
        // 小区
        ((Holder) holder).init(obj, position);
    }

    @Override
    public int getItemCount() {
        return this.data.size();
    }

    public boolean isCreated() {
        return created;
    }

    /**
     * 清除选中
     */
    public void clear() {
        // The old position is saved before the reset so that row can be notified and rebound
        // without its highlight.
        int currentSelectedPosition = selectedPosition;
        this.selectedPosition = -1;
        this.selectedId = "";
        this.selectedName = "";
        notifyItemChanged(currentSelectedPosition);
    }

    /**
     * 点击条目
     */
    private void setClick(String id, String name, int position) {
        // Clearing first notifies the previously selected row, so only the new choice stays
        // highlighted after its fields are stored.
        this.clear();

        this.selectedPosition = position;
        this.selectedId = id;
        this.selectedName = name;
    }

    /**
     * Unlike the multi-select adapters, the listener gets the chosen name and position instead of
     * a list of ids.
     */
    public interface ItemClickInterface {
        void onItemClick(View v, String id, String name, int position);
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

        public void init(Community community, int position) {
            String id = community.getId();
            String name = community.getName();

            this.title.setTag(id);
            this.title.setText(name);

            // Compares ids, not positions, to decide the highlight.
            final boolean has = XiaoquAdapter.this.selectedId.equals(id);
            toggleHighlight(has);

            wrapItem.setOnClickListener(v -> {
                XiaoquAdapter.this.setClick(id, name, position);
                // The tapped row is styled directly; the previous row's redraw comes from the
                // notification sent by clear.
                toggleHighlight(true);

                if (XiaoquAdapter.this.itemClickInterface != null) {
                    XiaoquAdapter.this.itemClickInterface.onItemClick(v, id, name, position);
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
