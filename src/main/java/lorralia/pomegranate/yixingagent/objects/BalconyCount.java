package lorralia.pomegranate.yixingagent.objects;

import java.util.ArrayList;

import lorralia.pomegranate.objects.DbObject;

/**
 * One choice of the BalconyCount list; the list itself is filled by whoever offers the choice.
 */
public class BalconyCount extends DbObject {
    public static ArrayList<BalconyCount> BalconyCountList = new ArrayList<>();
}
