/*
 * Item view for choosing a Decoration. It supplies DbObjectItemView with a DecorationListView and
 * a name-based display string.
 */
package lorralia.pomegranate.yixingagent.view.common.objects.items;

import android.content.Context;

import lorralia.pomegranate.ui.view.items.DbObjectItemView;
import lorralia.pomegranate.ui.view.lists.DbObjectListView;
import lorralia.pomegranate.yixingagent.objects.Decoration;
import lorralia.pomegranate.yixingagent.view.common.objects.lists.DecorationListView;

public class DecorationItemView extends DbObjectItemView<Decoration> {

	protected DecorationItemView(Context context, boolean canReset) {
		super(context, canReset);
	}

	/**
	 * Builds the view through its protected constructor and returns it unchanged. No preset object
	 * list is set.
	 */
	public static DecorationItemView getDecorationItemView(Context context,
			boolean canReset) {
		final DecorationItemView decorationItemView = new DecorationItemView(
				context, canReset);
		return decorationItemView;
	}

	/**
	 * The list view comes from DecorationListView's factory, using the given context.
	 */
	@Override
	protected DbObjectListView<Decoration> getDbObjectListView(Context context) {
		return DecorationListView.getDecorationListView(context);
	}

	/**
	 * A null value yields an empty string, so getName() is only called on real values.
	 */
	@Override
	protected String getDisplayValue(Decoration value) {
		return value == null ? "" : value.getName();
	}
}
