/*
 * Shows WEStatus values as a list of views from the static WEStatus.WEStatusList, with no request.
 * Each row is a WEStatusObjectView built from this view's context and filled with one value.
 * updateDbObjectView reuses BaseTextViews and delegates everything else to createDbObjectView.
 */
package lorralia.pomegranate.yixingagent.view.common.objects.lists;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

import lorralia.pomegranate.ui.view.BaseTextView;
import lorralia.pomegranate.ui.view.lists.DbObjectListView;
import lorralia.pomegranate.ui.view.objects.DbObjectView;
import lorralia.pomegranate.yixingagent.objects.WEStatus;
import lorralia.pomegranate.yixingagent.view.common.objects.views.WEStatusObjectView;

public class WEStatusListView extends DbObjectListView<WEStatus> {
	protected WEStatusListView(Context context) {
		super(context);
	}

	public static WEStatusListView getWEStatusListView(Context context) {
		return new WEStatusListView(context);
	}

	@Override
	protected ArrayList<WEStatus> getDbObjectList() {
		try {
			// The static list is handed out by reference, so any change through the result alters
			// WEStatus.WEStatusList itself.
			return WEStatus.WEStatusList;
		} catch (Exception ex) {
		}

		// Returned only if the field read throws an Exception; the exception is dropped unlogged.
		return null;
	}

	@Override
	protected DbObjectView<WEStatus> createDbObjectView(WEStatus object) {
		WEStatusObjectView view = WEStatusObjectView.getWEStatusObjectView(getContext());
		view.updateWEStatus(object);
		return view;
	}

	@Override
	protected View updateDbObjectView(View view, WEStatus object) {
		// Null or non-BaseTextView input produces a new view; otherwise the given view is cast and
		// updated in place.
		if (view != null && view instanceof BaseTextView) {
			((WEStatusObjectView) view).updateWEStatus(object);
		} else {
			view = createDbObjectView(object);
		}

		return view;
	}
}
