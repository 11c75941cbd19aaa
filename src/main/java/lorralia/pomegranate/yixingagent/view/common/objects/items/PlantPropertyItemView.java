/*
 * Specialises the generic database-object item view for PlantProperty records. The factory
 * constructs the view and hands it the static PlantProperty.PlantPropertyList, getDisplayValue
 * renders a record as its name, and getDbObjectListView supplies a PlantPropertyListView when the
 * base class requests one.
 */
package lorralia.pomegranate.yixingagent.view.common.objects.items;

import android.content.Context;

import lorralia.pomegranate.ui.view.items.DbObjectItemView;
import lorralia.pomegranate.ui.view.lists.DbObjectListView;
import lorralia.pomegranate.yixingagent.objects.PlantProperty;
import lorralia.pomegranate.yixingagent.view.common.objects.lists.PlantPropertyListView;

public class PlantPropertyItemView extends DbObjectItemView<PlantProperty>{
	protected PlantPropertyItemView(Context context,boolean isReadOnly){
		super(context,isReadOnly);
	}
	public static PlantPropertyItemView getPlantPropertyItemView(Context context,boolean isReadOnly){
		PlantPropertyItemView plantPropertyItemView = new PlantPropertyItemView(context,isReadOnly);
		plantPropertyItemView.setDbObjectList(PlantProperty.PlantPropertyList);
		return plantPropertyItemView;
	}
	@Override
	protected String getDisplayValue(PlantProperty plantProperty) {
		// A null record yields an empty string rather than a NullPointerException from getName.
		return (plantProperty==null)?"":plantProperty.getName();
	}

	@Override
	protected DbObjectListView<PlantProperty> getDbObjectListView(Context context) {
		return PlantPropertyListView.getPlantPropertyListView(context);
	}

}
