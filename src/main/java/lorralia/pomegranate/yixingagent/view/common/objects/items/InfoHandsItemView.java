/*
 * Item view for choosing an InfoHands value. A boolean chosen when the view is built decides which
 * of two InfoHands lists it is preset with. Picking goes through an InfoHandsListView, and values
 * are shown by name.
 */
package lorralia.pomegranate.yixingagent.view.common.objects.items;

import android.content.Context;

import lorralia.pomegranate.ui.view.items.DbObjectItemView;
import lorralia.pomegranate.ui.view.lists.DbObjectListView;
import lorralia.pomegranate.yixingagent.objects.InfoHands;
import lorralia.pomegranate.yixingagent.view.common.objects.lists.InfoHandsListView;

public class InfoHandsItemView extends DbObjectItemView<InfoHands> {

	protected InfoHandsItemView(Context context, boolean canReset) {
		super(context, canReset);
	}

	/**
	 * Short form that always passes isSpecial = true. Callers of this overload therefore get the
	 * list returned by getSpecialInfoHandsList().
	 */
	public static InfoHandsItemView getInfoHandsItemView(Context context,
			boolean canReset) {
		return getInfoHandsItemView(context, canReset, true);
	}

	/**
	 * Builds the view, then picks its preset list. When isSpecial is true it uses
	 * InfoHands.getSpecialInfoHandsList(); when false it uses the static InfoHands.InfoHandsList.
	 */
	public static InfoHandsItemView getInfoHandsItemView(Context context,
			boolean canReset, boolean isSpecial) {
		final InfoHandsItemView infoHandsItemView = new InfoHandsItemView(
				context, canReset);
		if (isSpecial) {
			infoHandsItemView.setDbObjectList(InfoHands
					.getSpecialInfoHandsList());
		} else {
			infoHandsItemView.setDbObjectList(InfoHands.InfoHandsList);
		}
		return infoHandsItemView;
	}

	/**
	 * Delegates to InfoHandsListView.getInfoHandsListView with the given context, whichever list
	 * was preset.
	 */
	@Override
	protected DbObjectListView<InfoHands> getDbObjectListView(Context context) {
		return InfoHandsListView.getInfoHandsListView(context);
	}

	/**
	 * Shows "" for null and the value's name otherwise.
	 */
	@Override
	protected String getDisplayValue(InfoHands value) {
		return value == null ? "" : value.getName();
	}
}
