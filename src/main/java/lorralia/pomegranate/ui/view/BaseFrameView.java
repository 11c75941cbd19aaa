/*
 * Provides a FrameLayout with a factory, plus a static setViewParams for views placed inside a
 * FrameLayout. setViewParams gives the view FrameLayout params with size and gravity taken from
 * BaseViewParams. When the view is itself a LinearLayout, it also sets the orientation and adds
 * the weighted children.
 */
package lorralia.pomegranate.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class BaseFrameView extends FrameLayout {
    public static BaseFrameView getBaseFrameView(Context context){
        return new BaseFrameView(context);
    }
    /**
     * Every weight view is added as a child in list order, and only nonzero weights get new
     * weighted params. For example, vertical weights 2 and 2 give each child half the height, with
     * a weight sum of 4.
     */
    public static void setViewParams(View view, BaseViewParams baseViewParams){
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(baseViewParams.getWidth(), baseViewParams.getHeight());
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
                if(baseViewParams.getWeightValue(i) != 0) {
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, height);
                    lp.weight = baseViewParams.getWeightValue(i);
                    weightSum += lp.weight;
                    baseViewParams.getWeightView(i).setLayoutParams(lp);
                }
                linearLayout.addView(baseViewParams.getWeightView(i));
            }
            // When all weights are zero the sum is left unset, so LinearLayout keeps its default.
            if(weightSum != 0) linearLayout.setWeightSum(weightSum);
        }
        // The gravity positions the view inside its FrameLayout parent.
        layoutParams.gravity = baseViewParams.getGravity();
        view.setLayoutParams(layoutParams);
    }

    protected BaseFrameView(Context context) {
        super(context);
    }
}
