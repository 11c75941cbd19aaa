/*
 * Callback receiving an estateId string together with the UpdateType for the change.
 */
package lorralia.pomegranate.yixingagent.view.me;

public interface UpdatePlantForRentListener
{
    void update(String estateId, UpdateType updateType);
}
