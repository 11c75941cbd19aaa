/*
 * Runs one fingerprint check, and it starts inside the constructor, so calling Builder.build() is
 * what shows the prompt. The constructor checks the API level, the hardware and enrolment, then
 * uses the system BiometricPrompt on P and above, or a hand-built AlertDialog driven by
 * FingerprintManager on M to O. Both paths share one CancellationSignal, which the buttons cancel
 * before they report. System errors on both paths go through onError to the FingerprintCallback. A
 * Cipher from CipherHelper is attached as the crypto object when one can be created; otherwise the
 * check runs without it.
 */
package com.weltevel.biometric.fingerprint;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.hardware.biometrics.BiometricPrompt;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.weltevel.biometric.uitls.AndrVersionUtil;
import com.weltevel.biometric.uitls.CipherHelper;

import java.util.concurrent.Executor;

import javax.crypto.Cipher;

/**
 * Asks the user for a fingerprint as soon as it is built: the system's BiometricPrompt on Android
 * P and above, FingerprintManager with a small dialog on M to O. The outcome goes to the
 * callback. The key of CipherHelper backs the check when the device keystore has one.
 */
public class FingerprintVerifyManager {
    /**
     * Texts for the prompt and the dialog; on BiometricPrompt the single negative button shows
     * USE_PASSWORD or CANCEL, depending on usepwdVisible.
     */
    private static final String TITLE = "指纹验证";
    private static final String USE_PASSWORD = "使用密码登录";
    private static final String CANCEL = "取消";

    private final Builder builder;
    /**
     * Shared by the buttons and the authenticate call. A CancellationSignal cannot be reset, so
     * each manager runs a single check.
     */
    private final CancellationSignal cancellationSignal = new CancellationSignal();

    private FingerprintVerifyManager(Builder builder) {
        this.builder = builder;
        // Below M neither FingerprintManager nor BiometricPrompt exists, so the check ends with
        // onHwUnavailable before any system service is asked for.
        if (!AndrVersionUtil.isAboveAndrM()) {
            builder.callback.onHwUnavailable();
            return;
        }
        FingerprintManager fingerprintManager = builder.activity.getSystemService(FingerprintManager.class);
        // Hardware is checked before enrolment, so a device without a sensor reports
        // onHwUnavailable and never onNoneEnrolled.
        if (fingerprintManager == null || !fingerprintManager.isHardwareDetected()) {
            builder.callback.onHwUnavailable();
        } else if (!fingerprintManager.hasEnrolledFingerprints()) {
            builder.callback.onNoneEnrolled();
        } else if (AndrVersionUtil.isAboveAndrP()) {
            authenticateWithPrompt();
        } else {
            authenticateWithDialog(fingerprintManager);
        }
    }

    /**
     * Any exception from CipherHelper yields null, and both authenticate paths then run without a
     * crypto object instead of failing.
     */
    private static Cipher createCipher() {
        try {
            return new CipherHelper().createCipher();
        } catch (Exception e) {
            return null;
        }
    }

    @RequiresApi(Build.VERSION_CODES.P)
    private void authenticateWithPrompt() {
        // The main executor runs both the button and the authentication callbacks on the main
        // thread, so FingerprintCallback methods may touch views.
        Executor executor = builder.activity.getMainExecutor();
        BiometricPrompt prompt = new BiometricPrompt.Builder(builder.activity)
                .setTitle(TITLE)
                .setDescription(builder.description)
                .setNegativeButton(builder.usepwdVisible ? USE_PASSWORD : CANCEL, executor, (dialog, which) -> {
                    cancellationSignal.cancel();
                    if (builder.usepwdVisible) {
                        builder.callback.onUsepwd();
                    } else {
                        builder.callback.onCancel();
                    }
                })
                .build();
        BiometricPrompt.AuthenticationCallback callback = new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                builder.callback.onSucceeded(true);
            }

            @Override
            public void onAuthenticationFailed() {
                builder.callback.onFailed();
            }

            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                // Turns the error code into three flags for onError. For example,
                // BIOMETRIC_ERROR_HW_NOT_PRESENT gives (true, false, false) and so
                // onHwUnavailable, while a code outside these five sets no flag and ends in
                // onFailed.
                onError(errorCode == BiometricPrompt.BIOMETRIC_ERROR_HW_UNAVAILABLE || errorCode == BiometricPrompt.BIOMETRIC_ERROR_HW_NOT_PRESENT,
                        errorCode == BiometricPrompt.BIOMETRIC_ERROR_NO_BIOMETRICS,
                        errorCode == BiometricPrompt.BIOMETRIC_ERROR_CANCELED || errorCode == BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED);
            }
        };
        Cipher cipher = createCipher();
        if (cipher != null) {
            prompt.authenticate(new BiometricPrompt.CryptoObject(cipher), cancellationSignal, executor, callback);
        } else {
            prompt.authenticate(cancellationSignal, executor, callback);
        }
    }

    private void authenticateWithDialog(FingerprintManager fingerprintManager) {
        Context context = builder.activity;
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        ImageView icon = new ImageView(context);
        icon.setImageResource(android.R.drawable.ic_secure);
        icon.setImageTintList(ColorStateList.valueOf(builder.fingerprintColor));
        TextView text = new TextView(context);
        text.setText(builder.description);
        content.addView(icon);
        content.addView(text);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context)
                .setTitle(TITLE)
                .setView(content)
                .setCancelable(false)
                .setNegativeButton(CANCEL, (dialog, which) -> {
                    cancellationSignal.cancel();
                    builder.callback.onCancel();
                });
        // The password button is added only when usepwdVisible is set; the Cancel button is always
        // shown.
        if (builder.usepwdVisible) {
            dialogBuilder.setPositiveButton(USE_PASSWORD, (dialog, which) -> {
                cancellationSignal.cancel();
                builder.callback.onUsepwd();
            });
        }
        AlertDialog dialog = dialogBuilder.show();
        Cipher cipher = createCipher();
        fingerprintManager.authenticate(cipher != null ? new FingerprintManager.CryptoObject(cipher) : null, cancellationSignal, 0,
                new FingerprintManager.AuthenticationCallback() {
                    @Override
                    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                        dialog.dismiss();
                        builder.callback.onSucceeded(true);
                    }

                    @Override
                    public void onAuthenticationFailed() {
                        // The sensor read a finger but did not recognise it. The dialog stays up
                        // and the sensor keeps listening, so onFailed can fire several times.
                        builder.callback.onFailed();
                    }

                    @Override
                    public void onAuthenticationError(int errorCode, CharSequence errString) {
                        // After a button press the signal is already cancelled, and the system
                        // then reports a cancel error. Returning here keeps the button's callback
                        // as the only report.
                        if (cancellationSignal.isCanceled()) {
                            return;
                        }
                        dialog.dismiss();
                        onError(errorCode == FingerprintManager.FINGERPRINT_ERROR_HW_UNAVAILABLE || errorCode == FingerprintManager.FINGERPRINT_ERROR_HW_NOT_PRESENT,
                                errorCode == FingerprintManager.FINGERPRINT_ERROR_NO_FINGERPRINTS,
                                errorCode == FingerprintManager.FINGERPRINT_ERROR_CANCELED || errorCode == FingerprintManager.FINGERPRINT_ERROR_USER_CANCELED);
                    }
                }, null);
    }

    /**
     * The flags are tested in priority order, so exactly one callback fires.
     */
    private void onError(boolean hardware, boolean noneEnrolled, boolean canceled) {
        if (hardware) {
            builder.callback.onHwUnavailable();
        } else if (noneEnrolled) {
            builder.callback.onNoneEnrolled();
        } else if (canceled) {
            builder.callback.onCancel();
        } else {
            builder.callback.onFailed();
        }
    }

    /**
     * build() runs the whole check from the constructor, so callback must be set before it. The
     * other settings have defaults: no password button, an empty description and the preset tint.
     */
    public static class Builder {
        private final Activity activity;
        private FingerprintCallback callback;
        private boolean usepwdVisible = false;
        private int fingerprintColor = 0xFF82C785;
        private String description = "";

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder callback(FingerprintCallback callback) {
            this.callback = callback;
            return this;
        }

        public Builder usepwdVisible(boolean usepwdVisible) {
            this.usepwdVisible = usepwdVisible;
            return this;
        }

        public Builder fingerprintColor(int fingerprintColor) {
            this.fingerprintColor = fingerprintColor;
            return this;
        }

        public Builder description(String description) {
            this.description = description;
            return this;
        }

        public FingerprintVerifyManager build() {
            return new FingerprintVerifyManager(this);
        }
    }
}
