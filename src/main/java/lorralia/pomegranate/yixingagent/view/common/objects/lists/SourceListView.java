/*
 * Shows Source values as a list of views taken straight from the static Source.SourceList, with no
 * request. Each row is a SourceObjectView created from this view's context and filled with one
 * value. Existing views are refilled when they are BaseTextViews.
 */
package lorralia.pomegranate.yixingagent.view.common.objects.lists;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

import lorralia.pomegranate.ui.view.BaseTextView;
import lorralia.pomegranate.ui.view.lists.DbObjectListView;
import lorralia.pomegranate.ui.view.objects.DbObjectView;
import lorralia.pomegranate.yixingagent.objects.Source;
import lorralia.pomegranate.yixingagent.view.common.objects.views.SourceObjectView;

public class SourceListView extends DbObjectListView<Source> {
	protected SourceListView(Context context) {
		super(context);
	}

	public static SourceListView getSourceListView(Context context) {
		return new SourceListView(context);
	}

	@Override
	protected ArrayList<Source> getDbObjectList() {
		try {
			// The shared static list is returned by reference, so changes through the result
			// affect Source.SourceList itself.
			return Source.SourceList;
		} catch (Exception ex) {
		}

		// Returned only after an Exception from the field read, which the empty catch discards
		// without logging.
		return null;
	}

	@Override
	protected DbObjectView<Source> createDbObjectView(Source object) {
		SourceObjectView view = SourceObjectView.getSourceObjectView(getContext());
		view.updateSource(object);
		return view;
	}

	@Override
	protected View updateDbObjectView(View view, Source object) {
		// Null or non-BaseTextView views are replaced by a new SourceObjectView; otherwise the
		// given view is cast and updated.
		if (view != null && view instanceof BaseTextView) {
			((SourceObjectView) view).updateSource(object);
		} else {
			view = createDbObjectView(object);
		}

		return view;
	}
}
