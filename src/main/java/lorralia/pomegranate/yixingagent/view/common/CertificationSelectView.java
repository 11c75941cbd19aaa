/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package lorralia.pomegranate.yixingagent.view.common;

public class CertificationSelectView {
}
