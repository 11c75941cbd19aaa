/*
 * Binds the generic database-object selector to BuildingService entries by supplying
 * BuildingServiceListView as the list it draws options from; the static factory only constructs
 * the view.
 */
package lorralia.pomegranate.yixingagent.view.common.objects.selects;

import android.content.Context;

import lorralia.pomegranate.ui.view.lists.DbObjectListView;
import lorralia.pomegranate.ui.view.selects.DbObjectSelectView;
import lorralia.pomegranate.yixingagent.objects.BuildingService;
import lorralia.pomegranate.yixingagent.view.common.objects.lists.BuildingServiceListView;

public class BuildingServiceSelectView extends DbObjectSelectView<BuildingService> {
    /**
     * Each call returns a newly made list view built with this view's context rather than a cached
     * one.
     */
    @Override
    protected DbObjectListView<BuildingService> createDbObjectListView() {
      return BuildingServiceListView.getBuildingServiceListView(getContext());
    }

    /**
     * Protected constructor; outside code creates instances via the factory below.
     */
    protected BuildingServiceSelectView(Context context) {
        super(context);
    }

    public static BuildingServiceSelectView getBuildingServiceSelectView(Context context) {
        return new BuildingServiceSelectView(context);
    }
}
