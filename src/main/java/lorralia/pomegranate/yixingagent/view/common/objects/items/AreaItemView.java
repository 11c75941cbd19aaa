/*
 * Item view for choosing an Area. It plugs two hooks into DbObjectItemView: the list view that
 * offers the choices, and the text shown for a chosen value.
 */
package lorralia.pomegranate.yixingagent.view.common.objects.items;

import android.content.Context;

import lorralia.pomegranate.ui.view.items.DbObjectItemView;
import lorralia.pomegranate.ui.view.lists.DbObjectListView;
import lorralia.pomegranate.yixingagent.objects.Area;
import lorralia.pomegranate.yixingagent.view.common.objects.lists.AreaListView;

public class AreaItemView extends DbObjectItemView<Area> {

	protected AreaItemView(Context context, boolean canReset) {
		super(context, canReset);
	}

	/**
	 * The constructor is protected, so callers build instances here. No object list is preset,
	 * unlike the BalconyCount and HallCount views.
	 */
	public static AreaItemView getAreaItemView(Context context, boolean canReset) {
		final AreaItemView areaItemView = new AreaItemView(context, canReset);
		return areaItemView;
	}

	@Override
	protected DbObjectListView<Area> getDbObjectListView(Context context) {
		return AreaListView.getAreaListView(context);
	}

	/**
	 * A null value is shown as an empty string, so getName() is never called on null.
	 */
	@Override
	protected String getDisplayValue(Area value) {
		return value == null ? "" : value.getName();
	}
}
