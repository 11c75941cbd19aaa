/*
 * Displays LevelInfo values taken from the static LevelInfo.LevelInfoList in a DbObjectListView,
 * each through a LevelInfoObjectView. Data comes from that shared field rather than a request.
 * createDbObjectView builds a row and fills it, and updateDbObjectView reuses a BaseTextView it is
 * handed or creates a new row otherwise.
 */
package lorralia.pomegranate.yixingagent.view.common.objects.lists;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

import lorralia.pomegranate.ui.view.BaseTextView;
import lorralia.pomegranate.ui.view.lists.DbObjectListView;
import lorralia.pomegranate.ui.view.objects.DbObjectView;
import lorralia.pomegranate.yixingagent.objects.LevelInfo;
import lorralia.pomegranate.yixingagent.view.common.objects.views.LevelInfoObjectView;

public class LevelInfoListView  extends DbObjectListView<LevelInfo> {
	protected LevelInfoListView(Context context) {
		super(context);
	}

	public static LevelInfoListView getLevelInfoListView(Context context) {
		return new LevelInfoListView(context);
	}

	@Override
	protected ArrayList<LevelInfo> getDbObjectList() {
		try{
			// Callers receive the very list object stored in the field, so edits to the result
			// change it for every later read.
			return LevelInfo.LevelInfoList;
		}catch(Exception e){
			return null;
		}
	}

	@Override
	protected DbObjectView<LevelInfo> createDbObjectView(LevelInfo id_object) {
		LevelInfoObjectView id_view = LevelInfoObjectView.getLevelInfoObjectView(getContext());
		id_view.updateLevelInfo(id_object);
		return id_view;
	}

	@Override
	protected View updateDbObjectView(View id_view, LevelInfo id_object) {
		if(id_view == null || !(id_view instanceof BaseTextView)){
			id_view = createDbObjectView(id_object);
		}else{
			((LevelInfoObjectView)id_view).updateLevelInfo(id_object);
		}
		return id_view;
	}
}
