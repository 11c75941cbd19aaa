/*
 * Marks Tese records as their own type with no fields beyond DbObject.
 */
package lorralia.pomegranate.yixingagent.objects;

import lorralia.pomegranate.objects.DbObject;

public class Tese extends DbObject {
}
