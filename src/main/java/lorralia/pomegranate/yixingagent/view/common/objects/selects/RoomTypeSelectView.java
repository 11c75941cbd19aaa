/*
 * Specialises the generic database-object selector for RoomType entries by supplying
 * RoomTypeListView; the static factory only constructs the view.
 */
package lorralia.pomegranate.yixingagent.view.common.objects.selects;

import android.content.Context;

import lorralia.pomegranate.ui.view.lists.DbObjectListView;
import lorralia.pomegranate.ui.view.selects.DbObjectSelectView;
import lorralia.pomegranate.yixingagent.objects.RoomType;
import lorralia.pomegranate.yixingagent.view.common.objects.lists.RoomTypeListView;

public class RoomTypeSelectView extends DbObjectSelectView<RoomType> {
    /**
     * Gives the base class a freshly built RoomTypeListView made with this view's context.
     */
    @Override
    protected DbObjectListView<RoomType> createDbObjectListView() {
      return RoomTypeListView.getRoomTypeListView(getContext());
    }

    protected RoomTypeSelectView(Context context) {
        super(context);
    }

    /**
     * Returns a new selector with no preset option list.
     */
    public static RoomTypeSelectView getRoomTypeSelectView(Context context) {
        return new RoomTypeSelectView(context);
    }
}
