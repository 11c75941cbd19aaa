/*
 * RecyclerView adapter for a form's ordered image URLs. It edits the caller's list in place and
 * sends a matching change notice for each removal, move or append. With needReload set, the
 * affected rows are also rebound. That matters because each SliderRow binds its position into its
 * click handlers when it is bound.
 */
package lorralia.pomegranate.yixingagent.view.v2.me.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import lorralia.pomegranate.yixingagent.R;

public class SliderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<String> rows;

    public SliderAdapter(Context context, List<String> rows) {
        this.context = context;
        this.rows = rows;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        return new SliderRow(context, inflater.inflate(R.layout.form_slider_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        String url = rows.get(position);

        ((SliderRow) holder).init(url, position);
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    /**
     * Returns the live list, so it reflects every removal, move and append made here.
     */
    public List<String> getItemAll() {
        return rows;
    }

    /**
     * After removal, later rows shift up. A reload rebinds them so their handlers carry new
     * positions. For example, removing index 1 from 5 rows rebinds 3 rows starting at index 1.
     */
    public void itemRemove(int start, boolean needReload) {
        rows.remove(start);
        notifyItemRemoved(start);
        if (needReload) {
            notifyItemRangeChanged(start, rows.size() - start);
        }
    }

    /**
     * Does nothing for the first row. For example, start 2 moves the row to index 1 and rebinds
     * rows 1 and 2.
     */
    public void itemBackward(int start, boolean needReload) {
        if (0 >= start) return;
        rows.add(start - 1, rows.remove(start));
        notifyItemMoved(start, start - 1);
        if (needReload) {
            notifyItemRangeChanged(start - 1, 2);
        }
    }

    /**
     * Does nothing for the last row. For example, with 5 rows, start 4 returns and start 1 moves
     * the row to index 2.
     */
    public void itemForward(int start, boolean needReload) {
        if (rows.size() - 1 <= start) return;
        rows.add(start + 1, rows.remove(start));
        notifyItemMoved(start, start + 1);
        if (needReload) {
            notifyItemRangeChanged(start, 2);
        }
    }

    /**
     * Adds rows at the end. For example, 3 rows plus 2 new URLs insert positions 3 and 4.
     */
    public void itemAppend(List<String> data, boolean nedReload) {
        // new items start after the existing rows
        int insertStart = rows.size();
        for (String item : data) {
            rows.add(item);
        }
        int size = data.size();
        notifyItemRangeInserted(insertStart, size);
        if (nedReload) {
            notifyItemRangeChanged(insertStart, size);
        }
    }

}
