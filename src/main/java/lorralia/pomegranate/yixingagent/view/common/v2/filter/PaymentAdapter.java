/*
 * Lists Payment options as filter chips in a RecyclerView and keeps the user's picks as ids in
 * selectedIds. onBindViewHolder styles each row from has(); a tap toggles the id with setClick(),
 * restyles the row at once and reports the id and the whole live list to the listener. clear()
 * drops the selection and notifies just the rows that had been highlighted. Colours are resolved
 * through a cast to BaseActivity, which the context must be.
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
import lorralia.pomegranate.yixingagent.objects.Payment;

public class PaymentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  private final Context context;
  private final ArrayList<Payment> data;
  private boolean created = false;
  private ItemClickInterface itemClickInterface;
  /**
   * Kept in tap order and shared by reference with getSelectedIds callers and the listener, so
   * clear() is visible to them.
   */
  private ArrayList<String> selectedIds;

  public PaymentAdapter(Context context, ArrayList<Payment> data) {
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
    // position is taken as a direct index into data; adding or removing entries needs a matching
    // notify.
    Payment d = data.get(position);
    ((Holder) holder).init(d);
  }

  @Override
  public int getItemCount() {
    return data.size();
  }

  public boolean isCreated() {
    return created;
  }

  /**
   * No copy is made; changes to the returned list change the highlights shown at the next bind.
   */
  public ArrayList<String> getSelectedIds() {
    return selectedIds;
  }

  // 这里需要进行比较检查，找出相应的项并刷新
  public void clear() {
    if (selectedIds.size() == 0) return;
    int size = selectedIds.size();
    // Holds at most one position per selected id; pIndex ends at the number of ids that were found
    // in data.
    int[] positions = new int[size];
    int pIndex = 0;

    // Selected [m] with data ids [k, m] fills positions [1], so only row 1 is refreshed.
    for (String i : selectedIds) {
      // 在原数据集中找索引值
      for (int j = 0; j < data.size(); j++) {
        if (!i.equals(data.get(j).getId())) continue;
        positions[pIndex] = j;
        pIndex++;
        break;
      }
    }

    if (size == 0) return;
    // Must happen before the notify loop, so the rebound rows read has() as false.
    selectedIds.clear();

    // 清除所有已选项的高亮显示
    for (int i = 0; i < pIndex; i++) {
      notifyItemChanged(positions[i]);
    }
  }

  private boolean has(String id) {
    return selectedIds.contains(id);
  }

  // 点击后移除已选列表中相同的项，否则添加到已选列表中
  private boolean setClick(String id) {
    // Returns true when the id was added and false when it was removed: [s] tapped on s gives []
    // and false.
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

    public void init(Payment p) {
      String id = p.getId();
      String name = p.getName();

      title.setText(name);
      // Recycled row views keep their old style, so the highlight is always set again here.
      toggleHighlight(has(id));

      // The lambda keeps this row's id, and each new bind overwrites the listener.
      wrapItem.setOnClickListener(v -> {
        toggleHighlight(setClick(id));

        // 提供点击回调
        if (itemClickInterface != null) {
          // The list has already been updated by setClick when the listener receives it.
          itemClickInterface.onItemClick(v, id, selectedIds);
        }
      });
    }

    private void toggleHighlight(boolean isHl) {
      // true selects the hot background with white text; false selects the plain background with
      // primary black.
      int bgId = isHl ? R.drawable.background_filter_item_hot : R.drawable.background_filter_item;
      // The context cast fails with ClassCastException unless it is a BaseActivity.
      int textColor =
          isHl ? ((BaseActivity) context).getResColor(R.color.v2White)
              : ((BaseActivity) context).getResColor(R.color.v2ColorPrimaryBlack);

      title.setBackgroundResource(bgId);
      title.setTextColor(textColor);
    }
  }
}
