/*
 * Shows RoomType records as a list of views. getDbObjectList fetches the records with a
 * GetRoomTypeListAction request. createDbObjectView turns one record into a RoomTypeObjectView
 * built on this view's context. updateDbObjectView either refills the view it receives or creates
 * a fresh one through createDbObjectView.
 */
package lorralia.pomegranate.yixingagent.view.common.objects.lists;

import android.content.Context;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;

import lorralia.pomegranate.ui.view.BaseTextView;
import lorralia.pomegranate.ui.view.lists.DbObjectListView;
import lorralia.pomegranate.ui.view.objects.DbObjectView;
import lorralia.pomegranate.yixingagent.actions.GetRoomTypeListAction;
import lorralia.pomegranate.yixingagent.actions.GetRoomTypeListResult;
import lorralia.pomegranate.yixingagent.objects.RoomType;
import lorralia.pomegranate.yixingagent.view.common.objects.views.RoomTypeObjectView;

public class RoomTypeListView extends DbObjectListView<RoomType> {
	protected RoomTypeListView(Context context) {
		super(context);
	}

	public static RoomTypeListView getRoomTypeListView(Context context) {
		return new RoomTypeListView(context);
	}

	@Override
	protected ArrayList<RoomType> getDbObjectList() {
		try {
			// Any exception from building or running the request, or from reading its result, is
			// logged under the RoomTypeListView tag and ends in the null return below.
			GetRoomTypeListAction action = new GetRoomTypeListAction();
			GetRoomTypeListResult result = action.doRequest();

			return result.getRoomTypeList();
		} catch (Exception ex) {
			Log.e("RoomTypeListView", "Failed to get room type list", ex);
		}

		// On failure the caller gets null rather than an empty list, so callers must tell failure
		// apart from an empty result.
		return null;
	}

	@Override
	protected DbObjectView<RoomType> createDbObjectView(RoomType object) {
		RoomTypeObjectView view = RoomTypeObjectView.getRoomTypeObjectView(getContext());
		view.updateRoomType(object);
		return view;
	}

	@Override
	protected View updateDbObjectView(View view, RoomType object) {
		// A BaseTextView is reused: it is cast to RoomTypeObjectView and updated. Null or any
		// other kind of view is replaced by a newly created one.
		if (view != null && view instanceof BaseTextView) {
			((RoomTypeObjectView) view).updateRoomType(object);
		} else {
			view = createDbObjectView(object);
		}

		return view;
	}
}
