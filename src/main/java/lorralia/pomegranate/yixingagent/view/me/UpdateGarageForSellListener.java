/*
 * Callback taking the estateId string and an UpdateType that names the kind of change.
 */
package lorralia.pomegranate.yixingagent.view.me;

public interface UpdateGarageForSellListener
{
    void update(String estateId, UpdateType updateType);
}
