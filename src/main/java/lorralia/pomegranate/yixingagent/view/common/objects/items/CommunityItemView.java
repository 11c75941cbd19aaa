/*
 * Item view for choosing a Community. Unlike most sibling views, it passes an extra true flag to
 * the base constructor, and it builds its list view from the text the view currently holds.
 */
package lorralia.pomegranate.yixingagent.view.common.objects.items;

import android.content.Context;

import lorralia.pomegranate.ui.view.items.DbObjectItemView;
import lorralia.pomegranate.ui.view.lists.DbObjectListView;
import lorralia.pomegranate.yixingagent.objects.Community;
import lorralia.pomegranate.yixingagent.view.common.objects.lists.CommunityListView;

public class CommunityItemView extends DbObjectItemView<Community> {

	protected CommunityItemView(Context context, boolean canReset) {
		super(context, canReset, true);
	}

	/**
	 * Plain factory over the protected constructor. No object list is preset.
	 */
	public static CommunityItemView getCommunityItemView(Context context,
			boolean canReset) {
		final CommunityItemView communityItemView = new CommunityItemView(
				context, canReset);
		return communityItemView;
	}

	/**
	 * The view's current text is converted to a String and passed with the context. The list built
	 * therefore depends on what the field contains at the moment of this call.
	 */
	@Override
	protected DbObjectListView<Community> getDbObjectListView(Context context) {
		return CommunityListView.getCommunityListView(context, getText()
				.toString());
	}

	/**
	 * Null is displayed as "". A non-null value is displayed by its name.
	 */
	@Override
	protected String getDisplayValue(Community value) {
		return value == null ? "" : value.getName();
	}
}
