/*
 * Renders the static InfoHands.InfoHandsList in a DbObjectListView, drawing each item with an
 * InfoHandsObjectView. No request is made: the shared list is returned as is, a row view is built
 * and filled per item, and a passed-in BaseTextView is refilled instead of being replaced.
 */
package lorralia.pomegranate.yixingagent.view.common.objects.lists;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

import lorralia.pomegranate.ui.view.BaseTextView;
import lorralia.pomegranate.ui.view.lists.DbObjectListView;
import lorralia.pomegranate.ui.view.objects.DbObjectView;
import lorralia.pomegranate.yixingagent.objects.InfoHands;
import lorralia.pomegranate.yixingagent.view.common.objects.views.InfoHandsObjectView;

public class InfoHandsListView  extends DbObjectListView<InfoHands> {
	protected InfoHandsListView(Context context) {
		super(context);
	}

	public static InfoHandsListView getInfoHandsListView(Context context) {
		return new InfoHandsListView(context);
	}

	@Override
	protected ArrayList<InfoHands> getDbObjectList() {
		try{
			return InfoHands.InfoHandsList;
		}catch(Exception e){
			return null;
		}
	}

	@Override
	protected DbObjectView<InfoHands> createDbObjectView(InfoHands id_object) {
		InfoHandsObjectView id_view = InfoHandsObjectView.getInfoHandsObjectView(getContext());
		id_view.updateInfoHands(id_object);
		return id_view;
	}

	@Override
	protected View updateDbObjectView(View id_view, InfoHands id_object) {
		// When the view given is null or not a BaseTextView, the returned view is a new one, so
		// callers must use the return value rather than the argument.
		if(id_view == null || !(id_view instanceof BaseTextView)){
			id_view = createDbObjectView(id_object);
		}else{
			((InfoHandsObjectView)id_view).updateInfoHands(id_object);
		}
		return id_view;
	}
}
