/*
 * Wires the generic database-object selector to BuildingType values by supplying the matching list
 * view as its option source; the factory performs construction only, with no preset options.
 */
package lorralia.pomegranate.yixingagent.view.common.objects.selects;

import android.content.Context;

import lorralia.pomegranate.ui.view.lists.DbObjectListView;
import lorralia.pomegranate.ui.view.selects.DbObjectSelectView;
import lorralia.pomegranate.yixingagent.objects.BuildingType;
import lorralia.pomegranate.yixingagent.view.common.objects.lists.BuildingTypeListView;

public class BuildingTypeSelectView extends DbObjectSelectView<BuildingType> {
    /**
     * Overridden hook; it returns a newly built BuildingTypeListView that uses this view's
     * context.
     */
    @Override
    protected DbObjectListView<BuildingType> createDbObjectListView() {
      return BuildingTypeListView.getBuildingTypeListView(getContext());
    }

    protected BuildingTypeSelectView(Context context) {
        super(context);
    }

    /**
     * Returns a fresh instance on each call, so no selector state is shared between callers.
     */
    public static BuildingTypeSelectView getBuildingTypeSelectView(Context context) {
        return new BuildingTypeSelectView(context);
    }
}
