/*
 * Callback that delivers a single boolean result named isUpdated.
 */
package lorralia.pomegranate.business;

public interface UpdaterResultListener {
    void onResult(boolean isUpdated);
}
