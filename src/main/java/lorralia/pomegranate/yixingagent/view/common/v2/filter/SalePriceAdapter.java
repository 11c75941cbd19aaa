/*
 * Shows SalePrice bands as single-choice filter chips in a RecyclerView. One selected id and its
 * row position are kept. Binding highlights the row whose id matches, and a click moves the
 * selection there, paints the row and reports the id to the registered ItemClickInterface. clear()
 * removes the selection and rebinds the previously chosen row. The constructor's context must be a
 * BaseActivity, because rows read colours through it.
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

public class SalePriceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private ItemClickInterface itemClickInterface;
    private final ArrayList<SalePrice> data;
    /**
     * Holds -1 when nothing is chosen, and otherwise the position of the chosen row, paired with
     * selectedId.
     */
    private int selectedPosition;
    /**
     * Set to an empty string when nothing is chosen, so equals checks never run against null.
     */
    private String selectedId;
    private boolean created = false;

    public SalePriceAdapter(Context context, ArrayList<SalePrice> data) {
        this.context = context;
        this.data = data;
        this.selectedPosition = -1;
        this.selectedId = "";
        created = true;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        return new Holder(context, inflater.inflate(R.layout.filter_flow_row, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SalePrice item = data.get(position);
        ((Holder)holder).init(item, position);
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

    public void clear() {
        // Nothing is selected, so there is no highlighted row to redraw.
        if (selectedPosition < 0) {
            return;
        }
        // The position is copied before the reset so the notified row rebinds after selectedId is
        // empty and shows unhighlighted.
        int tmpPos = selectedPosition;
        this.selectedPosition = -1;
        this.selectedId = "";
        notifyItemChanged(tmpPos);
    }

    private boolean has(String id) {
        return selectedId.equals(id);
    }

    private void setClick(String id, int position) {
        // The old row is un-highlighted first. A repeated click on the chosen row leaves it
        // selected, since it is cleared and then set again.
        clear();
        this.selectedPosition = position;
        this.selectedId = id;
    }

    public void setOnItemClick(ItemClickInterface itemClickInterface) {
        this.itemClickInterface = itemClickInterface;
    }

    private class Holder extends RecyclerView.ViewHolder {

        private final Context context;
        private final TextView title;
        private LinearLayout wrapItem;

        public Holder(Context context, View view) {
            super(view);

            this.context = context;
            this.title = (TextView) view.findViewById(R.id.showItem);
            this.wrapItem = (LinearLayout) view.findViewById(R.id.wrapItem);
        }

        public void init(SalePrice item, int position) {
            final String id = item.getId();
            String name = item.getName();

            title.setText(name);

            toggleHighlight(selectedId.equals(id));

            wrapItem.setOnClickListener(v -> {
                setClick(id, position);
                // Paints the clicked row at once; the previously chosen row is redrawn through the
                // notify from clear().
                toggleHighlight(true);

                if (itemClickInterface != null) {
                    itemClickInterface.onItemClick(v, id, selectedId);
                }
            });
        }

        private void toggleHighlight(boolean highlight) {
            int res = highlight ? R.drawable.background_filter_item_hot : R.drawable.background_filter_item;
            int color = highlight ? ((BaseActivity)context).getResColor(R.color.v2White) :
                    ((BaseActivity)context).getResColor(R.color.v2ColorPrimaryBlack);
            title.setBackgroundResource(res);
            title.setTextColor(color);
        }
    }

}
