/*
 * Supplies a DbObjectListView with FireControl entries fetched by a GetFireControlListAction
 * request, and renders each entry through a FireControlObjectView. getDbObjectList yields the
 * fetched list, or null after logging a failure. createDbObjectView builds and fills a new row
 * view, and updateDbObjectView either refills a view it is handed or falls back to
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
import lorralia.pomegranate.yixingagent.actions.GetFireControlListAction;
import lorralia.pomegranate.yixingagent.objects.FireControl;
import lorralia.pomegranate.yixingagent.view.common.objects.views.FireControlObjectView;

public class FireControlListView  extends DbObjectListView<FireControl> {
	protected FireControlListView(Context context) {
		super(context);
	}

	/**
	 * The constructor is protected, so code outside this package and its subclasses gets instances
	 * through this factory.
	 */
	public static FireControlListView getFireControlListView(Context context) {
		return new FireControlListView(context);
	}

	@Override
	protected ArrayList<FireControl> getDbObjectList() {
		try{
			// Any exception from the request, including a failed cast of its result, is logged,
			// and null is returned instead.
			return new GetFireControlListAction().doRequest().getFireControlList();
		}catch(Exception e){
			Log.e("FireControlListView", "GetFireControlListAction request failed", e);
			return null;
		}
	}

	@Override
	protected DbObjectView<FireControl> createDbObjectView(FireControl id_object) {
		FireControlObjectView id_view = FireControlObjectView.getFireControlObjectView(getContext());
		id_view.updateFireControl(id_object);
		return id_view;
	}

	@Override
	protected View updateDbObjectView(View id_view, FireControl id_object) {
		// A missing view, or one that is not a BaseTextView, is not refilled, so a fresh view is
		// built for the entry instead.
		if(id_view == null || !(id_view instanceof BaseTextView)){
			id_view = createDbObjectView(id_object);
		}else{
			((FireControlObjectView)id_view).updateFireControl(id_object);
		}
		return id_view;
	}
}
