/*
 * Specialises the generic database-object selector for Decoration values by plugging in
 * DecorationListView as its option source; the static factory only constructs it.
 */
package lorralia.pomegranate.yixingagent.view.common.objects.selects;

import android.content.Context;

import lorralia.pomegranate.ui.view.lists.DbObjectListView;
import lorralia.pomegranate.ui.view.selects.DbObjectSelectView;
import lorralia.pomegranate.yixingagent.objects.Decoration;
import lorralia.pomegranate.yixingagent.view.common.objects.lists.DecorationListView;

public class DecorationSelectView extends DbObjectSelectView<Decoration> {
    /**
     * Hook for the base select view; it builds a new DecorationListView from this view's context
     * per call.
     */
    @Override
    protected DbObjectListView<Decoration> createDbObjectListView() {
      return DecorationListView.getDecorationListView(getContext());
    }

    protected DecorationSelectView(Context context) {
        super(context);
    }

    /**
     * Each call yields a separate instance; nothing is set on it before it is returned.
     */
    public static DecorationSelectView getDecorationSelectView(Context context) {
        return new DecorationSelectView(context);
    }
}
