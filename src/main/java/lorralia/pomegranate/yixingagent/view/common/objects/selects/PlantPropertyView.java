/*
 * A second PlantProperty selector with the same list view and construction as
 * PlantPropertySelectView; its static factory shares that class's factory name but returns this
 * type.
 */
package lorralia.pomegranate.yixingagent.view.common.objects.selects;

import android.content.Context;

import lorralia.pomegranate.ui.view.lists.DbObjectListView;
import lorralia.pomegranate.ui.view.selects.DbObjectSelectView;
import lorralia.pomegranate.yixingagent.objects.PlantProperty;
import lorralia.pomegranate.yixingagent.view.common.objects.lists.PlantPropertyListView;

public class PlantPropertyView extends DbObjectSelectView<PlantProperty> {
    /**
     * Builds a new PlantPropertyListView from this view's context, the same as in
     * PlantPropertySelectView.
     */
    @Override
    protected DbObjectListView<PlantProperty> createDbObjectListView() {
      return PlantPropertyListView.getPlantPropertyListView(getContext());
    }

    protected PlantPropertyView(Context context) {
        super(context);
    }

    /**
     * The method name matches the one in PlantPropertySelectView, but it constructs and returns a
     * PlantPropertyView.
     */
    public static PlantPropertyView getPlantPropertySelectView(Context context) {
        return new PlantPropertyView(context);
    }
}
