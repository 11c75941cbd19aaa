package com.weltevel.biometric.fingerprint;

/**
 * What a fingerprint check reports back to the screen that asked for it.
 */
public interface FingerprintCallback {
    /**
     * The finger was recognised; isInitFlag is false when the check could not be set up.
     */
    void onSucceeded(boolean isInitFlag);

    void onFailed();

    /**
     * The user chose to log in with the password instead.
     */
    void onUsepwd();

    void onCancel();

    void onHwUnavailable();

    void onNoneEnrolled();
}
