package lorralia.pomegranate.yixingagent.objects;

import java.util.ArrayList;

import lorralia.pomegranate.objects.DbObject;

/**
 * One choice of the ToiletCount list; the list itself is filled by whoever offers the choice.
 */
public class ToiletCount extends DbObject {
    public static ArrayList<ToiletCount> ToiletCountList = new ArrayList<>();
}
