/*
 * Item view for choosing a BuildingStatus. It links DbObjectItemView to a BuildingStatusListView
 * and shows a chosen value by its name.
 */
package lorralia.pomegranate.yixingagent.view.common.objects.items;

import android.content.Context;

import lorralia.pomegranate.ui.view.items.DbObjectItemView;
import lorralia.pomegranate.ui.view.lists.DbObjectListView;
import lorralia.pomegranate.yixingagent.objects.BuildingStatus;
import lorralia.pomegranate.yixingagent.view.common.objects.lists.BuildingStatusListView;

public class BuildingStatusItemView extends DbObjectItemView<BuildingStatus> {

	protected BuildingStatusItemView(Context context, boolean canReset) {
		super(context, canReset);
	}

	/**
	 * Factory over the protected constructor. canReset is passed straight to the base class, and
	 * no preset object list is set.
	 */
	public static BuildingStatusItemView getBuildingStatusItemView(
			Context context, boolean canReset) {
		final BuildingStatusItemView buildingStatusItemView = new BuildingStatusItemView(
				context, canReset);
		return buildingStatusItemView;
	}

	/**
	 * Each call asks BuildingStatusListView's factory for a list view, using the given context.
	 */
	@Override
	protected DbObjectListView<BuildingStatus> getDbObjectListView(
			Context context) {
		return BuildingStatusListView.getBuildingStatusListView(context);
	}

	/**
	 * An unset (null) value is rendered as "", so getName() is only reached for non-null values.
	 */
	@Override
	protected String getDisplayValue(BuildingStatus value) {
		return value == null ? "" : value.getName();
	}
}
