/*
 * Item view for choosing a Floor. It supplies a FloorListView and a name-based display string to
 * DbObjectItemView.
 */
package lorralia.pomegranate.yixingagent.view.common.objects.items;

import android.content.Context;

import lorralia.pomegranate.ui.view.items.DbObjectItemView;
import lorralia.pomegranate.ui.view.lists.DbObjectListView;
import lorralia.pomegranate.yixingagent.objects.Floor;
import lorralia.pomegranate.yixingagent.view.common.objects.lists.FloorListView;

public class FloorItemView extends DbObjectItemView<Floor> {

	protected FloorItemView(Context context, boolean canReset) {
		super(context, canReset);
	}

	/**
	 * Factory over the protected constructor. No object list is set.
	 */
	public static FloorItemView getFloorItemView(Context context,
			boolean canReset) {
		final FloorItemView floorItemView = new FloorItemView(context, canReset);
		return floorItemView;
	}

	/**
	 * The list view is produced by FloorListView.getFloorListView with the given context.
	 */
	@Override
	protected DbObjectListView<Floor> getDbObjectListView(Context context) {
		return FloorListView.getFloorListView(context);
	}

	/**
	 * Null maps to "", so the displayed text is never null.
	 */
	@Override
	protected String getDisplayValue(Floor value) {
		return value == null ? "" : value.getName();
	}
}
