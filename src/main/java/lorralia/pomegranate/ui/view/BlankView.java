/*
 * Creates a spacer view that fills its parent's width and is one separator size tall. The private
 * constructor applies these sizes through setViewParams, and the static factory is the only way to
 * get one.
 */
package lorralia.pomegranate.ui.view;

import android.content.Context;

public class BlankView extends BaseLinearView {

    /**
     * Initializes
     */
    private BlankView(final Context context) {
        super(context);

        //Sets properties
        final BaseViewParams baseViewParams = BaseViewParams.getBaseViewParams(BaseViewParams.MATCH_PARENT,
                BaseViewParams.getSeperatorSize());
        setViewParams(this,
                baseViewParams);
    }

    /**
     * Gets blank view
     */
    public static BlankView getBlankView(final Context context) {
        return (new BlankView(context));
    }

}
