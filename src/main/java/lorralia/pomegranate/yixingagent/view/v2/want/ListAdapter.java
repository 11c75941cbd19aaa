/*
 * Binds Requirement rows into ListRowHolder views from a list it shares by reference with its
 * owner, so the owner must call a notify method after each change. The four-argument constructor
 * makes a visitor list whose holders get no listeners; the six-argument one passes the owner flag
 * and both listeners to each holder. Manage mode is kept in this adapter and copied onto each
 * Requirement.
 */
package lorralia.pomegranate.yixingagent.view.v2.want;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import lorralia.pomegranate.yixingagent.R;
import lorralia.pomegranate.yixingagent.objects.Requirement;
import lorralia.pomegranate.yixingagent.view.common.v2.form.CheckboxClickListener;
import lorralia.pomegranate.yixingagent.view.common.v2.form.ItemLongClickListener;

public class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final ArrayList<Requirement> data;
    private final String type;
    /**
     * When true, rows bind without listeners or manage state; only the four-argument constructor
     * sets it, and the other constructor sets it false.
     */
    private final boolean fromVisitor;
    private boolean fromMine;
    private ItemLongClickListener longClickListener;
    private CheckboxClickListener checkboxClickListener;
    private boolean manageMode;

    public ListAdapter(Context context, final ArrayList<Requirement> data, String type, boolean fromVisitor) {
        this.context = context;
        this.data = data;
        this.type = type;
        this.fromVisitor = fromVisitor;

        this.fromMine = false;
        this.longClickListener = null;
        this.checkboxClickListener = null;
        this.manageMode = false;
    }

    public ListAdapter(Context context, final ArrayList<Requirement> data, String type, boolean fromMine,
                       ItemLongClickListener longClickListener,
                       CheckboxClickListener checkboxClickListener) {
        this.context = context;
        this.data = data;
        this.type = type;
        this.fromVisitor = false;

        this.fromMine = fromMine;
        this.longClickListener = longClickListener;
        this.checkboxClickListener = checkboxClickListener;

        this.manageMode = false;
    }

    public boolean isManageMode() {
        return manageMode;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        final View view = inflater.inflate(R.layout.home_fragment_want_row, parent, false);
        // Every row uses the same layout and holder type, and viewType is ignored.
        return new ListRowHolder(context, view, this.type);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Requirement requirement = this.data.get(position);
        if (fromVisitor) {
            ((ListRowHolder) holder).init(requirement, type, position);
        }
        else {
            // The current mode is copied onto each row as it binds, so rows appended after
            // setManageMode still show that mode.
            requirement.setManageMode(isManageMode());
            ((ListRowHolder) holder).init(requirement, type, fromMine, position, longClickListener, checkboxClickListener);
        }
    }

    @Override
    public int getItemCount() {
        return this.data.size();
    }

    /**
     * Marks every current row and then redraws the whole list, since each visible row changes its
     * look.
     */
    public void setManageMode(boolean manageMode) {
        this.manageMode = manageMode;
        for (int i = 0; i < this.data.size(); i++) {
            this.data.get(i).setManageMode(this.manageMode);
        }
        this.notifyDataSetChanged();
    }
}
