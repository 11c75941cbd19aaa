/*
 * Shows ShareInfo records as a list of views loaded from a GetShareInfoListAction request.
 * getDbObjectList returns the loaded records. createDbObjectView wraps one record in a
 * ShareInfoObjectView made from this view's context. updateDbObjectView reuses a suitable view it
 * is given and otherwise builds a new one. Construction goes through the static factory.
 */
package lorralia.pomegranate.yixingagent.view.common.objects.lists;

import android.content.Context;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;

import lorralia.pomegranate.ui.view.BaseTextView;
import lorralia.pomegranate.ui.view.lists.DbObjectListView;
import lorralia.pomegranate.ui.view.objects.DbObjectView;
import lorralia.pomegranate.yixingagent.actions.GetShareInfoListAction;
import lorralia.pomegranate.yixingagent.actions.GetShareInfoListResult;
import lorralia.pomegranate.yixingagent.objects.ShareInfo;
import lorralia.pomegranate.yixingagent.view.common.objects.views.ShareInfoObjectView;

public class ShareInfoListView extends DbObjectListView<ShareInfo> {
	protected ShareInfoListView(Context context) {
		super(context);
	}

	/**
	 * Returns a new list view on every call, since the constructor is protected.
	 */
	public static ShareInfoListView getShareInfoListView(Context context) {
		return new ShareInfoListView(context);
	}

	@Override
	protected ArrayList<ShareInfo> getDbObjectList() {
		try {
			GetShareInfoListAction action = new GetShareInfoListAction();
			// Any exception from the request, the unchecked cast to GetShareInfoListResult or the
			// getter is logged, and the method returns null.
			GetShareInfoListResult result = action.doRequest();

			return result.getShareInfoList();
		} catch (Exception ex) {
			// The log message differs from the other request-based lists ("load" instead of
			// "get"), which matters when searching the log for this failure.
			Log.e("ShareInfoListView", "Failed to load share info list", ex);
		}

		return null;
	}

	@Override
	protected DbObjectView<ShareInfo> createDbObjectView(ShareInfo object) {
		// The view is created and filled with the record in one step, so it is never returned
		// blank.
		ShareInfoObjectView view = ShareInfoObjectView.getShareInfoObjectView(getContext());
		view.updateShareInfo(object);
		return view;
	}

	@Override
	protected View updateDbObjectView(View view, ShareInfo object) {
		// Only a BaseTextView is recycled, by casting it and refilling it. For null or any other
		// type, the returned view is a new one and must replace the old one.
		if (view != null && view instanceof BaseTextView) {
			((ShareInfoObjectView) view).updateShareInfo(object);
		} else {
			view = createDbObjectView(object);
		}

		return view;
	}
}
