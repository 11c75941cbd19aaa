/*
 * Populates a DbObjectListView with OldType records fetched by a GetOldTypeListAction request and
 * shows each one in an OldTypeObjectView. getDbObjectList returns the response's list, or null
 * after logging any exception. createDbObjectView builds and fills a row, and updateDbObjectView
 * refills a row it is handed or delegates to createDbObjectView.
 */
package lorralia.pomegranate.yixingagent.view.common.objects.lists;

import android.content.Context;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;

import lorralia.pomegranate.ui.view.BaseTextView;
import lorralia.pomegranate.ui.view.lists.DbObjectListView;
import lorralia.pomegranate.ui.view.objects.DbObjectView;
import lorralia.pomegranate.yixingagent.actions.GetOldTypeListAction;
import lorralia.pomegranate.yixingagent.objects.OldType;
import lorralia.pomegranate.yixingagent.view.common.objects.views.OldTypeObjectView;

public class OldTypeListView  extends DbObjectListView<OldType> {
	protected OldTypeListView(Context context) {
		super(context);
	}

	public static OldTypeListView getOldTypeListView(Context context) {
		return new OldTypeListView(context);
	}

	@Override
	protected ArrayList<OldType> getDbObjectList() {
		try{
			// A new action object is created for each call, so every load issues its own request.
			return new GetOldTypeListAction().doRequest().getOldTypeList();
		}catch(Exception e){
			// The exception is swallowed after logging, leaving the null return as the only sign
			// of failure to the caller.
			Log.e("OldTypeListView", "Failed to load the OldType list", e);
			return null;
		}
	}

	@Override
	protected DbObjectView<OldType> createDbObjectView(OldType id_object) {
		OldTypeObjectView id_view = OldTypeObjectView.getOldTypeObjectView(getContext());
		id_view.updateOldType(id_object);
		return id_view;
	}

	@Override
	protected View updateDbObjectView(View id_view, OldType id_object) {
		if(id_view == null || !(id_view instanceof BaseTextView)){
			id_view = createDbObjectView(id_object);
		}else{
			((OldTypeObjectView)id_view).updateOldType(id_object);
		}
		return id_view;
	}
}
