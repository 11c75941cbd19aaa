/*
 * Supplies a DbObjectListView with GarageType records obtained from a GetGarageTypeListAction
 * request, each rendered by a GarageTypeObjectView. A failed request is logged under the tag
 * GarageTypeListView and turned into a null list. New row views are built and filled in
 * createDbObjectView, while updateDbObjectView reuses a passed-in view when it is a BaseTextView
 * and otherwise delegates to createDbObjectView.
 */
package lorralia.pomegranate.yixingagent.view.common.objects.lists;

import android.content.Context;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;

import lorralia.pomegranate.ui.view.BaseTextView;
import lorralia.pomegranate.ui.view.lists.DbObjectListView;
import lorralia.pomegranate.ui.view.objects.DbObjectView;
import lorralia.pomegranate.yixingagent.actions.GetGarageTypeListAction;
import lorralia.pomegranate.yixingagent.objects.GarageType;
import lorralia.pomegranate.yixingagent.view.common.objects.views.GarageTypeObjectView;

public class GarageTypeListView  extends DbObjectListView<GarageType> {
	protected GarageTypeListView(Context context) {
		super(context);
	}

	public static GarageTypeListView getGarageTypeListView(Context context) {
		return new GarageTypeListView(context);
	}

	@Override
	protected ArrayList<GarageType> getDbObjectList() {
		try{
			// Any exception from the request, including a failed cast of its result, is logged,
			// and null is returned instead.
			return new GetGarageTypeListAction().doRequest().getGarageTypeList();
		}catch(Exception e){
			// The exception is logged with its stack trace and then swallowed, so the caller sees
			// only the null result.
			Log.e("GarageTypeListView", "Failed to load garage type list", e);
			return null;
		}
	}

	@Override
	protected DbObjectView<GarageType> createDbObjectView(GarageType id_object) {
		// The row view takes its Context from this list view.
		GarageTypeObjectView id_view = GarageTypeObjectView.getGarageTypeObjectView(getContext());
		id_view.updateGarageType(id_object);
		return id_view;
	}

	@Override
	protected View updateDbObjectView(View id_view, GarageType id_object) {
		if(id_view == null || !(id_view instanceof BaseTextView)){
			id_view = createDbObjectView(id_object);
		}else{
			((GarageTypeObjectView)id_view).updateGarageType(id_object);
		}
		return id_view;
	}
}
