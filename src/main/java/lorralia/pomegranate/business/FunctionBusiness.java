/*
 * Gathers shared helpers: posting a log line to the server, resolving and creating app folders
 * under external storage, decoding downsampled bitmaps, forgiving number parsing, number
 * formatting, and walking view trees. Sub-folder getters go through getAppFolder, so each call
 * also makes sure the app folder exists. Theme editing keeps one piece of state,
 * currentThemeableView. enableTheme sets and clears it on alternate calls, and updateTheme acts
 * only while it is set.
 */
package lorralia.pomegranate.business;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.text.style.SuperscriptSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import lorralia.pomegranate.actions.UtilLogAction;
import lorralia.pomegranate.actions.common.ActionConfig;
import lorralia.pomegranate.objects.common.Date;
import lorralia.pomegranate.ui.BaseApplication;
import lorralia.pomegranate.ui.activity.BaseActivity;
import lorralia.pomegranate.ui.theme.ThemeControl;
import lorralia.pomegranate.ui.theme.Themeable;
import lorralia.pomegranate.ui.view.BaseFrameView;
import lorralia.pomegranate.ui.view.OnViewOnTopListener;

public class FunctionBusiness {
    /**
     * Root view being theme-edited; non-null only between an enabling call of enableTheme and the
     * next call.
     */
    private View currentThemeableView = null;
    /**
     * Returns at once on an empty tag or message. Otherwise the message is joined with each stack
     * element, as in "boom + A.run(A.java:3)", and sent as a Gson-serialized UtilLogAction with
     * the app and secret values added. OkHttp's execute is synchronous, so the call blocks for up
     * to the 300 second timeouts and must run off the main thread. JSON and IO failures are only
     * printed.
     */
    public void utilLog(final String tag, final String message, final StackTraceElement[] elements) {
        if (tag.isEmpty() || message.isEmpty()) {
            return;
        }

        Log.d("UtilLog", tag);

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(message);

        for (StackTraceElement element : elements) {
            stringBuilder.append(" + ").append(element.toString());
        }

        UtilLogAction action = new UtilLogAction();
        action.setTag(tag).setMessage(stringBuilder.toString());

        String json = (new Gson()).toJson(action);
        String actionName = action.getAction();
        OkHttpClient okHttpClient = (new OkHttpClient()).newBuilder().connectTimeout(300, TimeUnit.SECONDS).readTimeout(300, TimeUnit.SECONDS).writeTimeout(300, TimeUnit.SECONDS).build();
        JSONObject mapFields = ActionConfig.mapFields("uri", actionName);
        String requestUrl = ActionConfig.getRequestUrl();

        try {
            // The endpoint is the configured base URL followed by the "url" field that
            // ActionConfig maps for this action name.
            String url = requestUrl + mapFields.getString("url");
            JSONObject object = new JSONObject(json);
            object.put("app", ActionConfig.getRequestApp());
            object.put("secret", ActionConfig.getRequestSecret());
            RequestBody body = RequestBody.create(MediaType.parse(ActionConfig.getRequestContentType()), object.toString());
            Request.Builder builder = new Request.Builder();
            builder.post(body);
            builder.url(url);
            Request request = builder.build();
            Response response = okHttpClient.newCall(request).execute();

            // A successful body is read and closed, and its content is ignored. A failed status
            // becomes an IOException so that it reaches the same catch as network errors.
            if (response.isSuccessful()) {
                ResponseBody responseBody = response.body();
                responseBody.string();
                responseBody.close();
                response.close();
            } else {
                response.close();
                throw new IOException("Unexpected code " + response);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public String formatDate(Date date) {
        return date.formatDate(getDateFormat());
    }

    public File getAppFolder() {
        return getFolder(null, BusinessProvider.APPFOLDER);
    }

    public File getDatabaseFolder() {
        return getFolder(getAppFolder(), BusinessProvider.DATABASEFOLDER);
    }

    public File getUpdateFolder() {
        return getFolder(getAppFolder(), BusinessProvider.UPDATEFOLDER);
    }

    public File getLogFolder() {
        return getFolder(getAppFolder(), BusinessProvider.LOGFOLDER);
    }

    public File getBitmapFolder() {
        return getFolder(getAppFolder(), BusinessProvider.BITMAPFOLDER);
    }

    public File getThemeFolder() {
        return getFolder(getAppFolder(), BusinessProvider.THEMEFOLDER);
    }

    public File getPdfFolder() {
        return getFolder(getAppFolder(), BusinessProvider.PDF);
    }

    /**
     * Returns null when the file is missing from the bitmap folder; otherwise it returns whatever
     * BitmapFactory decodes.
     */
    public Bitmap getBitmap(String fileName) {
        File file = new File(getBitmapFolder(), fileName);

        if (file.exists()) {
            return BitmapFactory.decodeFile(file.getAbsolutePath());
        }

        return null;
    }

    /**
     * Reads the image twice. The first pass uses inJustDecodeBounds to learn the size without
     * allocating pixels. The second opens a fresh stream, because the first one was consumed, and
     * decodes with a power-of-two inSampleSize. A FileNotFoundException from either open
     * propagates.
     */
    public Bitmap decodeUri(BaseActivity context, Uri uri) throws FileNotFoundException {
        BitmapFactory.Options option;
        int halfWidth;
        int halfHeight;
        int scale;
        Bitmap bitmap;

        option = new BitmapFactory.Options();
        option.inJustDecodeBounds = true;
        InputStream stream = context.getContentResolver().openInputStream(uri);

        BitmapFactory.decodeStream(stream, null, option);
        closeStream(stream);
        // For a 1000 x 600 image the loop halves twice (500 x 300, then 250 x 150) and stops
        // because 125 is below 140. That leaves scale 4 and a bitmap of about 250 x 150.
        halfWidth = option.outWidth;
        halfHeight = option.outHeight;

        // halve the sample size until either side would drop below 140 px
        for (scale = 1; halfWidth / 2 >= 140 && halfHeight / 2 >= 140; scale *= 2) {
            halfWidth /= 2;
            halfHeight /= 2;
        }

        BitmapFactory.Options sampleOption = new BitmapFactory.Options();
        sampleOption.inSampleSize = scale;
        InputStream sampleStream = context.getContentResolver().openInputStream(uri);
        bitmap = BitmapFactory.decodeStream(sampleStream, null, sampleOption);
        closeStream(sampleStream);

        return bitmap;
    }

    private void closeStream(InputStream stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
            }
        }
    }

    public boolean isExist(File folder, String fileName) {
        return new File(folder, fileName).exists();
    }

    /**
     * Keeps the first maxChars characters: ("abcdef", 0, 3) gives "abc" and ("ab", 0, 3) gives
     * "ab". Any exception, such as a null string or a negative maxChars, gives "".
     */
    public String getString(String string, int iStart, int maxChars) {
        try {
            if (string.length() >= maxChars) {
                return string.substring(0, maxChars);
            }

            return string;
        } catch (Exception e) {
        }

        return "";
    }

    public String getString(String string, int maxChars) {
        return getString(string, 0, maxChars);
    }

    /**
     * Returns 0 for text that is not a valid int, including null, so input "0" and bad input look
     * the same.
     */
    public int getInteger(String string) {
        int result = 0;

        try {
            result = Integer.parseInt(string);
        } catch (NumberFormatException e) {
        }

        return result;
    }

    /**
     * Same rule in the given radix: ("ff", 16) gives 255, and ("zz", 16) gives 0.
     */
    public int getInteger(String string, int radix) {
        int result = 0;

        try {
            result = Integer.parseInt(string, radix);
        } catch (NumberFormatException e) {
        }

        return result;
    }

    public float getFloat(String string) {
        float result = 0;

        try {
            result = Float.parseFloat(string);
        } catch (NumberFormatException e) {
        }

        return result;
    }

    public long getLong(String string) {
        long result = 0l;

        try {
            result = Long.parseLong(string);
        } catch (NumberFormatException e) {
        }

        return result;
    }

    /**
     * Rounds by formatting and parsing back. With 2 digits the pattern is "0.00", so 3.14159
     * becomes "3.14" and then 3.14; zero or negative digits use "0". US symbols keep the dot that
     * parseDouble needs. DecimalFormat rounds half-even, so 2.5 with 0 digits gives 2.0.
     */
    public double getDouble(double value, int decimalDigits) {
        String format = "0";
        if (decimalDigits > 0) {
            format = "0.";
            for (int i = 0; i < decimalDigits; i++) {
                format += "0";
            }
        }
        DecimalFormat df = new DecimalFormat(format, DecimalFormatSymbols.getInstance(Locale.US));
        String formatted = df.format(value);
        return BusinessProvider.getFunctionBusiness().getDouble(formatted);
    }

    public double getDouble(String string) {
        double result = 0d;

        try {
            result = Double.parseDouble(string);
        } catch (NumberFormatException e) {
        }

        return result;
    }

    /**
     * Pre-order walk: each OnViewOnTopListener is notified before its children, and every nested
     * ViewGroup is visited regardless of visibility.
     */
    public void fireViewOnTop(View view) {
        if (view instanceof OnViewOnTopListener) {
            OnViewOnTopListener listener = (OnViewOnTopListener) view;
            listener.onViewOnTop();
        }

        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;

            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View v = viewGroup.getChildAt(i);
                fireViewOnTop(v);
            }
        }
    }

    private String getUniqueID() {
        String devIdShort = "Pseudo-Unique35"
                + Build.BOARD
                + Build.BRAND
                + Build.DEVICE
                + Build.DISPLAY
                + Build.HOST
                + Build.ID
                + Build.MANUFACTURER
                + Build.MODEL
                + Build.PRODUCT
                + Build.TAGS
                + Build.TYPE
                + Build.USER
                + "Android-ID"
                + Settings.Secure.getString(BaseApplication.getInstance().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        return generateKey(devIdShort);
    }

    private boolean isTablet() {
        boolean xlarge = ((BaseApplication.getInstance().getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == 4);
        boolean large = ((BaseApplication.getInstance().getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) ==
                Configuration.SCREENLAYOUT_SIZE_LARGE);
        return (xlarge || large);
    }

    /**
     * Avoids repeating the maker: maker "Maker" with model "Maker 9" gives "Maker 9", and model
     * "9" gives "Maker 9".
     */
    private String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return model;
        } else {
            return manufacturer + " " + model;
        }
    }

    /**
     * A null parent means the external storage root. A missing directory is created with its
     * parents, and the File is returned either way.
     */
    private File getFolder(File folder, String folderName) {
        File f;
        if (folder == null) {
            f = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), folderName);
        } else {
            f = new File(folder, folderName);
        }

        if (!f.exists()) {
            f.mkdirs();
        }

        return f;
    }

    /**
     * Appends a fixed suffix, hashes the result with MD5 and writes the digest as unsigned hex.
     * BigInteger drops leading zeros, so the result can be shorter than 32 characters. If MD5 is
     * unavailable, the exception message is returned.
     */
    private String generateKey(String key) {
        String hashName = "MD5";
        String prefix = "w8e8s4t4e4r8n";
        byte[] hashMd5 = (key + prefix).getBytes();
        String result;

        try {
            MessageDigest m = MessageDigest.getInstance(hashName);
            hashMd5 = m.digest(hashMd5);
            BigInteger bi = new BigInteger(1, hashMd5);
            result = bi.toString(16);
        } catch (NoSuchAlgorithmException e) {
            result = e.getMessage();
        }

        return result;
    }

    /**
     * Returns true when editing was just switched on. The first call stores the decor view and
     * toggles its visible Themeables with the frame view from enableThemeEditing(true). The next
     * call toggles the same stored tree using enableThemeEditing(false) and then clears it, even
     * if a different activity is passed.
     */
    public boolean enableTheme(final BaseActivity activity) {
        boolean isEnable = false;

        if (currentThemeableView == null) {
            currentThemeableView = activity.getDecorView();
            isEnable = true;
        }

        BaseFrameView baseFrameView = activity.enableThemeEditing(isEnable);
        enableTheme(currentThemeableView, baseFrameView);

        if (!isEnable) {
            currentThemeableView = null;
        }

        return isEnable;
    }

    /**
     * While editing is on, every Themeable in the stored tree refreshes, hidden ones included.
     */
    public void updateTheme() {
        if (currentThemeableView != null) {
            updateTheme(currentThemeableView);
        }
    }

    private void updateTheme(View view) {
        if (view instanceof Themeable) {
            Themeable themeable = (Themeable) view;
            themeable.updateTheme();
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View v = viewGroup.getChildAt(i);
                updateTheme(v);
            }
        }
    }

    /**
     * A view that is not VISIBLE is skipped along with its whole subtree. A Themeable without a
     * ThemeControl is passed over, but its children are still visited.
     */
    private void enableTheme(View view, BaseFrameView baseFrameView) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }

        if (view instanceof Themeable) {
            Themeable themeable = (Themeable) view;
            ThemeControl themeControl = themeable.getThemeControl();
            if (themeControl != null) {
                themeControl.toggleThemeable(baseFrameView);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View v = viewGroup.getChildAt(i);
                enableTheme(v, baseFrameView);
            }
        }
    }

    /**
     * Up to two decimals with trailing zeros dropped, using default-locale symbols: 12.5 gives
     * "12.5", 3.0 gives "3" and 1.234 gives "1.23".
     */
    public String format(double value) {
        DecimalFormat decimalFormat = new DecimalFormat("0.##");

        return decimalFormat.format(value);
    }

    /**
     * Only the final "2" is shrunk to 70% and raised, so 12.5 shows as 12.5 m².
     */
    public SpannableString formatAreaSize(double value) {
        String text = format(value) + " m2";
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new RelativeSizeSpan(0.7f), text.length() - 1, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new SuperscriptSpan(), text.length() - 1, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    /**
     * Fixed pattern handed to Date.formatDate, which defines what it means.
     */
    public String getDateFormat() {
        String dateFormat = "DD/MM/YYYY";

        return dateFormat;
    }
}
