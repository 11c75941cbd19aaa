/*
 * Specialises the generic database-object selector for LevelInfo entries, plugging in
 * LevelInfoListView, and its factory presets the options from the static list kept on LevelInfo.
 */
package lorralia.pomegranate.yixingagent.view.common.objects.selects;

import android.content.Context;

import lorralia.pomegranate.ui.view.lists.DbObjectListView;
import lorralia.pomegranate.ui.view.selects.DbObjectSelectView;
import lorralia.pomegranate.yixingagent.objects.LevelInfo;
import lorralia.pomegranate.yixingagent.view.common.objects.lists.LevelInfoListView;

public class LevelInfoSelectView extends DbObjectSelectView<LevelInfo> {
    /**
     * Supplies the base class with a new LevelInfoListView built from this view's context.
     */
    @Override
    protected DbObjectListView<LevelInfo> createDbObjectListView() {
      return LevelInfoListView.getLevelInfoListView(getContext());
    }

    protected LevelInfoSelectView(Context context) {
      super(context);
    }

    public static LevelInfoSelectView getLevelInfoSelectView(Context context) {
        // The instance must exist before its object list can be set on it.
        LevelInfoSelectView v = new LevelInfoSelectView(context);
        // Preloads the static LevelInfo.LevelInfoList, so callers get a populated selector.
        v.setDbObjectList(LevelInfo.LevelInfoList);
        return v;
    }
}
