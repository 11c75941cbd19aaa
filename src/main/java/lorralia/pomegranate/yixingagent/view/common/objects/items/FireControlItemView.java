/*
 * Item view for choosing a FireControl. It gives DbObjectItemView a FireControlListView to pick
 * from and uses each value's name as its shown text.
 */
package lorralia.pomegranate.yixingagent.view.common.objects.items;

import android.content.Context;

import lorralia.pomegranate.ui.view.items.DbObjectItemView;
import lorralia.pomegranate.ui.view.lists.DbObjectListView;
import lorralia.pomegranate.yixingagent.objects.FireControl;
import lorralia.pomegranate.yixingagent.view.common.objects.lists.FireControlListView;

public class FireControlItemView extends DbObjectItemView<FireControl> {

	protected FireControlItemView(Context context, boolean canReset) {
		super(context, canReset);
	}

	/**
	 * Creates the view through the protected constructor and returns it without presetting an
	 * object list.
	 */
	public static FireControlItemView getFireControlItemView(Context context,
			boolean canReset) {
		final FireControlItemView fireControlItemView = new FireControlItemView(
				context, canReset);
		return fireControlItemView;
	}

	/**
	 * Delegates to FireControlListView's factory with the given context.
	 */
	@Override
	protected DbObjectListView<FireControl> getDbObjectListView(Context context) {
		return FireControlListView.getFireControlListView(context);
	}

	/**
	 * A null value shows as an empty string. Any other value shows as its name.
	 */
	@Override
	protected String getDisplayValue(FireControl value) {
		return value == null ? "" : value.getName();
	}
}
