/*
 * Shows ToiletCount values as a list of views backed by the static ToiletCount.ToiletCountList,
 * with no request. Each row is a ToiletCountObjectView made from this view's context. A given view
 * is refilled when it is a BaseTextView and rebuilt otherwise.
 */
package lorralia.pomegranate.yixingagent.view.common.objects.lists;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

import lorralia.pomegranate.ui.view.BaseTextView;
import lorralia.pomegranate.ui.view.lists.DbObjectListView;
import lorralia.pomegranate.ui.view.objects.DbObjectView;
import lorralia.pomegranate.yixingagent.objects.ToiletCount;
import lorralia.pomegranate.yixingagent.view.common.objects.views.ToiletCountObjectView;

public class ToiletCountListView extends DbObjectListView<ToiletCount> {
	protected ToiletCountListView(Context context) {
		super(context);
	}

	public static ToiletCountListView getToiletCountListView(Context context) {
		return new ToiletCountListView(context);
	}

	@Override
	protected ArrayList<ToiletCount> getDbObjectList() {
		try {
			// Returns the shared static list object itself, so edits made through the result
			// change ToiletCount.ToiletCountList for every reader.
			return ToiletCount.ToiletCountList;
		} catch (Exception ex) {
		}

		// Reached only when the field read throws an Exception, which is discarded without
		// logging.
		return null;
	}

	@Override
	protected DbObjectView<ToiletCount> createDbObjectView(ToiletCount object) {
		ToiletCountObjectView view = ToiletCountObjectView.getToiletCountObjectView(getContext());
		view.updateToiletCount(object);
		return view;
	}

	@Override
	protected View updateDbObjectView(View view, ToiletCount object) {
		// A BaseTextView is cast and refilled with the count. Null or any other view type gets a
		// newly built view in its place.
		if (view != null && view instanceof BaseTextView) {
			((ToiletCountObjectView) view).updateToiletCount(object);
		} else {
			view = createDbObjectView(object);
		}

		return view;
	}
}
