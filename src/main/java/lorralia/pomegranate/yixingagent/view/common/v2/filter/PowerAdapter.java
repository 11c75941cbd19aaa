/*
 * Shows Power items as filter chips that permit several selections at once. Selection lives in a
 * list of id strings. A chip's highlight is taken from that list at bind time. A tap toggles the
 * id via setClick(), repaints the tapped chip and notifies the listener with the id and the live
 * list. clear() turns the selected ids into row indexes before emptying the list, so that only
 * those rows rebind. Colours are read through the context, which therefore must be a BaseActivity.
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
import lorralia.pomegranate.yixingagent.objects.Power;

public class PowerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private boolean created = false;

    private final Context context;

    private final ArrayList<Power> data;
    /**
     * Kept in tap order with no repeats added by setClick; the getter and the listener receive
     * this same list object.
     */
    private ArrayList<String> selectedIds;
    public PowerAdapter(Context context, ArrayList<Power> data) {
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
        Power dataItem = data.get(position);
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
     * Indexes are gathered while the ids still exist, and the list is emptied afterwards. Example:
     * data ids [p,q,r] and selection [q] give lids [1] and i=1, so only row 1 rebinds.
     */
    public void clear(){
        // No rows are notified when nothing is selected.
        if(this.selectedIds.size() ==0) return ;
        int len = this.selectedIds.size();
        // One slot per selected id; an id missing from data fills no slot.
        int lids[] = new int[len];
        int i= 0;
        for(String id : this.selectedIds){
            for(int k=0;k<this.data.size();k+=1){
                if(id.equals(this.data.get(k).getId())){
                    lids[i] = k;
                    i+=1;
                    break;
                }
            }
        }

        if(len ==0) return;
        this.selectedIds.clear();
        // ids not found in data have no slot, so only the first i slots are notified
        for(int j=0;j<i;j+=1){
            int lid = lids[j];
            notifyItemChanged(lid);
        }
    }

    private boolean has(String id){
        return this.selectedIds.contains(id);
    }
    /**
     * The result is the chip's new state: adding the id returns true, removing it returns false.
     * Example: [p] plus a tap on r gives [p,r] and true.
     */
    private boolean setClick(String id){
        if(this.selectedIds.isEmpty() || this.selectedIds.size() ==0 || !this.selectedIds.contains(id)){
            this.selectedIds.add(id);
            return true;
        }

        // Searches backward and deletes the first match found.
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

        /**
         * Called on each bind, which replaces the listener so a reused holder acts on the current
         * item's id.
         */
        public void init(Power power){
            String id = power.getId();
            String text = power.getName();
            this.title.setText(text);
            this.toggleHighlight(has(id));

            wrapItem.setOnClickListener(view -> {
                // The tapped row is repainted directly from setClick's result.
                toggleHighlight(setClick(id));
                if(itemClickInterface!=null){
                    itemClickInterface.onItemClick(view,id,selectedIds);
                }
            });
        }

        /**
         * true gives the hot background with white text, and false gives the plain background with
         * primary black text.
         */
        private void toggleHighlight(boolean highlight){
            int res = !highlight ? R.drawable.background_filter_item : R.drawable.background_filter_item_hot;
            int color = !highlight ? ((BaseActivity)this.context).getResColor(R.color.v2ColorPrimaryBlack) : ((BaseActivity)this.context).getResColor(R.color.v2White);

            this.title.setBackgroundResource(res);
            this.title.setTextColor(color);
        }
    }
}
