/*
 * Item view for choosing a GarageType. It connects DbObjectItemView to a GarageTypeListView and
 * displays each value by its name.
 */
package lorralia.pomegranate.yixingagent.view.common.objects.items;

import android.content.Context;

import lorralia.pomegranate.ui.view.items.DbObjectItemView;
import lorralia.pomegranate.ui.view.lists.DbObjectListView;
import lorralia.pomegranate.yixingagent.objects.GarageType;
import lorralia.pomegranate.yixingagent.view.common.objects.lists.GarageTypeListView;

public class GarageTypeItemView extends DbObjectItemView<GarageType> {

	protected GarageTypeItemView(Context context, boolean canReset) {
		super(context, canReset);
	}

	/**
	 * Factory wrapping the protected constructor. Unlike the GarageProperty view, it presets no
	 * object list.
	 */
	public static GarageTypeItemView getGarageTypeItemView(Context context,
			boolean canReset) {
		final GarageTypeItemView garageTypeItemView = new GarageTypeItemView(
				context, canReset);
		return garageTypeItemView;
	}

	/**
	 * The list view comes from GarageTypeListView's factory, using the context passed in.
	 */
	@Override
	protected DbObjectListView<GarageType> getDbObjectListView(Context context) {
		return GarageTypeListView.getGarageTypeListView(context);
	}

	/**
	 * An unset (null) value is shown as an empty string instead of being dereferenced.
	 */
	@Override
	protected String getDisplayValue(GarageType value) {
		return value == null ? "" : value.getName();
	}
}
