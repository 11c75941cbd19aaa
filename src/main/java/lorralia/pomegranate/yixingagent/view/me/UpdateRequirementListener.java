/*
 * Callback receiving a requirementId string and the UpdateType of the change to it.
 */
package lorralia.pomegranate.yixingagent.view.me;

public interface UpdateRequirementListener
{
    void update(String requirementId, UpdateType updateType);
}
