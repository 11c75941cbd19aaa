/*
 * Empty DbObject subtype; DictionarySP decodes the "BuildingStatus" list into it.
 */
package lorralia.pomegranate.yixingagent.objects;

import lorralia.pomegranate.objects.DbObject;

public class BuildingStatus extends DbObject {
}
