/*
 * Provides a LinearLayout with factories that build it empty, from BaseViewParams, or from a
 * width, height and orientation. The static setViewParams gives any view LinearLayout params with
 * size and gravity. When that view is itself a LinearLayout, it also sets the orientation and adds
 * weighted children. BaseCheckBoxView uses setViewParams to lay out its own row.
 */
package lorralia.pomegranate.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

public class BaseLinearView extends LinearLayout implements IPomegranateView {
    public static BaseLinearView getBaseLinearView(Context context){
        return new BaseLinearView(context);
    }
    public static BaseLinearView getBaseLinearView(Context context, BaseViewParams baseViewParams){
        BaseLinearView result = new BaseLinearView(context);
        setViewParams(result, baseViewParams);
        return result;
    }
    public static BaseLinearView getBaseLinearView(Context context, int width, int height, int orientation){
        BaseLinearView result = new BaseLinearView(context);
        // Shorthand that wraps the three values in new BaseViewParams before applying them.
        setViewParams(result, BaseViewParams.getBaseViewParams(width, height, orientation));
        return result;
    }
    /**
     * The params created are LinearLayout params, so they suit a view whose parent is a
     * LinearLayout.
     */
    public static void setViewParams(View view, BaseViewParams baseViewParams){
        LayoutParams layoutParams = new LayoutParams(baseViewParams.getWidth(), baseViewParams.getHeight());
        if(view instanceof LinearLayout) {
            LinearLayout linearLayout = (LinearLayout) view;
            int orientation = baseViewParams.getOrientation();
            linearLayout.setOrientation(orientation);
            // weighted children get zero size along the layout axis
            int width = LayoutParams.FILL_PARENT;
            if(orientation == LinearLayout.HORIZONTAL) width = 0;
            int height = LayoutParams.FILL_PARENT;
            if(orientation == LinearLayout.VERTICAL) height = 0;
            int weightSum = 0;
            // Children are added in weight-list order. Zero-weight views are added with whatever
            // params they already have.
            for (int i = 0; i < baseViewParams.getWeightCount(); i++) {
                if(baseViewParams.getWeightValue(i) != 0) {
                    // A zero size along the layout axis lets the weight decide that dimension. For
                    // example, horizontal weights 1 and 1 split the width in half.
                    LayoutParams lp = new LayoutParams(width, height);
                    lp.weight = baseViewParams.getWeightValue(i);
                    weightSum += lp.weight;
                    baseViewParams.getWeightView(i).setLayoutParams(lp);
                }
                linearLayout.addView(baseViewParams.getWeightView(i));
            }
            // When all weights are zero the sum is left unset, so LinearLayout keeps its default.
            if(weightSum != 0) linearLayout.setWeightSum(weightSum);
        }
        // The gravity aligns the view within its parent LinearLayout.
        layoutParams.gravity = baseViewParams.getGravity();
        view.setLayoutParams(layoutParams);
    }
    protected BaseLinearView(Context context) {
        super(context);
    }

    @Override
    public boolean prepareRemove() {
        return true;
    }
}
