/*
 * Specialises the generic database-object item view for RentType records. The factory builds the
 * view and attaches the static RentType.RentTypeList; getDisplayValue renders a record by name and
 * getDbObjectListView returns a RentTypeListView.
 */
package lorralia.pomegranate.yixingagent.view.common.objects.items;

import android.content.Context;

import lorralia.pomegranate.ui.view.items.DbObjectItemView;
import lorralia.pomegranate.ui.view.lists.DbObjectListView;
import lorralia.pomegranate.yixingagent.objects.RentType;
import lorralia.pomegranate.yixingagent.view.common.objects.lists.RentTypeListView;

public class RentTypeItemView extends DbObjectItemView<RentType>{
	protected RentTypeItemView(Context context,boolean isReadOnly){
		super(context,isReadOnly);
	}
	public static RentTypeItemView getRentTypeItemView(Context context,boolean isReadOnly){
		RentTypeItemView rendTypeItemView = new RentTypeItemView(context,isReadOnly);
		// The list is attached in the factory rather than the constructor, so code calling the
		// protected constructor directly gets no list from this class.
		rendTypeItemView.setDbObjectList(RentType.RentTypeList);
		return rendTypeItemView;
	}
	@Override
	protected String getDisplayValue(RentType rentType) {
		return (rentType==null)?"":rentType.getName();
	}

	@Override
	protected DbObjectListView<RentType> getDbObjectListView(Context context) {
		return RentTypeListView.getRentTypeListView(context);
	}

}
