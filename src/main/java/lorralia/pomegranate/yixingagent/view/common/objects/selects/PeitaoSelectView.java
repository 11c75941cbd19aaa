/*
 * Adapts the generic database-object selector to Peitao entries, with PeitaoListView as its option
 * source; the static factory constructs the view without presetting any list.
 */
package lorralia.pomegranate.yixingagent.view.common.objects.selects;

import android.content.Context;

import lorralia.pomegranate.ui.view.lists.DbObjectListView;
import lorralia.pomegranate.ui.view.selects.DbObjectSelectView;
import lorralia.pomegranate.yixingagent.objects.Peitao;
import lorralia.pomegranate.yixingagent.view.common.objects.lists.PeitaoListView;

public class PeitaoSelectView extends DbObjectSelectView<Peitao> {
    /**
     * Hook override that builds a new PeitaoListView from this view's context on each call.
     */
    @Override
    protected DbObjectListView<Peitao> createDbObjectListView() {
      return PeitaoListView.getPeitaoListView(getContext());
    }

    protected PeitaoSelectView(Context context) {
        super(context);
    }

    /**
     * Returns a fresh selector with no further setup.
     */
    public static PeitaoSelectView getPeitaoSelectView(Context context) {
        return new PeitaoSelectView(context);
    }
}
