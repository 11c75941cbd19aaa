/*
 * Common base for the shared value types such as colors and dates.
 */
package lorralia.pomegranate.objects.common;

import lorralia.pomegranate.objects.BaseObject;

public abstract class CommonObject extends BaseObject {}
