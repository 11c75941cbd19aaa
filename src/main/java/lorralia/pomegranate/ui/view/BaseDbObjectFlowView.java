/*
 * Keeps a flow layout's children in step with the items a subclass supplies through getItemCount
 * and getItem. notifyDataSetChanged walks the item positions and creates, rebinds or replaces the
 * child at each one, then trims surplus children. getItemView receives null for a new slot, or the
 * existing child to reuse.
 */
package lorralia.pomegranate.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

public abstract class BaseDbObjectFlowView<T> extends BaseFlowView {

    protected BaseDbObjectFlowView(Context context) {
        super(context);
    }

    /**
     * Returning the passed view rebinds it in place. Returning a different view makes
     * notifyDataSetChanged swap it in at the same index.
     */
    public abstract View getItemView(T t, View view);
    public abstract int getItemCount();
    public abstract T getItem(int position);

    /**
     * Positions without a child get a new view; existing children are rebound to their item. Extra
     * children past getItemCount are removed from the end.
     */
    public void notifyDataSetChanged(){
        for(int i = 0;i < getItemCount(); i++){
            View itemView = null;
            try {
                // getChildAt returns null for an index past the last child, which marks the slot
                // as new; any exception is ignored and treated the same way.
                itemView = getChildAt(i);
            }catch (Exception e){}
            if(itemView == null) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // New children get 10 px left and right margins and 5 px top and bottom margins.
                layoutParams.setMargins(10,5,10,5);
                addView(getItemView(getItem(i), itemView), layoutParams);
            } else {
                View boundView = getItemView(getItem(i), itemView);
                if(boundView != itemView) {
                    // The replacement keeps the old child's layout params and index.
                    android.view.ViewGroup.LayoutParams params = itemView.getLayoutParams();
                    removeViewAt(i);
                    addView(boundView, i, params);
                }
            }
        }
        // Removes from the end downward so earlier indices stay valid. For example, with 5
        // children and 3 items, index 4 is removed first, then index 3.
        for(int i = getChildCount() - 1;i >= getItemCount();i--){
            removeViewAt(i);
        }
    }
}
