/*
 * Wires the generic database-object selector to PlantProperty values, supplying
 * PlantPropertyListView as the list it draws from; the factory returns a bare instance with no
 * preset options.
 */
package lorralia.pomegranate.yixingagent.view.common.objects.selects;

import android.content.Context;

import lorralia.pomegranate.ui.view.lists.DbObjectListView;
import lorralia.pomegranate.ui.view.selects.DbObjectSelectView;
import lorralia.pomegranate.yixingagent.objects.PlantProperty;
import lorralia.pomegranate.yixingagent.view.common.objects.lists.PlantPropertyListView;

public class PlantPropertySelectView extends DbObjectSelectView<PlantProperty> {
    /**
     * Each call gives the base class a newly built PlantPropertyListView using this view's
     * context.
     */
    @Override
    protected DbObjectListView<PlantProperty> createDbObjectListView() {
      return PlantPropertyListView.getPlantPropertyListView(getContext());
    }

    protected PlantPropertySelectView(Context context) {
        super(context);
    }

    /**
     * Unlike the garage, level and room-count factories, it sets no static option list.
     */
    public static PlantPropertySelectView getPlantPropertySelectView(Context context) {
        return new PlantPropertySelectView(context);
    }
}
