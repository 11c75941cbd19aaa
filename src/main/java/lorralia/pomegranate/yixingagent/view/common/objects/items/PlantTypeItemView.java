/*
 * Specialises the generic database-object item view for PlantType records, rendering each as its
 * name and supplying a PlantTypeListView on request. Unlike some sibling factories,
 * getPlantTypeItemView sets no object list, so none is attached at construction.
 */
package lorralia.pomegranate.yixingagent.view.common.objects.items;

import android.content.Context;

import lorralia.pomegranate.ui.view.items.DbObjectItemView;
import lorralia.pomegranate.ui.view.lists.DbObjectListView;
import lorralia.pomegranate.yixingagent.objects.PlantType;
import lorralia.pomegranate.yixingagent.view.common.objects.lists.PlantTypeListView;

public class PlantTypeItemView extends DbObjectItemView<PlantType>{
	protected PlantTypeItemView(Context context,boolean isReadOnly){
		super(context,isReadOnly);
	}
	public static PlantTypeItemView getPlantTypeItemView(Context context,boolean isReadOnly){
		PlantTypeItemView plantTypeItemView = new PlantTypeItemView(context,isReadOnly);
		return plantTypeItemView;
	}
	@Override
	protected String getDisplayValue(PlantType plantType) {
		// A null record maps to an empty string, so getName is never called on null.
		return (plantType==null)?"":plantType.getName();
	}
	@Override
	protected DbObjectListView<PlantType> getDbObjectListView(Context context) {
		return PlantTypeListView.getPlantTypeListView(context);
	}
}
