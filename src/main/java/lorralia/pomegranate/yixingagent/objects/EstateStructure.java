/*
 * Empty DbObject subtype that adds no fields or methods of its own.
 */
package lorralia.pomegranate.yixingagent.objects;

import lorralia.pomegranate.objects.DbObject;

public class EstateStructure extends DbObject {
}
