/*
 * Specialises the generic database-object item view for Rights records: names are the display text
 * and RightsListView supplies the list view. The factory simply wraps the protected constructor
 * without attaching an object list.
 */
package lorralia.pomegranate.yixingagent.view.common.objects.items;

import android.content.Context;

import lorralia.pomegranate.ui.view.items.DbObjectItemView;
import lorralia.pomegranate.ui.view.lists.DbObjectListView;
import lorralia.pomegranate.yixingagent.objects.Rights;
import lorralia.pomegranate.yixingagent.view.common.objects.lists.RightsListView;

public class RightsItemView extends DbObjectItemView<Rights> {

	protected RightsItemView(Context context, boolean isReadOnly) {
		super(context, isReadOnly);
	}
	public static RightsItemView getRightsItemView(Context context,boolean isReadOnly){
		RightsItemView rightsItemView = new RightsItemView(context, isReadOnly);
		return rightsItemView;
	}
	@Override
	protected String getDisplayValue(Rights rights) {
		// Null becomes an empty string, avoiding a call on a null reference.
		return (rights==null)?"":rights.getName();
	}
	@Override
	protected DbObjectListView<Rights> getDbObjectListView(Context context) {
		return RightsListView.getRightsListView(context);
	}
}
