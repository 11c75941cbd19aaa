/*
 * Shows PlantTese items as filter chips that allow several selections, keyed by id strings held in
 * one list. Binding reads the list to decide each chip's highlight. A tap toggles the id through
 * setClick(), repaints that chip and passes the id plus the live list to the listener.
 * setSelectedIds() can preload choices from a comma-separated string, and setSelectedIds() and
 * clear() both rebind every row instead of tracking row indexes. The context must be a
 * BaseActivity for the highlight colours.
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
import java.util.Arrays;
import java.util.List;

import lorralia.pomegranate.ui.activity.BaseActivity;
import lorralia.pomegranate.yixingagent.R;
import lorralia.pomegranate.yixingagent.objects.PlantTese;

public class PlantTeseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private boolean created = false;

    private final Context context;

    private final ArrayList<PlantTese> data;
    /**
     * The getter and the listener share this very list object, so edits made through them show up
     * at the next bind.
     */
    private ArrayList<String> selectedIds;
    public PlantTeseAdapter(Context context, ArrayList<PlantTese> data) {
        this.context = context;
        this.data = data;
        this.selectedIds = new ArrayList<>();
        this.created = true;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context) ;
        View view = inflater.inflate(R.layout.filter_flow_row,parent,false);
        Holder groupViewHolder = new Holder(context,view);
        return groupViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PlantTese dataItem = data.get(position);
        ((Holder) holder).init(dataItem);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public boolean isCreated(){
        return this.created;
    }

    public ArrayList<String> getSelectedIds() {
        return selectedIds;
    }

    /**
     * Splits a comma-separated string and appends each id not yet selected to the current
     * selection, keeping ids already there, then rebinds every row. Example: "3,7" adds "3" and "7".
     */
    public void setSelectedIds(String ids){
        // A null argument throws NullPointerException here. Parts are not trimmed, so "3, 7"
        // stores " 7", which matches no item id "7". Trailing empty parts are dropped by split.
        String[] idsArr = ids.split(",");
        List<String> idsList = Arrays.asList(idsArr);
        for(String id : idsList){
            if(!this.selectedIds.contains(id)){
                this.selectedIds.add(id);
            }
        }
        // Every row is rebound, because the code does not map the new ids to positions.
        this.notifyDataSetChanged();
    }

    /**
     * Empties the selection and redraws all rows, with no per-row lookup.
     */
    public void clear(){
        this.selectedIds.clear();
        this.notifyDataSetChanged();
    }

    private boolean has(String id){
        return this.selectedIds.contains(id);
    }
    /**
     * Returns true when the id was added and false when it was removed. Example: with [x], tapping
     * x leaves [] and returns false.
     */
    private boolean setClick(String id){
        if(this.selectedIds.isEmpty() || this.selectedIds.size() ==0 || !this.selectedIds.contains(id)){
            this.selectedIds.add(id);
            return true;
        }

        // Walks from the end, removes the first matching entry and stops.
        for(int i=this.selectedIds.size()-1;i>=0;i-=1){
            if(id.equals(this.selectedIds.get(i))){
                this.selectedIds.remove(i);
                break;
            }
        }
        return false;
    }

    private ItemClickInterface itemClickInterface;

    public void setOnItemClick(ItemClickInterface itemClickInterface) {
        this.itemClickInterface = itemClickInterface;
    }

    private class Holder extends RecyclerView.ViewHolder{
        private final Context context;
        private final TextView title;

        private LinearLayout wrapItem;

        public Holder(Context context,View v) {
            super(v);
            this.context = context;
            this.title = v.findViewById(R.id.showItem);
            this.wrapItem = v.findViewById(R.id.wrapItem);
        }

        public void init(PlantTese plantTese){
            String id = plantTese.getId();
            String text = plantTese.getName();
            // Stores the item id as the title view's tag, so code that holds the view can read
            // which item it shows.
            this.title.setTag(id);
            this.title.setText(text);
            this.toggleHighlight(has(id));

            wrapItem.setOnClickListener(view -> {
                // The chip is repainted from setClick's result, with no adapter notification.
                toggleHighlight(setClick(id));
                if(itemClickInterface!=null){
                    itemClickInterface.onItemClick(view,id,selectedIds);
                }
            });
        }

        /**
         * Highlighted gives the hot background with white text, and otherwise it is the plain
         * background with primary black text.
         */
        private void toggleHighlight(boolean highlight){
            int res = !highlight ? R.drawable.background_filter_item : R.drawable.background_filter_item_hot;
            int color = !highlight ? ((BaseActivity)this.context).getResColor(R.color.v2ColorPrimaryBlack) : ((BaseActivity)this.context).getResColor(R.color.v2White);

            this.title.setBackgroundResource(res);
            this.title.setTextColor(color);
        }
    }
}
