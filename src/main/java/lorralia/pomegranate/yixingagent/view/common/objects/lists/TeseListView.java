/*
 * Shows Tese records as a list of views fetched by a GetTeseListAction request. getDbObjectList
 * supplies the records. createDbObjectView builds and fills a TeseObjectView from this view's
 * context. updateDbObjectView reuses a view it receives when that view is a BaseTextView, and
 * otherwise builds a new one.
 */
package lorralia.pomegranate.yixingagent.view.common.objects.lists;

import android.content.Context;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;

import lorralia.pomegranate.ui.view.BaseTextView;
import lorralia.pomegranate.ui.view.lists.DbObjectListView;
import lorralia.pomegranate.ui.view.objects.DbObjectView;
import lorralia.pomegranate.yixingagent.actions.GetTeseListAction;
import lorralia.pomegranate.yixingagent.actions.GetTeseListResult;
import lorralia.pomegranate.yixingagent.objects.Tese;
import lorralia.pomegranate.yixingagent.view.common.objects.views.TeseObjectView;

public class TeseListView extends DbObjectListView<Tese> {
	protected TeseListView(Context context) {
		super(context);
	}

	public static TeseListView getTeseListView(Context context) {
		return new TeseListView(context);
	}

	@Override
	protected ArrayList<Tese> getDbObjectList() {
		try {
			GetTeseListAction action = new GetTeseListAction();
			// Any exception from the request or from reading the list is logged under the
			// TeseListView tag, and the method then returns null.
			GetTeseListResult result = action.doRequest();

			return result.getTeseList();
		} catch (Exception ex) {
			Log.e("TeseListView", "Failed to get tese list", ex);
		}

		return null;
	}

	@Override
	protected DbObjectView<Tese> createDbObjectView(Tese object) {
		// The record is set on the new view before it is returned.
		TeseObjectView view = TeseObjectView.getTeseObjectView(getContext());
		view.updateTese(object);
		return view;
	}

	@Override
	protected View updateDbObjectView(View view, Tese object) {
		// Reuse happens only for a BaseTextView, which is cast to TeseObjectView and refilled. A
		// null view or one of any other type yields a fresh view that the caller must use instead.
		if (view != null && view instanceof BaseTextView) {
			((TeseObjectView) view).updateTese(object);
		} else {
			view = createDbObjectView(object);
		}

		return view;
	}
}
