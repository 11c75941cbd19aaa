/*
 * Shows Peitao entries as toggleable filter chips in a RecyclerView, with the selection kept as
 * ids in selectedIds. Unlike plain tapping, setSelectedIds lets a caller seed the selection from a
 * comma-separated string and then rebinds every row. Taps toggle the id through setClick, restyle
 * the row and report to ItemClickInterface. clear() here only empties the list and sends no
 * notification, so rows already on screen keep their highlight until they are bound again.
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
import java.util.Arrays;

import lorralia.pomegranate.ui.activity.BaseActivity;
import lorralia.pomegranate.yixingagent.R;
import lorralia.pomegranate.yixingagent.objects.Peitao;

public class PeitaoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  private final Context context;
  private final ArrayList<Peitao> data;
  private boolean created = false;
  private ItemClickInterface itemClickInterface;
  /**
   * Shared by reference with getSelectedIds callers and the listener; the order is insertion
   * order.
   */
  private ArrayList<String> selectedIds;

  public PeitaoAdapter(Context context, ArrayList<Peitao> data) {
    this.context = context;
    this.data = data;
    selectedIds = new ArrayList<>();
    created = true;
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(context);
    View view = inflater.inflate(R.layout.filter_flow_row, parent, false);
    return new Holder(context, view);
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    Peitao d = data.get(position);
    ((Holder) holder).init(d);
  }

  @Override
  public int getItemCount() {
    return data.size();
  }

  public boolean isCreated() {
    return created;
  }

  public ArrayList<String> getSelectedIds() {
    return selectedIds;
  }

  // 更新IDs
  public void setSelectedIds(String idsStr) {
    // An empty string clears the whole selection; a null string throws on isEmpty().
    if (idsStr.isEmpty()) {
      selectedIds.clear();
    } else {
      // Merges rather than replaces: [a] given "b,a" becomes [a, b], and ids already selected are
      // not removed.
      String[] splitIds = idsStr.split(",");
      for(String id : Arrays.asList(splitIds)) {
        if (!selectedIds.contains(id)) {
          selectedIds.add(id);
        }
      }
    }

    // Rebinds every row, since any of them may have gained or lost a highlight.
    notifyDataSetChanged();
  }

  /**
   * No notify call is made; callers who need visible rows restyled must refresh the list
   * themselves.
   */
  public void clear() {
    selectedIds.clear();
  }

  private boolean has(String id) {
    return selectedIds.contains(id);
  }

  // 点击后移除已选列表中相同的项，否则添加到已选列表中
  private boolean setClick(String id) {
    // Returns the id's new state: [a, b] tapped on a gives [b] and false; tapped on c gives [a, b,
    // c] and true.
    if (!selectedIds.isEmpty() && selectedIds.size() != 0 && selectedIds.contains(id)) {
      for (int i = selectedIds.size() - 1; i >= 0; i--) {
        if (id.equals(selectedIds.get(i))) {
          selectedIds.remove(i);
          break;
        }
      }
      return false;
    }

    selectedIds.add(id);
    return true;
  }

  public void setOnItemClick(ItemClickInterface itemClickInterface) {
    this.itemClickInterface = itemClickInterface;
  }

  private class Holder extends RecyclerView.ViewHolder {
    private final Context context;
    private final TextView title;
    private LinearLayout wrapItem;

    public Holder(Context context, View itemView) {
      super(itemView);
      this.context = context;
      title = itemView.findViewById(R.id.showItem);
      wrapItem = itemView.findViewById(R.id.wrapItem);
    }

    public void init(Peitao p) {
      String id = p.getId();
      String name = p.getName();

      // Keeps this row's id on the title view as its tag.
      title.setTag(id);
      title.setText(name);
      // Reset on every bind, because recycled views carry the previous row's style.
      toggleHighlight(has(id));

      wrapItem.setOnClickListener(v -> {
        toggleHighlight(setClick(id));

        // 提供点击回调
        if (itemClickInterface != null) {
          // The listener gets the list after setClick has changed it.
          itemClickInterface.onItemClick(v, id, selectedIds);
        }
      });
    }

    private void toggleHighlight(boolean isHl) {
      int bgId = isHl ? R.drawable.background_filter_item_hot : R.drawable.background_filter_item;
      // Selected rows are white on the hot background; the rest are primary black on the plain
      // one, and the cast needs a BaseActivity context.
      int textColor =
          isHl ? ((BaseActivity) context).getResColor(R.color.v2White)
              : ((BaseActivity) context).getResColor(R.color.v2ColorPrimaryBlack);

      title.setBackgroundResource(bgId);
      title.setTextColor(textColor);
    }
  }
}
