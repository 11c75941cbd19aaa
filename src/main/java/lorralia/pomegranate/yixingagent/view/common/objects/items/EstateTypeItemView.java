/*
 * Item view for choosing an EstateType. It hooks an EstateTypeListView into DbObjectItemView and
 * displays values by name.
 */
package lorralia.pomegranate.yixingagent.view.common.objects.items;

import android.content.Context;

import lorralia.pomegranate.ui.view.items.DbObjectItemView;
import lorralia.pomegranate.ui.view.lists.DbObjectListView;
import lorralia.pomegranate.yixingagent.objects.EstateType;
import lorralia.pomegranate.yixingagent.view.common.objects.lists.EstateTypeListView;

public class EstateTypeItemView extends DbObjectItemView<EstateType> {

	protected EstateTypeItemView(Context context, boolean canReset) {
		super(context, canReset);
	}

	/**
	 * Factory wrapping the protected constructor. Unlike the count views, it presets no object
	 * list.
	 */
	public static EstateTypeItemView getEstateTypeItemView(Context context,
			boolean canReset) {
		final EstateTypeItemView estateTypeItemView = new EstateTypeItemView(
				context, canReset);
		return estateTypeItemView;
	}

	/**
	 * Returns the list view made by EstateTypeListView.getEstateTypeListView for this context.
	 */
	@Override
	protected DbObjectListView<EstateType> getDbObjectListView(Context context) {
		return EstateTypeListView.getEstateTypeListView(context);
	}

	/**
	 * For null the displayed text is "". Otherwise it is the value's name.
	 */
	@Override
	protected String getDisplayValue(EstateType value) {
		return value == null ? "" : value.getName();
	}
}
