/*
 * Item view for choosing a BuildingType. It hooks a BuildingTypeListView into DbObjectItemView and
 * displays each value by its name.
 */
package lorralia.pomegranate.yixingagent.view.common.objects.items;

import android.content.Context;

import lorralia.pomegranate.ui.view.items.DbObjectItemView;
import lorralia.pomegranate.ui.view.lists.DbObjectListView;
import lorralia.pomegranate.yixingagent.objects.BuildingType;
import lorralia.pomegranate.yixingagent.view.common.objects.lists.BuildingTypeListView;

public class BuildingTypeItemView extends DbObjectItemView<BuildingType> {

	protected BuildingTypeItemView(Context context, boolean canReset) {
		super(context, canReset);
	}

	/**
	 * Wraps the protected constructor and returns the result without presetting an object list.
	 */
	public static BuildingTypeItemView getBuildingTypeItemView(Context context,
			boolean canReset) {
		final BuildingTypeItemView buildingTypeItemView = new BuildingTypeItemView(
				context, canReset);
		return buildingTypeItemView;
	}

	/**
	 * The context from the base class goes to BuildingTypeListView's factory, and its list view is
	 * returned.
	 */
	@Override
	protected DbObjectListView<BuildingType> getDbObjectListView(Context context) {
		return BuildingTypeListView.getBuildingTypeListView(context);
	}

	/**
	 * Because null is shown as "", the displayed text stays non-null even when no value is set.
	 */
	@Override
	protected String getDisplayValue(BuildingType value) {
		return value == null ? "" : value.getName();
	}
}
