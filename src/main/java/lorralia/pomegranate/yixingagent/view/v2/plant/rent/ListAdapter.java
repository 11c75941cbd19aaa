/*
 * Fills a RecyclerView with PlantForRent rows, inflating plant_rent_list_row for each row and
 * handing it to ListRowHolder. One constructor is for visitors and sets no listeners. The other
 * sets the fromMine flag and the long-click and checkbox listeners. The manage-mode flag is copied
 * onto every item when it changes and again onto each item as it is bound.
 */
package lorralia.pomegranate.yixingagent.view.v2.plant.rent;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import lorralia.pomegranate.yixingagent.R;
import lorralia.pomegranate.yixingagent.objects.PlantForRent;
import lorralia.pomegranate.yixingagent.view.common.v2.form.CheckboxClickListener;
import lorralia.pomegranate.yixingagent.view.common.v2.form.ItemLongClickListener;

public class ListAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final ArrayList<PlantForRent> data;
    private final boolean fromMine;
    private final boolean isVisitor;
    private ItemLongClickListener longClickListener;
    private CheckboxClickListener checkboxClickListener;
    private boolean manageMode;

    /**
     * Visitor rows: fromMine is false and no listeners are set.
     */
    public ListAdapter(Context context, ArrayList<PlantForRent> data, boolean isVisitor) {
        this.context = context;
        // Keeps a reference to the caller's list rather than a copy, so changes the caller makes
        // only appear after a notify call.
        this.data = data;
        this.fromMine = false;
        this.isVisitor = isVisitor;

        this.longClickListener = null;
        this.checkboxClickListener = null;

        this.manageMode = false;
    }

    /**
     * Owner rows: isVisitor is always false here.
     */
    public ListAdapter(Context context, ArrayList<PlantForRent> data, boolean fromMine
            , ItemLongClickListener longClickListener
            , CheckboxClickListener checkboxClickListener) {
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
     * Copies the flag onto every item, then redraws all rows.
     */
    public void setManageMode(boolean manageMode) {
        this.manageMode = manageMode;

        for (int i = 0; i < data.size(); i++) {
            data.get(i).setManageMode(this.manageMode);
        }
        this.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(context);

        return new ListRowHolder(
                context,
                inflater.inflate(R.layout.plant_rent_list_row, parent, false)
        );
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PlantForRent item = data.get(position);

        // Visitor rows use the short init without listeners; other rows get the manage flag again
        // on each bind, so items added after setManageMode match it too.
        if (isVisitor) {
            ((ListRowHolder) holder).init(item, position);
        } else {
            item.setManageMode(isManageMode());
            ((ListRowHolder) holder).init(item
                    , fromMine
                    , position
                    , longClickListener
                    , checkboxClickListener);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

}
