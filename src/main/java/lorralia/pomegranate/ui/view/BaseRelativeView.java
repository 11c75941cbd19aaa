/*
 * Provides a RelativeLayout with factories, including one that centers a single wrapped view. A
 * static counter hands out ascending view ids that RelativeLayout rules can refer to.
 * setViewParams builds RelativeLayout params from the size and rules in BaseViewParams. When the
 * view is a LinearLayout, it also sets the orientation and adds weighted children.
 */
package lorralia.pomegranate.ui.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class BaseRelativeView extends RelativeLayout {
    public static BaseRelativeView getBaseRelativeView(Context context){
        return new BaseRelativeView(context);
    }
    /**
     * Adds the control as the only child and centers it. The control must not already have a
     * parent, or addView throws.
     */
    public static BaseRelativeView getBaseRelativeView(View control){
        BaseRelativeView baseRelativeView = BaseRelativeView.getBaseRelativeView(control.getContext());
        baseRelativeView.addView(control);
        baseRelativeView.setGravity(Gravity.CENTER);
        return baseRelativeView;
    }
    /**
     * Shared by all callers in the process and never reset. Ids start at 1 and rise by one per
     * call, so the first call returns 1 and the second returns 2.
     */
    private static int currentId = 0;
    /**
     * Returns the assigned id, so a caller can use it as the anchor of a rule such as a below or
     * right-of rule on another view.
     */
    public static int setViewId(View view){
        currentId += 1;
        view.setId(currentId);
        return currentId;
    }
    public static void setViewParams(View view, BaseViewParams baseViewParams){
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(baseViewParams.getWidth(), baseViewParams.getHeight());
        // Each rule pairs a RelativeLayout verb with a value, which is either an anchor view id or
        // RelativeLayout.TRUE.
        for (int i = 0; i < baseViewParams.getRuleCount(); i++) {
            layoutParams.addRule(baseViewParams.getRuleParameter(i), baseViewParams.getRuleValue(i));
        }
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
                // Every weight view is added in order, and zero-weight views keep their own
                // params.
                linearLayout.addView(baseViewParams.getWeightView(i));
            }
            // When all weights are zero the sum is left unset, so LinearLayout keeps its default.
            if(weightSum != 0) linearLayout.setWeightSum(weightSum);
        }
        // Position comes from the rules only; the gravity from BaseViewParams is not applied.
        view.setLayoutParams(layoutParams);
    }
    protected BaseRelativeView(Context context) {
        super(context);
    }
}
