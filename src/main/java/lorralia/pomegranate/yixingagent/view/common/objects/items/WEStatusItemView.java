/*
 * Specialises the generic database-object item view for WEStatus records. getWEStatusItemView
 * builds the view and attaches the static WEStatus.WEStatusList; getDisplayValue shows a record's
 * name and getDbObjectListView builds a WEStatusListView.
 */
package lorralia.pomegranate.yixingagent.view.common.objects.items;

import android.content.Context;

import lorralia.pomegranate.ui.view.items.DbObjectItemView;
import lorralia.pomegranate.ui.view.lists.DbObjectListView;
import lorralia.pomegranate.yixingagent.objects.WEStatus;
import lorralia.pomegranate.yixingagent.view.common.objects.lists.WEStatusListView;

public class WEStatusItemView extends DbObjectItemView<WEStatus>{
	protected WEStatusItemView(Context context,boolean isReadOnly){
		super(context,isReadOnly);
	}
	public static WEStatusItemView getWEStatusItemView(Context context,boolean isReadOnly){
		WEStatusItemView weStatusItemView = new WEStatusItemView(context,isReadOnly);
		// The static field is read at call time, so each new view gets the list it currently
		// references.
		weStatusItemView.setDbObjectList(WEStatus.WEStatusList);
		return weStatusItemView;
	}
	@Override
	protected String getDisplayValue(WEStatus weStatus) {
		// Returns an empty string for null rather than calling getName on it.
		return (weStatus==null)?"":weStatus.getName();
	}
	@Override
	protected DbObjectListView<WEStatus> getDbObjectListView(Context context) {
		return WEStatusListView.getWEStatusListView(context);
	}
	
}
