/*
 * Reply that carries the room type list read from the JSON key "List"; getRoomTypeList returns
 * that list itself, or null if nothing set it.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonResult;
import lorralia.pomegranate.yixingagent.objects.RoomType;

public class GetRoomTypeListResult extends YixingAgentJsonResult {
    @SerializedName("List")
    private ArrayList<RoomType> roomTypeList;

    public ArrayList<RoomType> getRoomTypeList() {
        return roomTypeList;
    }
}
