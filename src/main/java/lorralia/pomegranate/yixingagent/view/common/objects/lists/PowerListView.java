/*
 * Fetches Power records with a GetPowerListAction request and shows them in a DbObjectListView,
 * one PowerObjectView each. Failures during the request are logged and reported as a null list.
 * Row views are created and filled per record, or refilled in place when a reusable BaseTextView
 * is passed in.
 */
package lorralia.pomegranate.yixingagent.view.common.objects.lists;

import android.content.Context;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;

import lorralia.pomegranate.ui.view.BaseTextView;
import lorralia.pomegranate.ui.view.lists.DbObjectListView;
import lorralia.pomegranate.ui.view.objects.DbObjectView;
import lorralia.pomegranate.yixingagent.actions.GetPowerListAction;
import lorralia.pomegranate.yixingagent.objects.Power;
import lorralia.pomegranate.yixingagent.view.common.objects.views.PowerObjectView;

public class PowerListView  extends DbObjectListView<Power> {
	protected PowerListView(Context context) {
		super(context);
	}

	public static PowerListView getPowerListView(Context context) {
		return new PowerListView(context);
	}

	@Override
	protected ArrayList<Power> getDbObjectList() {
		try{
			// Each load issues its own request through a newly created action.
			return new GetPowerListAction().doRequest().getPowerList();
		}catch(Exception e){
			Log.e("PowerListView", "Failed to get power list", e);
			return null;
		}
	}

	@Override
	protected DbObjectView<Power> createDbObjectView(Power id_object) {
		PowerObjectView id_view = PowerObjectView.getPowerObjectView(getContext());
		id_view.updatePower(id_object);
		return id_view;
	}

	@Override
	protected View updateDbObjectView(View id_view, Power id_object) {
		// Passing null here always yields a freshly built row view.
		if(id_view == null || !(id_view instanceof BaseTextView)){
			id_view = createDbObjectView(id_object);
		}else{
			((PowerObjectView)id_view).updatePower(id_object);
		}
		return id_view;
	}
}
