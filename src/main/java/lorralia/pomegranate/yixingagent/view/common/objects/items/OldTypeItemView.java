/*
 * Item view for choosing an OldType. It hooks an OldTypeListView into DbObjectItemView and
 * displays values by their names.
 */
package lorralia.pomegranate.yixingagent.view.common.objects.items;

import android.content.Context;

import lorralia.pomegranate.ui.view.items.DbObjectItemView;
import lorralia.pomegranate.ui.view.lists.DbObjectListView;
import lorralia.pomegranate.yixingagent.objects.OldType;
import lorralia.pomegranate.yixingagent.view.common.objects.lists.OldTypeListView;

public class OldTypeItemView extends DbObjectItemView<OldType> {

	protected OldTypeItemView(Context context, boolean canReset) {
		super(context, canReset);
	}

	/**
	 * Factory over the protected constructor. The view is returned with no preset object list.
	 */
	public static OldTypeItemView getOldTypeItemView(Context context,
			boolean canReset) {
		final OldTypeItemView oldTypeItemView = new OldTypeItemView(context,
				canReset);
		return oldTypeItemView;
	}

	/**
	 * Delegates to OldTypeListView's factory with the supplied context.
	 */
	@Override
	protected DbObjectListView<OldType> getDbObjectListView(Context context) {
		return OldTypeListView.getOldTypeListView(context);
	}

	/**
	 * A null value yields an empty string, so getName() runs only for non-null values.
	 */
	@Override
	protected String getDisplayValue(OldType value) {
		return value == null ? "" : value.getName();
	}
}
