/*
 * Shows RoomCount values as a list of views without any request: the list is the static
 * RoomCount.RoomCountList. Each row is a RoomCountObjectView built from this view's context.
 * Passed-in views are refilled when they are BaseTextViews and rebuilt otherwise.
 */
package lorralia.pomegranate.yixingagent.view.common.objects.lists;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

import lorralia.pomegranate.ui.view.BaseTextView;
import lorralia.pomegranate.ui.view.lists.DbObjectListView;
import lorralia.pomegranate.ui.view.objects.DbObjectView;
import lorralia.pomegranate.yixingagent.objects.RoomCount;
import lorralia.pomegranate.yixingagent.view.common.objects.views.RoomCountObjectView;

public class RoomCountListView extends DbObjectListView<RoomCount> {
	protected RoomCountListView(Context context) {
		super(context);
	}

	public static RoomCountListView getRoomCountListView(Context context) {
		return new RoomCountListView(context);
	}

	@Override
	protected ArrayList<RoomCount> getDbObjectList() {
		try {
			// The same shared list object is returned, so any change made through the result is
			// seen by every other reader of RoomCount.RoomCountList.
			return RoomCount.RoomCountList;
		} catch (Exception ex) {
		}

		// Reached only if reading the field throws an Exception; the catch block discards it
		// without logging.
		return null;
	}

	@Override
	protected DbObjectView<RoomCount> createDbObjectView(RoomCount object) {
		RoomCountObjectView view = RoomCountObjectView.getRoomCountObjectView(getContext());
		view.updateRoomCount(object);
		return view;
	}

	@Override
	protected View updateDbObjectView(View view, RoomCount object) {
		// Null or non-BaseTextView input leads to a new view; otherwise the given view is cast and
		// refilled with the count.
		if (view != null && view instanceof BaseTextView) {
			((RoomCountObjectView) view).updateRoomCount(object);
		} else {
			view = createDbObjectView(object);
		}

		return view;
	}
}
