/*
 * Empty DbObject subtype; DictionarySP decodes the "EstateFace" list into it.
 */
package lorralia.pomegranate.yixingagent.objects;

import lorralia.pomegranate.objects.DbObject;

public class EstateFace extends DbObject {
}
