/*
 * Adapts the generic database-object selector to BuildingStatus values, with the status list view
 * as its option source; the static factory returns a bare instance with no preset list.
 */
package lorralia.pomegranate.yixingagent.view.common.objects.selects;

import android.content.Context;

import lorralia.pomegranate.ui.view.lists.DbObjectListView;
import lorralia.pomegranate.ui.view.selects.DbObjectSelectView;
import lorralia.pomegranate.yixingagent.objects.BuildingStatus;
import lorralia.pomegranate.yixingagent.view.common.objects.lists.BuildingStatusListView;

public class BuildingStatusSelectView extends DbObjectSelectView<BuildingStatus> {
    /**
     * Hook from the base select view; it builds a new BuildingStatusListView from this view's
     * context on every call.
     */
    @Override
    protected DbObjectListView<BuildingStatus> createDbObjectListView() {
      return BuildingStatusListView.getBuildingStatusListView(getContext());
    }

    protected BuildingStatusSelectView(Context context) {
        super(context);
    }

    /**
     * Plain factory: it constructs the view and returns it without further setup.
     */
    public static BuildingStatusSelectView getBuildingStatusSelectView(Context context) {
        return new BuildingStatusSelectView(context);
    }
}
