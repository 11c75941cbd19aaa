/*
 * Specialises the generic database-object item view for Tese records, using each record's name as
 * display text and a TeseListView as the list view. The factory wraps the protected constructor
 * and attaches no object list.
 */
package lorralia.pomegranate.yixingagent.view.common.objects.items;

import android.content.Context;

import lorralia.pomegranate.ui.view.items.DbObjectItemView;
import lorralia.pomegranate.ui.view.lists.DbObjectListView;
import lorralia.pomegranate.yixingagent.objects.Tese;
import lorralia.pomegranate.yixingagent.view.common.objects.lists.TeseListView;

public class TeseItemView extends DbObjectItemView<Tese>{
	protected TeseItemView(Context context,boolean isReadOnly){
		super(context,isReadOnly);
	}
	public static TeseItemView getTeseItemView(Context context,boolean isReadOnly){
		TeseItemView teseItemView = new TeseItemView(context,isReadOnly);
		return teseItemView;
	}
	@Override
	protected String getDisplayValue(Tese tese) {
		// Null maps to an empty string.
		return (tese==null)?"":tese.getName();
	}
	@Override
	protected DbObjectListView<Tese> getDbObjectListView(Context context) {
		return TeseListView.getTeseListView(context);
	}
}
