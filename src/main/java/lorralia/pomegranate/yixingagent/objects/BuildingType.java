/*
 * Empty DbObject subtype; DictionarySP decodes the "BuildingType" list into it.
 */
package lorralia.pomegranate.yixingagent.objects;

import lorralia.pomegranate.objects.DbObject;

public class BuildingType extends DbObject {
}
