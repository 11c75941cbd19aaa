/*
 * Callback that receives an identifier string and the UpdateType of the change being reported.
 */
package lorralia.pomegranate.yixingagent.view.me;

public interface UpdateEstateForSellListener
{
    void update(String estateId, UpdateType updateType);
}
