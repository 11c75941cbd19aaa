/*
 * Item view for choosing a GarageProperty. It preloads a fixed static list of choices, pairs the
 * view with a GaragePropertyListView, and shows values by name.
 */
package lorralia.pomegranate.yixingagent.view.common.objects.items;

import android.content.Context;

import lorralia.pomegranate.ui.view.items.DbObjectItemView;
import lorralia.pomegranate.ui.view.lists.DbObjectListView;
import lorralia.pomegranate.yixingagent.objects.GarageProperty;
import lorralia.pomegranate.yixingagent.view.common.objects.lists.GaragePropertyListView;

public class GaragePropertyItemView extends DbObjectItemView<GarageProperty> {

	protected GaragePropertyItemView(Context context, boolean canReset) {
		super(context, canReset);
	}

	/**
	 * The view is given the static GarageProperty.GaragePropertyList before it is returned. Every
	 * view built through this factory therefore starts with that list.
	 */
	public static GaragePropertyItemView getGaragePropertyItemView(
			Context context, boolean canReset) {
		final GaragePropertyItemView garagePropertyItemView = new GaragePropertyItemView(
				context, canReset);
		garagePropertyItemView.setDbObjectList(GarageProperty.GaragePropertyList);
		return garagePropertyItemView;
	}

	/**
	 * Delegates to GaragePropertyListView.getGaragePropertyListView with the supplied context.
	 */
	@Override
	protected DbObjectListView<GarageProperty> getDbObjectListView(
			Context context) {
		return GaragePropertyListView.getGaragePropertyListView(context);
	}

	/**
	 * Returns "" for null and getName() otherwise.
	 */
	@Override
	protected String getDisplayValue(GarageProperty value) {
		return value == null ? "" : value.getName();
	}
}
