/*
 * Provides a ListView with the scroll bar hidden, fast scroll on, a transparent cache hint and no
 * dividers. The static setViewParams sizes a view as a list row, and when that view is a
 * LinearLayout it sets the orientation and adds weighted children.
 */
package lorralia.pomegranate.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

public class BaseListView extends ListView {
    /**
     * Unlike the other setViewParams variants, every weight view here gets new weighted params,
     * including those with weight 0. A weight-0 entry therefore has zero size along the axis and
     * no share of the space.
     */
    public static void setViewParams(View view, BaseViewParams baseViewParams){
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(baseViewParams.getWidth(), baseViewParams.getHeight());
        if(view instanceof LinearLayout) {
            LinearLayout linearLayout = (LinearLayout) view;
            int orientation = baseViewParams.getOrientation();
            linearLayout.setOrientation(orientation);
            // weighted children get zero size along the layout axis
            int width = LayoutParams.FILL_PARENT;
            // A zero size along the layout axis lets the weight decide that dimension, while the
            // cross axis fills the parent.
            if(orientation == LinearLayout.HORIZONTAL) width = 0;
            int height = LayoutParams.FILL_PARENT;
            if(orientation == LinearLayout.VERTICAL) height = 0;
            int weightSum = 0;
            for (int i = 0; i < baseViewParams.getWeightCount(); i++) {
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, height);
                lp.weight = baseViewParams.getWeightValue(i);
                weightSum += lp.weight;
                baseViewParams.getWeightView(i).setLayoutParams(lp);
                linearLayout.addView(baseViewParams.getWeightView(i));
            }
            // Always set, even to 0. A sum of 0 or less makes LinearLayout use the total of its
            // children's weights instead.
            linearLayout.setWeightSum(weightSum);
        }
        // AbsListView params carry no gravity.
        view.setLayoutParams(layoutParams);
    }

    protected BaseListView(Context context) {
        super(context);
        setVerticalScrollBarEnabled(false);
        // A cache color hint of 0 is transparent, so no solid color is painted behind rows while
        // scrolling.
        setCacheColorHint(0);
        setFastScrollEnabled(true);
        // A null divider with zero height leaves no space between rows.
        setDivider(null);
        setDividerHeight(0);
    }
}
