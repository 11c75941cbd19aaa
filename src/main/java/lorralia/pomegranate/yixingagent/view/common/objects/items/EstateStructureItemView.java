/*
 * Item view for choosing an EstateStructure. Through the DbObjectItemView hooks it provides an
 * EstateStructureListView for picking and the value's name as display text.
 */
package lorralia.pomegranate.yixingagent.view.common.objects.items;

import android.content.Context;

import lorralia.pomegranate.ui.view.items.DbObjectItemView;
import lorralia.pomegranate.ui.view.lists.DbObjectListView;
import lorralia.pomegranate.yixingagent.objects.EstateStructure;
import lorralia.pomegranate.yixingagent.view.common.objects.lists.EstateStructureListView;

public class EstateStructureItemView extends DbObjectItemView<EstateStructure> {

	protected EstateStructureItemView(Context context, boolean canReset) {
		super(context, canReset);
	}

	/**
	 * Since the constructor is protected, instances are made here. canReset is passed through, and
	 * no preset object list is set.
	 */
	public static EstateStructureItemView getEstateStructureItemView(
			Context context, boolean canReset) {
		final EstateStructureItemView estateStructureItemView = new EstateStructureItemView(
				context, canReset);
		return estateStructureItemView;
	}

	/**
	 * Asks EstateStructureListView's factory for the list view, using the context the base class
	 * provides.
	 */
	@Override
	protected DbObjectListView<EstateStructure> getDbObjectListView(
			Context context) {
		return EstateStructureListView.getEstateStructureListView(context);
	}

	/**
	 * Null becomes the empty string, so an unset value never causes a NullPointerException here.
	 */
	@Override
	protected String getDisplayValue(EstateStructure value) {
		return value == null ? "" : value.getName();
	}
}
