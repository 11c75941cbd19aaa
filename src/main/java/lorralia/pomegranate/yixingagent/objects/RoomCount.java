package lorralia.pomegranate.yixingagent.objects;

import java.util.ArrayList;

import lorralia.pomegranate.objects.DbObject;

/**
 * One choice of the RoomCount list; the list itself is filled by whoever offers the choice.
 */
public class RoomCount extends DbObject {
    public static ArrayList<RoomCount> RoomCountList = new ArrayList<>();
}
