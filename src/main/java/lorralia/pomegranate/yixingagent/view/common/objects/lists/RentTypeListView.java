/*
 * Shows the static RentType.RentTypeList in a DbObjectListView, one RentTypeObjectView per entry,
 * without any request. The shared list is handed over directly. Each row is built and filled by
 * createDbObjectView, and updateDbObjectView refills a BaseTextView it is given or creates a fresh
 * row.
 */
package lorralia.pomegranate.yixingagent.view.common.objects.lists;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

import lorralia.pomegranate.ui.view.BaseTextView;
import lorralia.pomegranate.ui.view.lists.DbObjectListView;
import lorralia.pomegranate.ui.view.objects.DbObjectView;
import lorralia.pomegranate.yixingagent.objects.RentType;
import lorralia.pomegranate.yixingagent.view.common.objects.views.RentTypeObjectView;

public class RentTypeListView  extends DbObjectListView<RentType> {
	protected RentTypeListView(Context context) {
		super(context);
	}

	public static RentTypeListView getRentTypeListView(Context context) {
		return new RentTypeListView(context);
	}

	@Override
	protected ArrayList<RentType> getDbObjectList() {
		try{
			// Returning the field itself means the list view and any other holder of
			// RentType.RentTypeList share one list object.
			return RentType.RentTypeList;
		}catch(Exception e){
			return null;
		}
	}

	@Override
	protected DbObjectView<RentType> createDbObjectView(RentType id_object) {
		RentTypeObjectView id_view = RentTypeObjectView.getRentTypeObjectView(getContext());
		id_view.updateRentType(id_object);
		return id_view;
	}

	@Override
	protected View updateDbObjectView(View id_view, RentType id_object) {
		if(id_view == null || !(id_view instanceof BaseTextView)){
			id_view = createDbObjectView(id_object);
		}else{
			((RentTypeObjectView)id_view).updateRentType(id_object);
		}
		return id_view;
	}
}
