/*
 * Empty DbObject subtype that DictionarySP decodes the "Area" list into.
 */
package lorralia.pomegranate.yixingagent.objects;

import lorralia.pomegranate.objects.DbObject;

public class Area extends DbObject {
}
