/*
 * Lists the footer choices; FooterView maps Requirement and RequirementForMe to one shared item.
 */
package lorralia.pomegranate.yixingagent.view.common;

public enum  FooterType {
    ForSell,
    ForRent,
    Requirement,
    Me,
    RequirementForMe,
    Building
}
