/*
 * Empty DbObject subtype; DictionarySP decodes the "Decoration" list into it.
 */
package lorralia.pomegranate.yixingagent.objects;

import lorralia.pomegranate.objects.DbObject;

public class Decoration extends DbObject {
}
