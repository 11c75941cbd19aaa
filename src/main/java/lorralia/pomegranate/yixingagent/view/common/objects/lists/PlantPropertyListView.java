/*
 * Lists the entries of the static PlantProperty.PlantPropertyList in a DbObjectListView, each
 * shown by a PlantPropertyObjectView. No request runs: the shared field is returned directly, rows
 * are built and filled per entry, and a BaseTextView handed back to updateDbObjectView is refilled
 * rather than replaced.
 */
package lorralia.pomegranate.yixingagent.view.common.objects.lists;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

import lorralia.pomegranate.ui.view.BaseTextView;
import lorralia.pomegranate.ui.view.lists.DbObjectListView;
import lorralia.pomegranate.ui.view.objects.DbObjectView;
import lorralia.pomegranate.yixingagent.objects.PlantProperty;
import lorralia.pomegranate.yixingagent.view.common.objects.views.PlantPropertyObjectView;

public class PlantPropertyListView  extends DbObjectListView<PlantProperty> {
	protected PlantPropertyListView(Context context) {
		super(context);
	}

	public static PlantPropertyListView getPlantPropertyListView(Context context) {
		return new PlantPropertyListView(context);
	}

	@Override
	protected ArrayList<PlantProperty> getDbObjectList() {
		try{
			// The result is the field's own list, so a null field yields null and changes to the
			// result affect the field.
			return PlantProperty.PlantPropertyList;
		}catch(Exception e){
			return null;
		}
	}

	@Override
	protected DbObjectView<PlantProperty> createDbObjectView(PlantProperty id_object) {
		PlantPropertyObjectView id_view = PlantPropertyObjectView.getPlantPropertyObjectView(getContext());
		id_view.updatePlantProperty(id_object);
		return id_view;
	}

	@Override
	protected View updateDbObjectView(View id_view, PlantProperty id_object) {
		if(id_view == null || !(id_view instanceof BaseTextView)){
			id_view = createDbObjectView(id_object);
		}else{
			((PlantPropertyObjectView)id_view).updatePlantProperty(id_object);
		}
		return id_view;
	}
}
