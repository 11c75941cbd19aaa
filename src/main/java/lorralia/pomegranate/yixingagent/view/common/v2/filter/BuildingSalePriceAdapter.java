/*
 * Shows price brackets as single-choice rows inflated from filter_flow_row. Binding highlights the
 * row whose id equals selectedId. A click calls setClick, which first runs clear so the previously
 * chosen row is redrawn plain, then stores the new index and id. The clicked row is highlighted
 * directly and the listener is told. A click on the chosen row keeps it chosen, so only clear
 * empties the selection.
 */
package lorralia.pomegranate.yixingagent.view.common.v2.filter;

import android.annotation.SuppressLint;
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

public class BuildingSalePriceAdapter extends
        RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Set true at the end of the constructor, so isCreated is true for every built instance.
     */
    private boolean created;
    private final Context context;
    private final ArrayList<BuildingSalePrice> data;
    /**
     * Stays -1 while nothing is chosen. It is kept so clear knows which row to redraw.
     */
    private int selectedPosition;
    private String selectedId;
    private ItemClickInterface itemClickInterface;

    public BuildingSalePriceAdapter(Context context, ArrayList<BuildingSalePrice> data) {
        this.created = false;
        this.context = context;
        this.data = data;
        this.selectedPosition=-1;
        this.selectedId="";
        this.created = true;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                      int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        return new Holder(context,layoutInflater.inflate(R.layout.filter_flow_row,
                parent, false));
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,
                                 int position) {
        BuildingSalePrice buildingSalePrice = data.get(position);
        ((Holder) holder).init(buildingSalePrice,position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public boolean isCreated() {
        return created;
    }

    public String getSelectedId() {
        return selectedId;
    }

    /**
     * Copies the old index before resetting, so the row that was highlighted is asked to rebind
     * and is drawn plain. With no selection, the index passed is -1.
     */
    public void clear() {
        int selectIndex=selectedPosition;
        selectedPosition=-1;
        selectedId="";
        notifyItemChanged(selectIndex);
    }
    private boolean has(String id) {
        return this.selectedId.equals(id);
    }
    /**
     * Example: with row 2 chosen, a click on row 4 makes clear notify row 2, then index 4 and its
     * id are stored. Row 4 itself is not notified.
     */
    private void setClick(String id,int index) {
        clear();
        selectedPosition=index;
        selectedId=id;
    }

    public void setOnItemClick(ItemClickInterface listener) {
        this.itemClickInterface=listener;
    }

    private class Holder extends RecyclerView.ViewHolder {
        private final Context context;
        private final TextView title;
        private LinearLayout wrapItem;

        public Holder(Context context, @NonNull View itemView) {
            super(itemView);
            this.context=context;
            this.title=itemView.findViewById(R.id.showItem);
            this.wrapItem=itemView.findViewById(R.id.wrapItem);
        }
        public void init(BuildingSalePrice buildingSalePrice,int index) {
            String id=buildingSalePrice.getId();
            String name=buildingSalePrice.getName();
            title.setText(name);
            // Compares against the adapter's current selection, so recycled holders do not keep an
            // old highlight.
            toggleHighlight(BuildingSalePriceAdapter.this.selectedId.equals(id));
            wrapItem.setOnClickListener(v -> {
                setClick(id,index);
                // Needed because setClick notifies only the previously chosen row, not this one.
                toggleHighlight(true);
                if (itemClickInterface != null) {
                    // Both id arguments are equal here, because setClick has just stored id as
                    // selectedId.
                    itemClickInterface.onItemClick(v,id,BuildingSalePriceAdapter.this.selectedId);
                }
            });
        }
        private void toggleHighlight(boolean active) {
            int backgroundRes = active ? R.drawable.background_filter_item_hot : R.drawable.background_filter_item;
            // The context must be a BaseActivity, or the cast throws ClassCastException.
            int textColor =  (active ? ((BaseActivity) context).getResColor(R.color.v2White) : ((BaseActivity) context).getResColor(R.color.v2ColorPrimaryBlack));
            title.setBackgroundResource(backgroundRes);
            title.setTextColor(textColor);
        }
    }
}
