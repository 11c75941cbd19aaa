/*
 * Item view for choosing a HallCount. It starts from a fixed static list of HallCount values, uses
 * a HallCountListView for picking, and shows values by name.
 */
package lorralia.pomegranate.yixingagent.view.common.objects.items;

import android.content.Context;

import lorralia.pomegranate.ui.view.items.DbObjectItemView;
import lorralia.pomegranate.ui.view.lists.DbObjectListView;
import lorralia.pomegranate.yixingagent.objects.HallCount;
import lorralia.pomegranate.yixingagent.view.common.objects.lists.HallCountListView;

public class HallCountItemView extends DbObjectItemView<HallCount> {

	protected HallCountItemView(Context context, boolean canReset) {
		super(context, canReset);
	}

	/**
	 * Attaches the static HallCount.HallCountList through setDbObjectList before returning. Views
	 * made by this factory therefore all share that preset list.
	 */
	public static HallCountItemView getHallCountItemView(Context context,
			boolean canReset) {
		final HallCountItemView hallCountItemView = new HallCountItemView(
				context, canReset);
		hallCountItemView.setDbObjectList(HallCount.HallCountList);
		return hallCountItemView;
	}

	/**
	 * Returns the list view built by HallCountListView.getHallCountListView for this context.
	 */
	@Override
	protected DbObjectListView<HallCount> getDbObjectListView(Context context) {
		return HallCountListView.getHallCountListView(context);
	}

	/**
	 * Null is rendered as "". Any other value is rendered as its name.
	 */
	@Override
	protected String getDisplayValue(HallCount value) {
		return value == null ? "" : value.getName();
	}
}
