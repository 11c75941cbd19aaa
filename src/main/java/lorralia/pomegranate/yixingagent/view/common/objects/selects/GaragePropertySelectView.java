/*
 * Binds the generic database-object selector to GarageProperty values, with GaragePropertyListView
 * as the list view; unlike the plain factories, this one also preloads the options from the static
 * list held on GarageProperty.
 */
package lorralia.pomegranate.yixingagent.view.common.objects.selects;

import android.content.Context;

import lorralia.pomegranate.ui.view.lists.DbObjectListView;
import lorralia.pomegranate.ui.view.selects.DbObjectSelectView;
import lorralia.pomegranate.yixingagent.objects.GarageProperty;
import lorralia.pomegranate.yixingagent.view.common.objects.lists.GaragePropertyListView;

public class GaragePropertySelectView extends DbObjectSelectView<GarageProperty> {
    /**
     * Every call builds a new GaragePropertyListView from this view's context for the base class.
     */
    @Override
    protected DbObjectListView<GarageProperty> createDbObjectListView() {
      return GaragePropertyListView.getGaragePropertyListView(getContext());
    }

    protected GaragePropertySelectView(Context context) {
      super(context);
    }

    public static GaragePropertySelectView getGaragePropertySelectView(Context context) {
        // Construction comes first, so the list is applied to the finished instance.
        GaragePropertySelectView v = new GaragePropertySelectView(context);
        // Sets the shared static GarageProperty.GaragePropertyList as this selector's object list
        // before the view is returned.
        v.setDbObjectList(GarageProperty.GaragePropertyList);
        return v;
    }
}
