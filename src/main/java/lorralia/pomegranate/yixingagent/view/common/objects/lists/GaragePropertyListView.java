/*
 * Lists GarageProperty entries in a DbObjectListView, taking them from the static
 * GarageProperty.GaragePropertyList instead of a request, and draws each through a
 * GaragePropertyObjectView. Row views are created and filled by createDbObjectView, or refilled by
 * updateDbObjectView when a reusable one is passed in.
 */
package lorralia.pomegranate.yixingagent.view.common.objects.lists;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

import lorralia.pomegranate.ui.view.BaseTextView;
import lorralia.pomegranate.ui.view.lists.DbObjectListView;
import lorralia.pomegranate.ui.view.objects.DbObjectView;
import lorralia.pomegranate.yixingagent.objects.GarageProperty;
import lorralia.pomegranate.yixingagent.view.common.objects.views.GaragePropertyObjectView;

public class GaragePropertyListView  extends DbObjectListView<GarageProperty> {
	protected GaragePropertyListView(Context context) {
		super(context);
	}

	public static GaragePropertyListView getGaragePropertyListView(Context context) {
		return new GaragePropertyListView(context);
	}

	@Override
	protected ArrayList<GarageProperty> getDbObjectList() {
		try{
			// The static list itself is returned, not a copy, so any change made through the
			// result shows up in GarageProperty.GaragePropertyList too.
			return GarageProperty.GaragePropertyList;
		}catch(Exception e){
			return null;
		}
	}

	@Override
	protected DbObjectView<GarageProperty> createDbObjectView(GarageProperty id_object) {
		GaragePropertyObjectView id_view = GaragePropertyObjectView.getGaragePropertyObjectView(getContext());
		id_view.updateGarageProperty(id_object);
		return id_view;
	}

	@Override
	protected View updateDbObjectView(View id_view, GarageProperty id_object) {
		// A null or non-BaseTextView view is replaced by a newly built one.
		if(id_view == null || !(id_view instanceof BaseTextView)){
			id_view = createDbObjectView(id_object);
		}else{
			((GaragePropertyObjectView)id_view).updateGarageProperty(id_object);
		}
		return id_view;
	}
}
