/*
 * Feeds a list of plant-for-sale items into a RecyclerView, building each row as a ListRowHolder
 * from the plant_sale_list_row layout. The constructor picks the mode: the visitor one carries no
 * listeners, and the agent one carries an own-listings flag plus long-click and checkbox
 * callbacks. Manage mode lives on the adapter and is copied onto each item, both when it is
 * toggled and again on every agent bind, so the holder reads it from the item. The list is kept by
 * reference, so callers that change it must notify the adapter themselves.
 */
package lorralia.pomegranate.yixingagent.view.v2.plant.sale;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import lorralia.pomegranate.yixingagent.R;
import lorralia.pomegranate.yixingagent.objects.PlantForSell;
import lorralia.pomegranate.yixingagent.view.common.v2.form.CheckboxClickListener;
import lorralia.pomegranate.yixingagent.view.common.v2.form.ItemLongClickListener;

public class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final ArrayList<PlantForSell> data;
    private final boolean fromMine;
    /**
     * When true, binding skips the listeners and the manage state entirely and uses the holder's
     * visitor setup.
     */
    private final boolean isVisitor;
    private ItemLongClickListener longClickListener;
    private CheckboxClickListener checkboxClickListener;
    /**
     * Starts false in both constructors, so rows begin in normal mode until setManageMode is
     * called.
     */
    private boolean manageMode;

    // visitor
    public ListAdapter(Context context, ArrayList<PlantForSell> data, boolean isVisitor) {
        this.context = context;
        this.data = data;
        this.fromMine = false;
        this.isVisitor = isVisitor;
        this.longClickListener = null;
        this.checkboxClickListener = null;
        this.manageMode = false;
    }

    // agent
    public ListAdapter(Context context, ArrayList<PlantForSell> data, boolean fromMine, ItemLongClickListener longClickListener, CheckboxClickListener checkboxClickListener) {
        this.context = context;
        this.data = data;
        this.fromMine = fromMine;
        this.isVisitor = false;
        this.longClickListener = longClickListener;
        this.checkboxClickListener = checkboxClickListener;
        this.manageMode = false;
    }

    public boolean isManageMode() {
        return manageMode;
    }

    /**
     * Writes the flag into every item and then redraws all rows; with an empty list only the
     * redraw happens.
     */
    public void setManageMode(boolean manageMode) {
        this.manageMode = manageMode;
        for (int index = 0; index < data.size(); index++)
            data.get(index).setManageMode(this.manageMode);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        //初始化ViewHolder
        return new ListRowHolder(context, inflater.inflate(R.layout.plant_sale_list_row, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Position must lie within data, which getItemCount reports as the row count.
        PlantForSell item = data.get(position);
        if (isVisitor) {
            ((ListRowHolder) holder).init(item, position);
        } else {
            // Re-applies the adapter flag so an item added after the last setManageMode call still
            // matches the current mode.
            item.setManageMode(this.isManageMode());
            ((ListRowHolder) holder).init(item, fromMine, position, longClickListener, checkboxClickListener);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
