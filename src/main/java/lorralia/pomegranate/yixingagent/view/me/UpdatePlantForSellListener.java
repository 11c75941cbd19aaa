/*
 * Callback given an estateId string and an UpdateType describing what changed.
 */
package lorralia.pomegranate.yixingagent.view.me;

public interface UpdatePlantForSellListener
{
    void update(String estateId, UpdateType updateType);
}
