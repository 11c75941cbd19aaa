/*
 * Specialises the generic database-object item view for RoomCount records. getRoomCountItemView
 * builds the view and attaches the static RoomCount.RoomCountList, getDisplayValue shows a
 * record's name, and getDbObjectListView returns a RoomCountListView.
 */
package lorralia.pomegranate.yixingagent.view.common.objects.items;

import android.content.Context;

import lorralia.pomegranate.ui.view.items.DbObjectItemView;
import lorralia.pomegranate.ui.view.lists.DbObjectListView;
import lorralia.pomegranate.yixingagent.objects.RoomCount;
import lorralia.pomegranate.yixingagent.view.common.objects.lists.RoomCountListView;

public class RoomCountItemView extends DbObjectItemView<RoomCount>{
	protected RoomCountItemView(Context context,boolean isReadOnly){
		super(context,isReadOnly);
	}
	public static RoomCountItemView getRoomCountItemView(Context context,boolean isReadOnly){
		RoomCountItemView roomCountItemView = new RoomCountItemView(context, isReadOnly);
		// Each view made here receives whatever RoomCount.RoomCountList references at the time of
		// the call.
		roomCountItemView.setDbObjectList(RoomCount.RoomCountList);
		return roomCountItemView;
	}
	@Override
	protected String getDisplayValue(RoomCount roomCount) {
		// Null gives an empty string.
		return (roomCount==null)?"":roomCount.getName();
	}
	@Override
	protected DbObjectListView<RoomCount> getDbObjectListView(Context context) {
		return RoomCountListView.getRoomCountListView(context);
	}
}
