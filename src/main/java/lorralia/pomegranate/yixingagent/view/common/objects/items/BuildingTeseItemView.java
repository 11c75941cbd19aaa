/*
 * Item view for choosing a BuildingTese. Through the DbObjectItemView hooks it provides a
 * BuildingTeseListView for picking and the name of a value as its shown text.
 */
package lorralia.pomegranate.yixingagent.view.common.objects.items;

import android.content.Context;

import lorralia.pomegranate.ui.view.items.DbObjectItemView;
import lorralia.pomegranate.ui.view.lists.DbObjectListView;
import lorralia.pomegranate.yixingagent.objects.BuildingTese;
import lorralia.pomegranate.yixingagent.view.common.objects.lists.BuildingTeseListView;

public class BuildingTeseItemView extends DbObjectItemView<BuildingTese> {

	protected BuildingTeseItemView(Context context, boolean canReset) {
		super(context, canReset);
	}

	/**
	 * The constructor is protected, so callers create instances through this factory. It adds no
	 * preset object list.
	 */
	public static BuildingTeseItemView getBuildingTeseItemView(Context context,
			boolean canReset) {
		final BuildingTeseItemView buildingTeseItemView = new BuildingTeseItemView(
				context, canReset);
		return buildingTeseItemView;
	}

	/**
	 * Returns whatever BuildingTeseListView.getBuildingTeseListView produces for the given
	 * context.
	 */
	@Override
	protected DbObjectListView<BuildingTese> getDbObjectListView(Context context) {
		return BuildingTeseListView.getBuildingTeseListView(context);
	}

	/**
	 * Null maps to an empty string. Any other value maps to its name.
	 */
	@Override
	protected String getDisplayValue(BuildingTese value) {
		return value == null ? "" : value.getName();
	}
}
