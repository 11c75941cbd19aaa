/*
 * Callback that delivers either an exception or a string named objectKey.
 */
package lorralia.pomegranate.business;

public interface UploadPictureResultListener {
    void onError(Exception e);
    void onResult(String objectKey);
}
