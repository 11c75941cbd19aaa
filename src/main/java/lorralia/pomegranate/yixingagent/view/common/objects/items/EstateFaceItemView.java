/*
 * Item view for choosing an EstateFace. It connects DbObjectItemView to an EstateFaceListView and
 * shows a chosen value by its name.
 */
package lorralia.pomegranate.yixingagent.view.common.objects.items;

import android.content.Context;

import lorralia.pomegranate.ui.view.items.DbObjectItemView;
import lorralia.pomegranate.ui.view.lists.DbObjectListView;
import lorralia.pomegranate.yixingagent.objects.EstateFace;
import lorralia.pomegranate.yixingagent.view.common.objects.lists.EstateFaceListView;

public class EstateFaceItemView extends DbObjectItemView<EstateFace> {

	protected EstateFaceItemView(Context context, boolean canReset) {
		super(context, canReset);
	}

	/**
	 * Factory over the protected constructor. No object list is attached before returning.
	 */
	public static EstateFaceItemView getEstateFaceItemView(Context context,
			boolean canReset) {
		final EstateFaceItemView estateFaceItemView = new EstateFaceItemView(context, canReset);
		return estateFaceItemView;
	}

	/**
	 * Delegates list creation to EstateFaceListView.getEstateFaceListView with the supplied
	 * context.
	 */
	@Override
	protected DbObjectListView<EstateFace> getDbObjectListView(Context context) {
		return EstateFaceListView.getEstateFaceListView(context);
	}

	/**
	 * Shows "" for null and the name otherwise.
	 */
	@Override
	protected String getDisplayValue(EstateFace value) {
		return value == null ? "" : value.getName();
	}
}
