/*
 * Callback that gets the estateId string plus an UpdateType saying which change happened.
 */
package lorralia.pomegranate.yixingagent.view.me;

public interface UpdateGarageForRentListener
{
    void update(String estateId, UpdateType updateType);
}
