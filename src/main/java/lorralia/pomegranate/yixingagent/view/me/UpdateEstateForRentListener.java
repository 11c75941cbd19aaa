/*
 * Callback that receives an identifier string and an UpdateType value describing the change.
 */
package lorralia.pomegranate.yixingagent.view.me;

public interface UpdateEstateForRentListener
{
    void update(String estateId, UpdateType updateType);
}
