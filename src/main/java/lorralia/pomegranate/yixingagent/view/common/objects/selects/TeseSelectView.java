/*
 * Adapts the generic database-object selector to Tese entries, with TeseListView as the option
 * source; instances come from the static factory without further setup.
 */
package lorralia.pomegranate.yixingagent.view.common.objects.selects;

import android.content.Context;

import lorralia.pomegranate.ui.view.lists.DbObjectListView;
import lorralia.pomegranate.ui.view.selects.DbObjectSelectView;
import lorralia.pomegranate.yixingagent.objects.Tese;
import lorralia.pomegranate.yixingagent.view.common.objects.lists.TeseListView;

public class TeseSelectView extends DbObjectSelectView<Tese> {
    /**
     * Builds a new TeseListView from this view's context on each call.
     */
    @Override
    protected DbObjectListView<Tese> createDbObjectListView() {
      return TeseListView.getTeseListView(getContext());
    }

    protected TeseSelectView(Context context) {
        super(context);
    }

    /**
     * Plain factory returning a fresh instance.
     */
    public static TeseSelectView getTeseSelectView(Context context) {
        return new TeseSelectView(context);
    }
}
