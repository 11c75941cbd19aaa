/*
 * Static checks of whether the device runs Android 9 (Pie) or later, or Android 6 (Marshmallow) or
 * later.
 */
package com.weltevel.biometric.uitls;

import android.os.Build;

public class AndrVersionUtil {

    /**
     * 是否版本号高于或等于9.0 Android pie
     */
    public static boolean isAboveAndrP() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    }

    /**
     * 是否版本号高于或等于6.0 Android marshmallow
     */
    public static boolean isAboveAndrM() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}
