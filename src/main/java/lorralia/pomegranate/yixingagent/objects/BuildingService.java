/*
 * Empty DbObject subtype; DictionarySP decodes the "BuildingService" list into it.
 */
package lorralia.pomegranate.yixingagent.objects;

import lorralia.pomegranate.objects.DbObject;

public class BuildingService extends DbObject {
}
