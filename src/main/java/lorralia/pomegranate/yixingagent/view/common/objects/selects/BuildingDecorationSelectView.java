/*
 * Specialises the generic database-object selector for BuildingDecoration values by handing it the
 * matching list view as its option source, with instances created through the static factory and
 * no further setup.
 */
package lorralia.pomegranate.yixingagent.view.common.objects.selects;

import android.content.Context;

import lorralia.pomegranate.ui.view.lists.DbObjectListView;
import lorralia.pomegranate.ui.view.selects.DbObjectSelectView;
import lorralia.pomegranate.yixingagent.objects.BuildingDecoration;
import lorralia.pomegranate.yixingagent.view.common.objects.lists.BuildingDecorationListView;

public class BuildingDecorationSelectView extends DbObjectSelectView<BuildingDecoration> {
    /**
     * Overrides the base class's hook, so each call builds a new BuildingDecorationListView from
     * this view's own context.
     */
    @Override
    protected DbObjectListView<BuildingDecoration> createDbObjectListView() {
      return BuildingDecorationListView.getBuildingDecorationListView(getContext());
    }

    /**
     * Protected, so code outside this package and its subclasses goes through
     * getBuildingDecorationSelectView.
     */
    protected BuildingDecorationSelectView(Context context) {
        super(context);
    }

    public static BuildingDecorationSelectView getBuildingDecorationSelectView(Context context) {
        return new BuildingDecorationSelectView(context);
    }
}
