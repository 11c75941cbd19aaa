/*
 * Adapts a list of BuildingForSell records to rows inflated from building_list_row, each bound by
 * a ListRowHolder. The adapter keeps the caller's list itself rather than a copy, so getItemCount
 * and binding follow that list. It passes the same isVisitor flag to every row, and that flag
 * decides where a tap on the row leads.
 */
package lorralia.pomegranate.yixingagent.view.v2.building;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import lorralia.pomegranate.yixingagent.R;
import lorralia.pomegranate.yixingagent.objects.BuildingForSell;

public class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final ArrayList<BuildingForSell> data;
    private final boolean isVisitor;

    public ListAdapter(Context context, ArrayList<BuildingForSell> data, boolean isVisitor) {
        this.context = context;
        this.data = data;
        this.isVisitor = isVisitor;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.building_list_row, parent, false);
        // The context goes to each holder, which casts it to BaseActivity when binding.
        return new ListRowHolder(context, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BuildingForSell item = data.get(position);
        ListRowHolder row = (ListRowHolder) holder;
        row.init(item, isVisitor);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
