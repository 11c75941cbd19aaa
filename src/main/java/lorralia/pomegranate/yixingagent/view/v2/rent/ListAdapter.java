/*
 * Feeds a RecyclerView with EstateForRent rows inflated from rent_list_row and bound through
 * ListRowHolder. The visitor constructor binds rows with only the item and position. The other
 * constructor passes fromMine and the long-click and checkbox listeners, and copies the adapter's
 * manage mode onto each item as it is bound. The data list is held by reference, so rows show the
 * caller's list as it stands at the next notify.
 */
package lorralia.pomegranate.yixingagent.view.v2.rent;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import lorralia.pomegranate.yixingagent.R;
import lorralia.pomegranate.yixingagent.objects.EstateForRent;
import lorralia.pomegranate.yixingagent.view.common.v2.form.CheckboxClickListener;
import lorralia.pomegranate.yixingagent.view.common.v2.form.ItemLongClickListener;

public class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final ArrayList<EstateForRent> data;
    private final Context context;

    private final boolean isVisitor;
    private final boolean fromMine;

    private ItemLongClickListener longClickListener;
    private CheckboxClickListener checkboxClickListener;

    private boolean manageMode;

    /**
     * Visitor mode: fromMine is false and there are no listeners, so manage mode never reaches the
     * rows.
     */
    public ListAdapter(Context context, ArrayList<EstateForRent> data, boolean isVisitor) {
        super();

        this.context = context;
        this.data = data;
        fromMine = false;
        this.isVisitor = isVisitor;
        longClickListener = null;
        checkboxClickListener = null;
        manageMode = false;
    }

    /**
     * isVisitor is always false here, so rows take the full binding path with the listeners.
     */
    public ListAdapter(Context context, ArrayList<EstateForRent> data, boolean fromMine, ItemLongClickListener longClickListener, CheckboxClickListener checkboxClickListener) {
        super();

        this.context = context;
        this.data = data;
        this.fromMine = fromMine;
        isVisitor = false;
        this.longClickListener = longClickListener;
        this.checkboxClickListener = checkboxClickListener;
        manageMode = false;
    }

    public boolean isManageMode() {
        return manageMode;
    }

    /**
     * Writes the flag to every item, then redraws all rows so the holders pick it up.
     */
    public void setManageMode(boolean mode) {
        manageMode = mode;
        for (int i = 0; i < data.size(); i++) {
            data.get(i).setManageMode(manageMode);
        }

        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);

        // Passing the parent with attach false lets the row use the parent's layout params, while
        // RecyclerView adds the view itself.
        return new ListRowHolder(context, inflater.inflate(R.layout.rent_list_row, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EstateForRent item = data.get(position);
        if (isVisitor) {
            ListRowHolder viewHolder = (ListRowHolder) holder;
            viewHolder.init(item, position);
        } else {
            // Set before init so a recycled holder reads the current mode rather than the stale
            // one.
            item.setManageMode(isManageMode());

            ListRowHolder viewHolder = (ListRowHolder) holder;
            viewHolder.init(item, fromMine, position, longClickListener, checkboxClickListener);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

}
