/*
 * Feeds Floor records, loaded by a GetFloorListAction request, into a DbObjectListView and shows
 * each one in a FloorObjectView. Loading failures are logged and reported as a null list. Row
 * views are either newly created and filled or, when a suitable view is passed back in, refilled
 * in place.
 */
package lorralia.pomegranate.yixingagent.view.common.objects.lists;

import android.content.Context;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;

import lorralia.pomegranate.ui.view.BaseTextView;
import lorralia.pomegranate.ui.view.lists.DbObjectListView;
import lorralia.pomegranate.ui.view.objects.DbObjectView;
import lorralia.pomegranate.yixingagent.actions.GetFloorListAction;
import lorralia.pomegranate.yixingagent.objects.Floor;
import lorralia.pomegranate.yixingagent.view.common.objects.views.FloorObjectView;

public class FloorListView  extends DbObjectListView<Floor> {
	protected FloorListView(Context context) {
		super(context);
	}

	public static FloorListView getFloorListView(Context context) {
		return new FloorListView(context);
	}

	@Override
	protected ArrayList<Floor> getDbObjectList() {
		try{
			// Every call issues a fresh request, and nothing here keeps the result between calls.
			return new GetFloorListAction().doRequest().getFloorList();
		}catch(Exception e){
			Log.e("FloorListView", "Floor list request failed", e);
			return null;
		}
	}

	@Override
	protected DbObjectView<Floor> createDbObjectView(Floor id_object) {
		FloorObjectView id_view = FloorObjectView.getFloorObjectView(getContext());
		id_view.updateFloor(id_object);
		return id_view;
	}

	@Override
	protected View updateDbObjectView(View id_view, Floor id_object) {
		// Falling back to createDbObjectView for a null or non-BaseTextView view means the
		// returned view may differ from the one passed in.
		if(id_view == null || !(id_view instanceof BaseTextView)){
			id_view = createDbObjectView(id_object);
		}else{
			((FloorObjectView)id_view).updateFloor(id_object);
		}
		return id_view;
	}
}
