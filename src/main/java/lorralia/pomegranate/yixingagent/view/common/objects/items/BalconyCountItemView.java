/*
 * Item view for choosing a BalconyCount. It gives DbObjectItemView a BalconyCountListView for
 * picking and shows each value by its name.
 */
package lorralia.pomegranate.yixingagent.view.common.objects.items;

import android.content.Context;

import lorralia.pomegranate.ui.view.items.DbObjectItemView;
import lorralia.pomegranate.ui.view.lists.DbObjectListView;
import lorralia.pomegranate.yixingagent.objects.BalconyCount;
import lorralia.pomegranate.yixingagent.view.common.objects.lists.BalconyCountListView;

public class BalconyCountItemView extends DbObjectItemView<BalconyCount> {

	protected BalconyCountItemView(Context context, boolean canReset) {
		super(context, canReset);
	}

	/**
	 * Before returning, the view is given the static BalconyCount.BalconyCountList through
	 * setDbObjectList. Views built this way therefore start with that fixed list.
	 */
	public static BalconyCountItemView getBalconyCountItemView(Context context, boolean canReset) {
		final BalconyCountItemView balconyCountItemView = new BalconyCountItemView(context, canReset);
		balconyCountItemView.setDbObjectList(BalconyCount.BalconyCountList);
		return balconyCountItemView;
	}

	/**
	 * Hands the context to BalconyCountListView's own factory method and returns its result.
	 */
	@Override
	protected DbObjectListView<BalconyCount> getDbObjectListView(Context context) {
		return BalconyCountListView.getBalconyCountListView(context);
	}

	/**
	 * Null turns into an empty string, so an unset value shows blank text instead of raising a
	 * NullPointerException.
	 */
	@Override
	protected String getDisplayValue(BalconyCount value) {
		return value == null ? "" : value.getName();
	}
}
