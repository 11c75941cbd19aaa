/*
 * Specialises the generic database-object item view for ToiletCount records. The factory
 * constructs the view and attaches the static ToiletCount.ToiletCountList, getDisplayValue renders
 * a record by name, and getDbObjectListView returns a ToiletCountListView.
 */
package lorralia.pomegranate.yixingagent.view.common.objects.items;

import android.content.Context;

import lorralia.pomegranate.ui.view.items.DbObjectItemView;
import lorralia.pomegranate.ui.view.lists.DbObjectListView;
import lorralia.pomegranate.yixingagent.objects.ToiletCount;
import lorralia.pomegranate.yixingagent.view.common.objects.lists.ToiletCountListView;

public class ToiletCountItemView extends DbObjectItemView<ToiletCount>{
	protected ToiletCountItemView(Context context,boolean isReadOnly){
		super(context,isReadOnly);
	}
	public static ToiletCountItemView getToiletCountItemView(Context context,boolean isReadOnly){
		ToiletCountItemView toiletCountItemView = new ToiletCountItemView(context, isReadOnly);
		// Set in the factory, not the constructor, so a view built through the protected
		// constructor has no list from this class.
		toiletCountItemView.setDbObjectList(ToiletCount.ToiletCountList);
		return toiletCountItemView;
	}
	@Override
	protected String getDisplayValue(ToiletCount toiletCount) {
		return (toiletCount==null)?"":toiletCount.getName();
	}

	@Override
	protected DbObjectListView<ToiletCount> getDbObjectListView(Context context) {
		return ToiletCountListView.getToiletCountListView(context);
	}

}
