/*
 * Shows building services as multi-choice rows inflated from filter_flow_row, keeping the chosen
 * ids in selectedIds in the order they were clicked. Binding highlights each row whose id is in
 * that list. A click toggles the id through setClick, sets the row highlight from the result, and
 * passes the clicked id and the live list to the listener. clear maps the chosen ids back to row
 * positions, empties the list and asks those rows to redraw.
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
import lorralia.pomegranate.yixingagent.objects.BuildingService;

public class BuildingServiceAdapter extends
        RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private boolean created;
    private final Context context;
    private final ArrayList<BuildingService> data;
    /**
     * Holds each chosen id at most once, because setClick adds an id only when it is not already
     * present.
     */
    private ArrayList<String> selectedIds;
    private ItemClickInterface itemClickInterface;
    public BuildingServiceAdapter(Context context, ArrayList<BuildingService> data) {
        this.created = false;
        this.context = context;
        this.data = data;
        this.selectedIds=new ArrayList<>();
        // Set last, so isCreated is true for every built instance.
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
        BuildingService buildingService = data.get(position);
        ((Holder) holder).init(buildingService);
    }
    @Override
    public int getItemCount() {
        return data.size();
    }
    public boolean isCreated() {
        return created;
    }
    /**
     * Returns the live list, not a copy, so later clicks and clear change what the caller holds.
     */
    public ArrayList<String> getSelectedIds() {
        return selectedIds;
    }
    /**
     * Each chosen id is matched to the first row carrying that id, and ids with no row are
     * skipped, so count1 can end below size. Example: with ["p","q"] chosen and rows q, r, numbers
     * is [0, 0], count1 is 1, and only row 0 is redrawn.
     */
    public void clear() {
        if (selectedIds.size()==0) {
            return;
        }
        int size=selectedIds.size();
        int[] numbers=new int[size];
        int count1=0;
        for (String selectedId:selectedIds) {
            for (int i=0;i<data.size();i++) {
                if (selectedId.equals(data.get(i).getId())) {
                    numbers[count1]=i;
                    count1++;
                    break;
                }
            }
        }
        if (size==0) {
            return;
        }
        // Emptied before notifying, so the rebinding rows see has(id) as false and draw plain.
        selectedIds.clear();
        for (int i=0;i<count1;i++) {
            notifyItemChanged(numbers[i]);
        }
    }
    private boolean has(String id) {
        return selectedIds.contains(id);
    }
    /**
     * Returns true when the id becomes chosen and false when it is removed. Example: with ["1"]
     * chosen, clicking "2" gives ["1","2"] and true, and clicking "1" then gives ["2"] and false.
     */
    private boolean setClick(String id) {
        if (selectedIds.isEmpty()) {
            selectedIds.add(id);
            return true;
        }
        if (selectedIds.size()!=0&&selectedIds.contains(id)) {
            // Removes the one matching entry. Duplicates cannot occur, so stopping at the first
            // hit is enough.
            for (int i=selectedIds.size()-1;i>=0;i--) {
                if (id.equals(selectedIds.get(i))) {
                    selectedIds.remove(i);
                    break;
                }
            }
            return false;
        }
        selectedIds.add(id);
        return true;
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
        public void init(BuildingService buildingService) {
            String id=buildingService.getId();
            String name=buildingService.getName();
            title.setText(name);
            // Reads the current list, so recycled holders show the current selection.
            toggleHighlight(has(id));
            wrapItem.setOnClickListener(v -> {
                // This row is not notified; its highlight comes straight from setClick's result.
                toggleHighlight(setClick(id));
                if (itemClickInterface != null) {
                    itemClickInterface.onItemClick(v,id,selectedIds);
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
