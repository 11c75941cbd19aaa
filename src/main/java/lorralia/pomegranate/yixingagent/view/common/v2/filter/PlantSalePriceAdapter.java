/*
 * Shows PlantSalePrice bands as single-choice filter chips. The adapter records one selected id
 * together with its row position. On a tap, setClick() clears the previous choice and notifies its
 * row so it rebinds plain, then stores the new id and position. The tapped row is then highlighted
 * directly, and the listener gets the selected id. The context has to be a BaseActivity, since
 * chip colours are looked up through it.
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

public class PlantSalePriceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private boolean created = false;

    private final Context context;

    private final ArrayList<PlantSalePrice> data;
    /**
     * "" stands for no selection; each bound row checks its id against this value.
     */
    private String selectedId;
    /**
     * -1 when nothing is chosen; otherwise, it is the row that clear() must rebind.
     */
    private int selectedPosition;
    public PlantSalePriceAdapter(Context context, ArrayList<PlantSalePrice> data) {
        this.context = context;
        this.data = data;
        this.selectedPosition = -1;
        this.selectedId = "";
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
        PlantSalePrice dataItem = data.get(position);
        ((Holder) holder).init(dataItem,position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public boolean isCreated(){
        return this.created;
    }

    public String getSelectedId() {
        return selectedId;
    }

    /**
     * Saves the old position before resetting the fields, so that row redraws without highlight.
     * Example: if row 5 was chosen, p=5 and row 5 rebinds against selectedId "".
     */
    public void clear(){
        int p = this.selectedPosition;
        this.selectedPosition = -1;
        this.selectedId = "";
        notifyItemChanged(p);
    }

    private boolean has(String id){
        return this.selectedId.equals(id);
    }
    /**
     * Choosing the same chip again leaves it selected, because the rebind that clear() schedules
     * runs after the same id has been stored again.
     */
    private void setClick(String id,int position){
        this.clear();
        this.selectedPosition = position;
        this.selectedId = id;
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
         * The position is taken at bind time and passed to setClick() when the chip is tapped.
         */
        public void init(PlantSalePrice plantSalePrice,int position){
            String id = plantSalePrice.getId();
            String text = plantSalePrice.getName();
            this.title.setText(text);
            this.toggleHighlight(selectedId.equals(id));

            wrapItem.setOnClickListener(view -> {
                setClick(id,position);
                // Only the tapped row is repainted here; the old choice changes when its rebind
                // happens.
                toggleHighlight(true);
                if(itemClickInterface!=null){
                    // Reports the selected id as a single string.
                    itemClickInterface.onItemClick(view,id,selectedId);
                }
            });
        }

        /**
         * Selected gives the hot background with white text, and unselected gives the plain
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
