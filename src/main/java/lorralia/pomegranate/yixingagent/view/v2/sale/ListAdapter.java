/*
 * Binds a list of EstateForSell items to RecyclerView rows inflated from sale_list_row, with one
 * ListRowHolder per row. The constructor used decides the mode for the adapter's whole life:
 * visitor rows, owner or "low" rows, or owner rows that report long-presses and checkbox changes
 * through callbacks. Manage mode is kept here but also written into every item, because the holder
 * reads it from the item and not from the adapter. The data list is held by reference, so a caller
 * that changes it must notify the adapter itself.
 */
package lorralia.pomegranate.yixingagent.view.v2.sale;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import lorralia.pomegranate.yixingagent.R;
import lorralia.pomegranate.yixingagent.objects.EstateForSell;
import lorralia.pomegranate.yixingagent.view.common.v2.form.CheckboxClickListener;
import lorralia.pomegranate.yixingagent.view.common.v2.form.ItemLongClickListener;

public class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * These flags are fixed per constructor. Only the first constructor can set isVisitor and only
     * the second can set isLow. Every flag a constructor does not take stays false.
     */
    private final boolean fromMine, isVisitor, isLow;
    private final Context context;
    private final ArrayList<EstateForSell> data;

    /**
     * Both listeners stay null unless the third constructor is used. They are passed to the holder
     * on every non-visitor bind, and the holder checks them for null before calling them.
     */
    private ItemLongClickListener longClickListener;
    private CheckboxClickListener checkboxClickListener;

    private boolean manageMode;

    public ListAdapter(Context context,
                       ArrayList<EstateForSell> data,
                       boolean isVisitor)
    {
        this.context = context;
        this.data = data;
        this.fromMine = false;
        this.isVisitor = isVisitor;
        this.isLow = false;

        longClickListener = null;
        checkboxClickListener = null;

        manageMode = false;
    }

    public ListAdapter(Context context, ArrayList<EstateForSell> data, boolean fromMine, boolean isLow)
    {
        this.context = context;
        this.data = data;
        this.fromMine = fromMine;
        this.isVisitor = false;
        this.isLow = isLow;

        longClickListener = null;
        checkboxClickListener = null;

        manageMode = false;
    }

    public ListAdapter(Context context,
                       ArrayList<EstateForSell> data,
                       boolean fromMine, ItemLongClickListener itemLongClickListener,
                       CheckboxClickListener checkboxClickListener)
    {
        this.context = context;
        this.data = data;
        this.fromMine = fromMine;
        this.isVisitor = false;
        this.isLow = false;

        this.longClickListener = itemLongClickListener;
        this.checkboxClickListener = checkboxClickListener;

        manageMode = false;
    }

    public boolean isManageMode()
    {
        return manageMode;
    }

    /**
     * Copies the flag into every item of the shared list and then redraws all rows. Each holder
     * decides whether to show its checkbox from the item's own flag.
     */
    public void setManageMode(boolean manageMode)
    {
        this.manageMode = manageMode;
        for (int i = 0; i < data.size(); i++) {
            data.get(i).setManageMode(this.manageMode);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        LayoutInflater inflater = LayoutInflater.from(context);

        // isLow is fixed for this adapter and handed to every holder it creates.
        return new ListRowHolder(context, inflater.inflate(R.layout.sale_list_row, parent, false), isLow);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
    {
        EstateForSell estateForSell = data.get(position);
        // Visitor rows use the short init overload, which ignores manage mode, fromMine and the
        // listeners. Other rows get the item's flag refreshed first, so items added after
        // setManageMode still follow the current mode.
        if (isVisitor) {
            ((ListRowHolder)holder).init(estateForSell, position);
        }
        else {
            estateForSell.setManageMode(isManageMode());
            ((ListRowHolder)holder).init(
                    estateForSell,
                    fromMine,
                    position,
                    longClickListener,
                    checkboxClickListener);
        }
    }

    @Override
    public int getItemCount()
    {
        return data.size();
    }
}
