/*
 * Provides Peitao records, loaded through a GetPeitaoListAction request, to a DbObjectListView and
 * draws each with a PeitaoObjectView. A failed load is logged under the PeitaoListView tag and
 * turned into a null list. Rows are created and filled by createDbObjectView, and
 * updateDbObjectView refills a handed-in BaseTextView or falls back to creating one.
 */
package lorralia.pomegranate.yixingagent.view.common.objects.lists;

import android.content.Context;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;

import lorralia.pomegranate.ui.view.BaseTextView;
import lorralia.pomegranate.ui.view.lists.DbObjectListView;
import lorralia.pomegranate.ui.view.objects.DbObjectView;
import lorralia.pomegranate.yixingagent.actions.GetPeitaoListAction;
import lorralia.pomegranate.yixingagent.objects.Peitao;
import lorralia.pomegranate.yixingagent.view.common.objects.views.PeitaoObjectView;

public class PeitaoListView  extends DbObjectListView<Peitao> {
	protected PeitaoListView(Context context) {
		super(context);
	}

	public static PeitaoListView getPeitaoListView(Context context) {
		return new PeitaoListView(context);
	}

	@Override
	protected ArrayList<Peitao> getDbObjectList() {
		try{
			return new GetPeitaoListAction().doRequest().getPeitaoList();
		}catch(Exception e){
			Log.e("PeitaoListView", "Failed to get peitao list", e);
			return null;
		}
	}

	@Override
	protected DbObjectView<Peitao> createDbObjectView(Peitao id_object) {
		// The row is built from this list view's Context and given its data before being returned.
		PeitaoObjectView id_view = PeitaoObjectView.getPeitaoObjectView(getContext());
		id_view.updatePeitao(id_object);
		return id_view;
	}

	@Override
	protected View updateDbObjectView(View id_view, Peitao id_object) {
		if(id_view == null || !(id_view instanceof BaseTextView)){
			id_view = createDbObjectView(id_object);
		}else{
			((PeitaoObjectView)id_view).updatePeitao(id_object);
		}
		return id_view;
	}
}
