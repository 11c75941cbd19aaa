/*
 * Shows the entries of the static HallCount.HallCountList in a DbObjectListView, one
 * HallCountObjectView per entry, with no request involved. getDbObjectList hands that shared list
 * over directly. createDbObjectView builds and fills a row, and updateDbObjectView refills a
 * reusable row or builds a new one.
 */
package lorralia.pomegranate.yixingagent.view.common.objects.lists;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

import lorralia.pomegranate.ui.view.BaseTextView;
import lorralia.pomegranate.ui.view.lists.DbObjectListView;
import lorralia.pomegranate.ui.view.objects.DbObjectView;
import lorralia.pomegranate.yixingagent.objects.HallCount;
import lorralia.pomegranate.yixingagent.view.common.objects.views.HallCountObjectView;

public class HallCountListView  extends DbObjectListView<HallCount> {
	protected HallCountListView(Context context) {
		super(context);
	}

	public static HallCountListView getHallCountListView(Context context) {
		return new HallCountListView(context);
	}

	@Override
	protected ArrayList<HallCount> getDbObjectList() {
		try{
			// Returns the field's own list, so its contents are whatever was last stored there,
			// and a null field gives a null result.
			return HallCount.HallCountList;
		}catch(Exception e){
			return null;
		}
	}

	@Override
	protected DbObjectView<HallCount> createDbObjectView(HallCount id_object) {
		HallCountObjectView id_view = HallCountObjectView.getHallCountObjectView(getContext());
		id_view.updateHallCount(id_object);
		return id_view;
	}

	@Override
	protected View updateDbObjectView(View id_view, HallCount id_object) {
		if(id_view == null || !(id_view instanceof BaseTextView)){
			id_view = createDbObjectView(id_object);
		}else{
			((HallCountObjectView)id_view).updateHallCount(id_object);
		}
		return id_view;
	}
}
