/*
 * Specialises the generic database-object item view for RoomType records, showing each by its name
 * and building a RoomTypeListView on request. The factory only calls the protected constructor; no
 * object list is attached here.
 */
package lorralia.pomegranate.yixingagent.view.common.objects.items;

import android.content.Context;

import lorralia.pomegranate.ui.view.items.DbObjectItemView;
import lorralia.pomegranate.ui.view.lists.DbObjectListView;
import lorralia.pomegranate.yixingagent.objects.RoomType;
import lorralia.pomegranate.yixingagent.view.common.objects.lists.RoomTypeListView;

public class RoomTypeItemView extends DbObjectItemView<RoomType> {
	protected RoomTypeItemView(Context context, boolean isReadOnly) {
		super(context, isReadOnly);
	}
	public static RoomTypeItemView getRoomTypeItemView(Context context,boolean isReadOnly){
		RoomTypeItemView roomTypeItemView = new RoomTypeItemView(context, isReadOnly);
		return roomTypeItemView;
	}
	@Override
	protected String getDisplayValue(RoomType roomType) {
		// An empty string stands in for a null record so getName is skipped.
		return (roomType==null)?"":roomType.getName();
	}
	@Override
	protected DbObjectListView<RoomType> getDbObjectListView(Context context) {
		return RoomTypeListView.getRoomTypeListView(context);
	}
}
