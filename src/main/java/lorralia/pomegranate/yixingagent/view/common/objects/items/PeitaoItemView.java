/*
 * Item view for choosing a Peitao. It supplies a PeitaoListView and a name-based display string to
 * the DbObjectItemView hooks.
 */
package lorralia.pomegranate.yixingagent.view.common.objects.items;

import android.content.Context;

import lorralia.pomegranate.ui.view.items.DbObjectItemView;
import lorralia.pomegranate.ui.view.lists.DbObjectListView;
import lorralia.pomegranate.yixingagent.objects.Peitao;
import lorralia.pomegranate.yixingagent.view.common.objects.lists.PeitaoListView;

public class PeitaoItemView extends DbObjectItemView<Peitao> {

	protected PeitaoItemView(Context context, boolean canReset) {
		super(context, canReset);
	}

	/**
	 * Factory wrapping the protected constructor. It sets no preset object list.
	 */
	public static PeitaoItemView getPeitaoItemView(Context context,
			boolean canReset) {
		final PeitaoItemView peitaoItemView = new PeitaoItemView(context,
				canReset);
		return peitaoItemView;
	}

	/**
	 * Returns the list view produced by PeitaoListView's factory with this context.
	 */
	@Override
	protected DbObjectListView<Peitao> getDbObjectListView(Context context) {
		return PeitaoListView.getPeitaoListView(context);
	}

	/**
	 * An empty string stands for null, and a non-null value is displayed by its name.
	 */
	@Override
	protected String getDisplayValue(Peitao value) {
		return value == null ? "" : value.getName();
	}
}
