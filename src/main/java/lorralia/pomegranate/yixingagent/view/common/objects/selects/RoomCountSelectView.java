/*
 * Binds the generic database-object selector to RoomCount values with RoomCountListView as the
 * list view; the factory also preloads options from the static list held on RoomCount.
 */
package lorralia.pomegranate.yixingagent.view.common.objects.selects;

import android.content.Context;

import lorralia.pomegranate.ui.view.lists.DbObjectListView;
import lorralia.pomegranate.ui.view.selects.DbObjectSelectView;
import lorralia.pomegranate.yixingagent.objects.RoomCount;
import lorralia.pomegranate.yixingagent.view.common.objects.lists.RoomCountListView;

public class RoomCountSelectView extends DbObjectSelectView<RoomCount> {
    /**
     * Hook override; on each call it builds a new RoomCountListView that uses this view's context.
     */
    @Override
    protected DbObjectListView<RoomCount> createDbObjectListView() {
      return RoomCountListView.getRoomCountListView(getContext());
    }

    protected RoomCountSelectView(Context context) {
        super(context);
    }

    public static RoomCountSelectView getRoomCountSelectView(Context context) {
        // Constructs first, then sets the list on the completed instance.
        RoomCountSelectView v = new RoomCountSelectView(context);
        // Sets the shared static RoomCount.RoomCountList as the options before returning.
        v.setDbObjectList(RoomCount.RoomCountList);
        return v;
    }
}
