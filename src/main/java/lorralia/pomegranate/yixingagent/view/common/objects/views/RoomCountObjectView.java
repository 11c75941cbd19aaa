/*
 * Shows a RoomCount's name in a DbObjectView. The factory only constructs; updateRoomCount sets
 * the text afterwards and throws on a null argument.
 */
package lorralia.pomegranate.yixingagent.view.common.objects.views;

import android.content.Context;

import lorralia.pomegranate.ui.view.objects.DbObjectView;
import lorralia.pomegranate.yixingagent.objects.RoomCount;

public class RoomCountObjectView extends DbObjectView {
    private RoomCountObjectView(Context context) {
        super(context);
    }

    public static RoomCountObjectView getRoomCountObjectView(Context context){
        RoomCountObjectView roomCountObjectView = new RoomCountObjectView(context);
        return roomCountObjectView;
    }

    public void updateRoomCount(RoomCount roomCount){
        setText(roomCount.getName());
    }
}
