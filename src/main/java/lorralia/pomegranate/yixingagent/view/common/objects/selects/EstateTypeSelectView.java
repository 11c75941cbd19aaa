/*
 * Adapts the generic database-object selector to EstateType entries, with EstateTypeListView
 * supplying the options; callers go through the static factory, which adds no setup.
 */
package lorralia.pomegranate.yixingagent.view.common.objects.selects;

import android.content.Context;

import lorralia.pomegranate.ui.view.lists.DbObjectListView;
import lorralia.pomegranate.ui.view.selects.DbObjectSelectView;
import lorralia.pomegranate.yixingagent.objects.EstateType;
import lorralia.pomegranate.yixingagent.view.common.objects.lists.EstateTypeListView;

public class EstateTypeSelectView extends DbObjectSelectView<EstateType> {
    /**
     * Overrides the base hook and returns a freshly built EstateTypeListView using this view's
     * context.
     */
    @Override
    protected DbObjectListView<EstateType> createDbObjectListView() {
      return EstateTypeListView.getEstateTypeListView(getContext());
    }

    protected EstateTypeSelectView(Context context) {
        super(context);
    }

    /**
     * Factory returning a new, otherwise unconfigured selector.
     */
    public static EstateTypeSelectView getEstateTypeSelectView(Context context) {
        return new EstateTypeSelectView(context);
    }
}
