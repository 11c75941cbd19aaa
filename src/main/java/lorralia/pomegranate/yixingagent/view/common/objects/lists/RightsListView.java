/*
 * Shows Rights records as a list of views. The records come from a GetRightsListAction request run
 * in getDbObjectList. Each row is a RightsObjectView made with this view's context and filled with
 * one record. updateDbObjectView reuses a given view when it can, and otherwise delegates to
 * createDbObjectView.
 */
package lorralia.pomegranate.yixingagent.view.common.objects.lists;

import android.content.Context;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;

import lorralia.pomegranate.ui.view.BaseTextView;
import lorralia.pomegranate.ui.view.lists.DbObjectListView;
import lorralia.pomegranate.ui.view.objects.DbObjectView;
import lorralia.pomegranate.yixingagent.actions.GetRightsListAction;
import lorralia.pomegranate.yixingagent.actions.GetRightsListResult;
import lorralia.pomegranate.yixingagent.objects.Rights;
import lorralia.pomegranate.yixingagent.view.common.objects.views.RightsObjectView;

public class RightsListView extends DbObjectListView<Rights> {
	protected RightsListView(Context context) {
		super(context);
	}

	/**
	 * Public entry point that returns a new instance on each call.
	 */
	public static RightsListView getRightsListView(Context context) {
		return new RightsListView(context);
	}

	@Override
	protected ArrayList<Rights> getDbObjectList() {
		try {
			GetRightsListAction action = new GetRightsListAction();
			// A failure in the request, the cast or getRightsList is logged, so the caller gets
			// null rather than an empty list.
			GetRightsListResult result = action.doRequest();

			return result.getRightsList();
		} catch (Exception ex) {
			Log.e("RightsListView", "Failed to get rights list", ex);
		}

		return null;
	}

	@Override
	protected DbObjectView<Rights> createDbObjectView(Rights object) {
		// The view is filled with the record before it is handed back.
		RightsObjectView view = RightsObjectView.getRightsObjectView(getContext());
		view.updateRights(object);
		return view;
	}

	@Override
	protected View updateDbObjectView(View view, Rights object) {
		// A view that is a BaseTextView is cast to RightsObjectView and refilled. A null view or
		// one of any other type is replaced by a new one, so the caller must use the returned
		// view.
		if (view != null && view instanceof BaseTextView) {
			((RightsObjectView) view).updateRights(object);
		} else {
			view = createDbObjectView(object);
		}

		return view;
	}
}
