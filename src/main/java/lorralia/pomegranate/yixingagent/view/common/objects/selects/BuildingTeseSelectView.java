/*
 * Specialises the generic database-object selector for BuildingTese entries, plugging in
 * BuildingTeseListView as the list it picks from; creation goes through the static factory.
 */
package lorralia.pomegranate.yixingagent.view.common.objects.selects;

import android.content.Context;

import lorralia.pomegranate.ui.view.lists.DbObjectListView;
import lorralia.pomegranate.ui.view.selects.DbObjectSelectView;
import lorralia.pomegranate.yixingagent.objects.BuildingTese;
import lorralia.pomegranate.yixingagent.view.common.objects.lists.BuildingTeseListView;

public class BuildingTeseSelectView extends DbObjectSelectView<BuildingTese> {
    /**
     * Supplies the base class with a fresh BuildingTeseListView built from this view's context
     * whenever it is called.
     */
    @Override
    protected DbObjectListView<BuildingTese> createDbObjectListView() {
      return BuildingTeseListView.getBuildingTeseListView(getContext());
    }

    /**
     * Protected, so the factory is the entry point outside this package and subclasses.
     */
    protected BuildingTeseSelectView(Context context) {
        super(context);
    }

    public static BuildingTeseSelectView getBuildingTeseSelectView(Context context) {
        return new BuildingTeseSelectView(context);
    }
}
