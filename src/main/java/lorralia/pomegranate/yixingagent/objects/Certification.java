/*
 * Empty DbObject subtype, held by EstateForSell as its certification field.
 */
package lorralia.pomegranate.yixingagent.objects;

import lorralia.pomegranate.objects.DbObject;

public class Certification extends DbObject {
}
