/*
 * Item view for choosing a BuildingDecoration. It supplies DbObjectItemView with the matching list
 * view and with the display text for a value, which is its name or blank when null.
 */
package lorralia.pomegranate.yixingagent.view.common.objects.items;

import android.content.Context;

import lorralia.pomegranate.ui.view.items.DbObjectItemView;
import lorralia.pomegranate.ui.view.lists.DbObjectListView;
import lorralia.pomegranate.yixingagent.objects.BuildingDecoration;
import lorralia.pomegranate.yixingagent.view.common.objects.lists.BuildingDecorationListView;

public class BuildingDecorationItemView extends
		DbObjectItemView<BuildingDecoration> {

	protected BuildingDecorationItemView(Context context, boolean canReset) {
		super(context, canReset);
	}

	/**
	 * Wraps the protected constructor and passes both arguments through unchanged. Unlike the
	 * GarageProperty view, it sets no preset object list.
	 */
	public static BuildingDecorationItemView getBuildingDecorationItemView(
			Context context, boolean canReset) {
		final BuildingDecorationItemView buildingDecorationItemView = new BuildingDecorationItemView(
				context, canReset);
		return buildingDecorationItemView;
	}

	/**
	 * The list view comes from BuildingDecorationListView's factory, built with the context that
	 * the base class passes in.
	 */
	@Override
	protected DbObjectListView<BuildingDecoration> getDbObjectListView(
			Context context) {
		return BuildingDecorationListView
				.getBuildingDecorationListView(context);
	}

	/**
	 * Returns getName() for a value and "" for null, so the shown text is never null.
	 */
	@Override
	protected String getDisplayValue(BuildingDecoration value) {
		return value == null ? "" : value.getName();
	}
}
