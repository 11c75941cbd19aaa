/*
 * Empty DbObject subtype; DictionarySP decodes the "BuildingDecoration" list into it.
 */
package lorralia.pomegranate.yixingagent.objects;

import lorralia.pomegranate.objects.DbObject;

public class BuildingDecoration extends DbObject {
}
