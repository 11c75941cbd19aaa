/*
 * Supplies a DbObjectListView with PlantType records fetched by a GetPlantTypeListAction request,
 * showing each through a PlantTypeObjectView. getDbObjectList returns the response's list, or null
 * once a failure has been logged. createDbObjectView makes and fills a new row, while
 * updateDbObjectView refills a row it receives when that row is a BaseTextView and otherwise makes
 * a new one.
 */
package lorralia.pomegranate.yixingagent.view.common.objects.lists;

import android.content.Context;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;

import lorralia.pomegranate.ui.view.BaseTextView;
import lorralia.pomegranate.ui.view.lists.DbObjectListView;
import lorralia.pomegranate.ui.view.objects.DbObjectView;
import lorralia.pomegranate.yixingagent.actions.GetPlantTypeListAction;
import lorralia.pomegranate.yixingagent.objects.PlantType;
import lorralia.pomegranate.yixingagent.view.common.objects.views.PlantTypeObjectView;

public class PlantTypeListView  extends DbObjectListView<PlantType> {
	protected PlantTypeListView(Context context) {
		super(context);
	}

	public static PlantTypeListView getPlantTypeListView(Context context) {
		return new PlantTypeListView(context);
	}

	@Override
	protected ArrayList<PlantType> getDbObjectList() {
		try{
			// Any exception from the request, including a failed cast of its result, is logged,
			// and null is returned instead.
			return new GetPlantTypeListAction().doRequest().getPlantTypeList();
		}catch(Exception e){
			// Logging under the class's tag keeps the stack trace, while the caller sees only the
			// null return.
			Log.e("PlantTypeListView", "Failed to get plant type list", e);
			return null;
		}
	}

	@Override
	protected DbObjectView<PlantType> createDbObjectView(PlantType id_object) {
		PlantTypeObjectView id_view = PlantTypeObjectView.getPlantTypeObjectView(getContext());
		id_view.updatePlantType(id_object);
		return id_view;
	}

	@Override
	protected View updateDbObjectView(View id_view, PlantType id_object) {
		// The returned view may be a different object from the argument.
		if(id_view == null || !(id_view instanceof BaseTextView)){
			id_view = createDbObjectView(id_object);
		}else{
			((PlantTypeObjectView)id_view).updatePlantType(id_object);
		}
		return id_view;
	}
}
