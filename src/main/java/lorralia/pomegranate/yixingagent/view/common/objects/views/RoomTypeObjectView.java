/*
 * Shows a RoomType's name in a DbObjectView. The private constructor leaves the factory as the
 * entry point. updateRoomType sets the text and throws on null.
 */
package lorralia.pomegranate.yixingagent.view.common.objects.views;

import android.content.Context;

import lorralia.pomegranate.ui.view.objects.DbObjectView;
import lorralia.pomegranate.yixingagent.objects.RoomType;

public class RoomTypeObjectView extends DbObjectView {
    private RoomTypeObjectView(Context context) {
        super(context);
    }

    public static RoomTypeObjectView getRoomTypeObjectView(Context context){
        RoomTypeObjectView roomTypeObjectView = new RoomTypeObjectView(context);
        return roomTypeObjectView;
    }

    public void updateRoomType(RoomType roomType){
        setText(roomType.getName());
    }
}
