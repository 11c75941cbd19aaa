/*
 * Empty DbObject subtype; DictionarySP decodes the "BuildingTese" list into it.
 */
package lorralia.pomegranate.yixingagent.objects;

import lorralia.pomegranate.objects.DbObject;

public class BuildingTese extends DbObject {
}
