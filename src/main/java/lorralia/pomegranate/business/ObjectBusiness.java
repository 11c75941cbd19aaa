/*
 * Has no members; BusinessProvider creates one instance and returns it from getObjectBusiness.
 */
package lorralia.pomegranate.business;

public class ObjectBusiness {
}
