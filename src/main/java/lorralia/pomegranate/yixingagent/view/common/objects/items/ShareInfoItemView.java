/*
 * Specialises the generic database-object item view for ShareInfo records: getDisplayValue returns
 * a record's name and getDbObjectListView returns a ShareInfoListView. getShareInfoItemView
 * creates the view through the protected constructor and sets no object list.
 */
package lorralia.pomegranate.yixingagent.view.common.objects.items;

import android.content.Context;

import lorralia.pomegranate.ui.view.items.DbObjectItemView;
import lorralia.pomegranate.ui.view.lists.DbObjectListView;
import lorralia.pomegranate.yixingagent.objects.ShareInfo;
import lorralia.pomegranate.yixingagent.view.common.objects.lists.ShareInfoListView;

public class ShareInfoItemView extends DbObjectItemView<ShareInfo>{
	protected ShareInfoItemView(Context context,boolean isReadOnly){
		super(context,isReadOnly);
	}
	public static ShareInfoItemView getShareInfoItemView(Context context,boolean isReadOnly){
		ShareInfoItemView shareInfoItemView = new ShareInfoItemView(context,isReadOnly);
		return shareInfoItemView;
	}
	@Override
	protected String getDisplayValue(ShareInfo shareInfo) {
		// Null returns an empty string instead of throwing from a getName call.
		return (shareInfo==null)?"":shareInfo.getName();
	}
	@Override
	protected DbObjectListView<ShareInfo> getDbObjectListView(Context context) {
		return ShareInfoListView.getShareInfoListView(context);
	}
}
