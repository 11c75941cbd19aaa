package lorralia.pomegranate.yixingagent.objects;

import java.util.ArrayList;

import lorralia.pomegranate.objects.DbObject;

/**
 * One choice of the HallCount list; the list itself is filled by whoever offers the choice.
 */
public class HallCount extends DbObject {
    public static ArrayList<HallCount> HallCountList = new ArrayList<>();
}
