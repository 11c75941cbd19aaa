/*
 * A FlowLayout with a protected constructor, used as the parent of BaseDbObjectFlowView.
 */
package lorralia.pomegranate.ui.view;

import android.content.Context;

import lorralia.external.ui.FlowLayout;

public class BaseFlowView extends FlowLayout {

    protected BaseFlowView(Context context) {
        super(context);
    }
}
