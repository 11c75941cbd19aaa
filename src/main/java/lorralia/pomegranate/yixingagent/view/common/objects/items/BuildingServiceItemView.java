/*
 * Item view for choosing a BuildingService. It fills the two hooks of DbObjectItemView: one
 * supplies a BuildingServiceListView and the other turns a value into its name for display.
 */
package lorralia.pomegranate.yixingagent.view.common.objects.items;

import android.content.Context;

import lorralia.pomegranate.ui.view.items.DbObjectItemView;
import lorralia.pomegranate.ui.view.lists.DbObjectListView;
import lorralia.pomegranate.yixingagent.objects.BuildingService;
import lorralia.pomegranate.yixingagent.view.common.objects.lists.BuildingServiceListView;

public class BuildingServiceItemView extends
		DbObjectItemView<BuildingService> {

	protected BuildingServiceItemView(Context context, boolean canReset) {
		super(context, canReset);
	}

	/**
	 * Factory that calls the protected constructor and returns the view as built. No object list
	 * is attached here.
	 */
	public static BuildingServiceItemView getBuildingServiceItemView(
			Context context, boolean canReset) {
		final BuildingServiceItemView buildingServiceItemView = new BuildingServiceItemView(
				context, canReset);
		return buildingServiceItemView;
	}

	/**
	 * Delegates to BuildingServiceListView.getBuildingServiceListView with the supplied context.
	 */
	@Override
	protected DbObjectListView<BuildingService> getDbObjectListView(
			Context context) {
		return BuildingServiceListView
				.getBuildingServiceListView(context);
	}

	/**
	 * For null the result is the empty string. Otherwise it is the value's name.
	 */
	@Override
	protected String getDisplayValue(BuildingService value) {
		return value == null ? "" : value.getName();
	}
}
