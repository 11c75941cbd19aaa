/*
 * Specialises the generic database-object item view for Power records: getDisplayValue shows a
 * record's name and getDbObjectListView builds a PowerListView. The factory only wraps the
 * protected constructor and attaches no object list.
 */
package lorralia.pomegranate.yixingagent.view.common.objects.items;

import android.content.Context;

import lorralia.pomegranate.ui.view.items.DbObjectItemView;
import lorralia.pomegranate.ui.view.lists.DbObjectListView;
import lorralia.pomegranate.yixingagent.objects.Power;
import lorralia.pomegranate.yixingagent.view.common.objects.lists.PowerListView;

public class PowerItemView extends DbObjectItemView<Power>{
	protected PowerItemView(Context context,boolean isReadOnly){
		super(context,isReadOnly);
	}
	public static PowerItemView getPowerItemView(Context context,boolean isReadOnly){
		PowerItemView powerItemView = new PowerItemView(context,isReadOnly);
		return powerItemView;
	}
	@Override
	protected String getDisplayValue(Power power) {
		// Null input returns an empty string instead of being dereferenced.
		return (power==null)?"":power.getName();
	}
	@Override
	protected DbObjectListView<Power> getDbObjectListView(Context context) {
		return PowerListView.getPowerListView(context);
	}
}
