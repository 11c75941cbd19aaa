/*
 * Collects static helpers shared by the views: reading screen metrics, converting between dp and
 * px, formatting doubles, building alert dialogs, hiding the keyboard, and switching fullscreen
 * and the status bar and navigation bar colours. Several helpers cast the Context to Activity, so
 * they need an activity context. statusBarColor begins by calling fullScreen(activity, false), so
 * setting a status bar colour also takes the window out of fullscreen.
 */
package lorralia.pomegranate.yixingagent.view.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.regex.Pattern;

import lorralia.pomegranate.ui.GlideApp;
import lorralia.pomegranate.yixingagent.R;

public final class Util {

    /**
     * Immutable snapshot of the DisplayMetrics values returned by getScreenInformation.
     */
    public static class ScreenObject {
        private final int widthPixels;
        private final int heightPixels;
        private final int densityDpi;
        private final float density;
        private final float scaledDensity;

        public ScreenObject(int widthPixels, int heightPixels, int densityDpi, float density, float scaledDensity) {
            this.widthPixels = widthPixels;
            this.heightPixels = heightPixels;
            this.densityDpi = densityDpi;
            this.density = density;
            this.scaledDensity = scaledDensity;
        }

        public int getWidthPixels() {
            return widthPixels;
        }

        public int getHeightPixels() {
            return heightPixels;
        }

        public int getDensityDpi() {
            return densityDpi;
        }

        public float getDensity() {
            return density;
        }

        public float getScaledDensity() {
            return scaledDensity;
        }

    }

    /**
     * full selects getRealMetrics, which counts the whole display including system decorations,
     * over getMetrics, which gives the area available to the app. Returns null when no
     * WindowManager service is available.
     */
    public static ScreenObject getScreenInformation(Context context, boolean full) {
        final WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if(windowManager != null) {
            final DisplayMetrics metrics = new DisplayMetrics();
            Display display = windowManager.getDefaultDisplay();
            if(full) {
                display.getRealMetrics(metrics);
            } else {
                display.getMetrics(metrics);
            }
            final int widthPixels = metrics.widthPixels;
            final int heightPixels = metrics.heightPixels;
            final int densityDpi = metrics.densityDpi;
            final float density = metrics.density;
            final float scaledDensity = metrics.scaledDensity;
            final float xdpi = metrics.xdpi;
            final float ydpi = metrics.ydpi;

            Log.d("+++++", "[ScreenRelated]widthPixels = " + widthPixels + ",heightPixels = "
                    + heightPixels + "\n,densityDpi = " + densityDpi + "\n,density = " + density + ",scaledDensity = " + scaledDensity);
            return new ScreenObject(widthPixels, heightPixels, densityDpi, density, scaledDensity);
        }
        return null;
    }


    public static boolean isXiaomi() {
        return Build.MANUFACTURER.equalsIgnoreCase("xiaomi");
    }

    public static boolean isXiaomiFullScreen(Context context) {
        // Reads the global setting force_fsg_nav_bar, which defaults to 0 when absent. Any
        // non-zero value yields true, but only when the manufacturer check also passes.
        return isXiaomi() && Settings.Global.getInt(context.getContentResolver(), "force_fsg_nav_bar", 0) != 0;
    }

    /**
     * 获取虚拟按键的高度
     */
    public static int getNavigationBarHeight(Context context) {
        int result = 0;
        Resources resources = context.getResources();
        // Looks up the framework dimen by name. getIdentifier returns 0 when no such resource
        // exists, and the result then stays 0.
        int resourceId = resources.getIdentifier("navigation_bar_height",
                "dimen", "android");
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public static String doubleToString(double value) {
        // Uses the default locale's number format with grouping off, so 1234567.5 prints as
        // "1234567.5" rather than "1,234,567.5". The default limit of three fraction digits still
        // applies, so 0.12345 prints as "0.123".
        NumberFormat nf = NumberFormat.getInstance();
        nf.setGroupingUsed(false);
        return nf.format(value);
    }

    /**
     * Message-only alert with a single positive button labelled with the shared yes string.
     */
    public static AlertDialog.Builder alert(Context context, int id) {
        return alert(context, id, R.string.v2_common_yes, null, 0, null);
    }

    public static AlertDialog.Builder alert(Context context, int id, int positiveId, DialogInterface.OnClickListener positiveOnClickListener) {
        return alert(context, id, positiveId, positiveOnClickListener, 0, null);
    }

    public static AlertDialog.Builder alert(Context context, int id
            , int positiveId, DialogInterface.OnClickListener positiveOnClickListener, int negativeId, DialogInterface.OnClickListener negativeOnClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.CommonDialog);
        builder.setMessage(id);
        // A null positive listener is replaced by a no-op one, so the button is shown and simply
        // dismisses the dialog.
        if (positiveOnClickListener != null) {
            builder.setPositiveButton(positiveId, positiveOnClickListener);
        } else {
            builder.setPositiveButton(positiveId, (dialog, which) -> {
            });
        }
        // Without a negative listener, no negative button is added and the dialog becomes
        // non-cancelable, so back presses and outside taps do not close it.
        if (negativeOnClickListener != null) {
            builder.setNegativeButton(negativeId, negativeOnClickListener);
        } else {
            builder.setCancelable(false);
        }
        return builder;
    }

    public static void closeKeyboard(Context context) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard using the decor view's window token, and acts only when the input
        // method manager reports being active. The context must be an Activity.
        if (null != inputMethodManager && inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(((Activity) context).getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    public static float getScale(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px
     */
    public static int dp2px(Context context, float dpValue) {
        // Adding 0.5 before truncation rounds to the nearest pixel: 10dp at density 2.75 gives
        // 27.5 + 0.5, which truncates to 28px.
        return (int) (dpValue * getScale(context) + 0.5f);
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public static int px2dp(Context context, float pxValue) {
        // Same rounding in the other direction: 28px at density 2.75 gives about 10.18 + 0.5,
        // which truncates to 10dp.
        return (int) (pxValue / getScale(context) + 0.5f);
    }

    /**
     * @param isFull 是否全屏
     */
    public static void fullScreen(Activity activity, boolean isFull) {
        final Window window = activity.getWindow();
        // Each branch sets one flag and clears the opposite one, so FLAG_FULLSCREEN and
        // FLAG_FORCE_NOT_FULLSCREEN are never both set by this method.
        if (isFull) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * 修改底部虚拟按钮的颜色
     *
     * @param colorString 颜色: #aaFf0000 6或8个非#签字符
     */
    public static void navigationBarColor(Activity activity, String colorString) {
        // Strings that are not # plus 6 or 8 hex digits are ignored without error, so
        // Color.parseColor only ever sees hex input here.
        if(Pattern.matches("^#([a-fA-F0-9]{6}|[a-fA-F0-9]{8})$", colorString)) {
            navigationBarColor(activity, Color.parseColor(colorString));
        }
    }

    public static void navigationBarColor(Activity activity, int colorInt) {
        final Window window = activity.getWindow();
        window.setNavigationBarColor(colorInt);
    }

    /**
     * 动态修改状态栏背景和字号的颜色
     * colorString 背景颜色 transparent 或 #aaFf0000 6或8个非#签字符
     * lightStatusBar 亮色状态栏，字号为黑色
     */
    public static void statusBarColor(Activity activity, String colorString, boolean lightStatusBar) {
        // "transparent" maps to colour int 0, which is fully transparent. Other strings must pass
        // the same # plus 6 or 8 hex check, and anything else changes nothing.
        if(colorString.equals("transparent") || Pattern.matches("^#([a-fA-F0-9]{6}|[a-fA-F0-9]{8})$", colorString)) {
            statusBarColor(activity, colorString.equals("transparent") ? 0 : Color.parseColor(colorString), lightStatusBar);
        }
    }
    public static void statusBarColor(Activity activity, int colorInt, boolean lightStatusBar) {
        // Leaves fullscreen first so the status bar is shown when its colour is applied.
        fullScreen(activity, false);
        final Window window = activity.getWindow();
        // setStatusBarColor takes effect only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and
        // FLAG_TRANSLUCENT_STATUS cleared.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        if (lightStatusBar) {
            // On API 30 and above, the insets controller changes only the light-status-bars bit
            // through its mask. Older versions use setSystemUiVisibility, which replaces every
            // other system UI flag on the decor view.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                final WindowInsetsController windowInsetsController = activity.getWindow().getInsetsController();
                if(windowInsetsController != null) {
                    windowInsetsController.setSystemBarsAppearance(
                            WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                            , WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                }
            } else {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        } else {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                final WindowInsetsController windowInsetsController = activity.getWindow().getInsetsController();
                if(windowInsetsController != null) {
                    windowInsetsController.setSystemBarsAppearance(
                            0
                            , WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                }
            } else {
                // Passing 0 clears every system UI visibility flag, not only the light status bar
                // flag.
                window.getDecorView().setSystemUiVisibility(0);
            }
        }
        window.setStatusBarColor(colorInt);
    }

    /**
     * 清除glide图片硬盘缓存
     *
     */
    public static void clearGlideCache(final Context context) {
        try {
            // Glide's clearDiskCache must not run on the main thread, so it runs on a newly
            // started thread and this method returns immediately.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    GlideApp.get(context).clearDiskCache();
                }
            }).start();
        } catch (Exception e) {
        }
    }

    public static String double2string(double d) {
        // The #.#### pattern keeps at most four decimals and drops trailing zeros, and US symbols
        // always give a dot separator. For example, 3.14159 gives "3.1416" and 2.50 gives "2.5".
        return new DecimalFormat("#.####", DecimalFormatSymbols.getInstance(Locale.US)).format(d);
    }
}
