package lorralia.pomegranate.yixingagent.view.v2.me.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.contrarywind.view.WheelView;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import lorralia.pomegranate.AppTestCase;
import lorralia.pomegranate.actions.common.JsonResult;
import lorralia.pomegranate.business.OnActionResultListener;
import lorralia.pomegranate.ui.activity.BaseActivity;
import lorralia.pomegranate.yixingagent.R;

/**
 * Helpers for the "my listings" tests: the audited agent's own list opened as the Me tab opens it,
 * forms started from it, photos picked, alerts read.
 */
public abstract class MyListingsTestCase extends AppTestCase {
    /** A listener for requests whose answer the test reads from the screen. */
    protected static final OnActionResultListener<JsonResult> IGNORE = new OnActionResultListener<JsonResult>() {
        @Override
        public void setResult(JsonResult result) {
        }

        @Override
        public void onError(Exception e) {
        }

        @Override
        public void onError(Exception e, int code) {
        }
    };

    /**
     * Signs in as the audited agent and opens the agent's own list with the extras of the Me tab
     * (type only for wants).
     */
    protected static <T extends BaseActivity> T openMyList(Class<T> list, String type) {
        signIn(AUDITED, PASSWORD);
        Intent intent = new Intent(app(), list).putExtra("isMine", true).putExtra("isLow", false)
                .putExtra("prevActivity", "HomeActivity");
        if (type != null) {
            intent.putExtra("type", type);
        }
        T activity = Robolectric.buildActivity(list, intent).setup().get();
        settle();
        return activity;
    }

    /** Starts the form the list asked for, with the extras and request code it gave. */
    protected static <T extends Activity> T startForm(Activity list, Class<T> form, int requestCode) {
        ShadowActivity.IntentForResult next = shadowOf(list).peekNextStartedActivityForResult();
        assertEquals(requestCode, next.requestCode);
        return Robolectric.buildActivity(form, next.intent).setup().get();
    }

    /** Waits for the form to save and hands its result back to the list. */
    protected static void returnResult(Activity list, Activity form) {
        settle();
        assertTrue(form.isFinishing());
        ShadowActivity.IntentForResult next = shadowOf(list).getNextStartedActivityForResult();
        shadowOf(list).receiveResult(next.intent, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Taps the trigger, lets the picker start, answers it with count copies of a small real
     * image from the app's cache dir, and waits for their upload.
     */
    protected static void pickPhotos(Activity form, View trigger, int count) throws Exception {
        pickPhotos(form, trigger, count, false);
    }

    /** As above; with firstFails, the first file is missing and no thumbnail can be written for it. */
    protected static void pickPhotos(Activity form, View trigger, int count, boolean firstFails) throws Exception {
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        trigger.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult picker = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        Intent data = new Intent();
        for (int i = 0; i < count; i++) {
            File image = new File(app().getCacheDir(), "photo" + System.nanoTime() + ".png");
            if (firstFails && i == 0) {
                new File(image.getPath().replace(".png", "_thumb.png")).mkdir();
            } else {
                Files.copy(Paths.get("stubs/server/files/seed/red.png"), image.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            Uri uri = Uri.fromFile(image);
            if (count == 1) {
                data.setData(uri);
            } else if (data.getClipData() == null) {
                data.setClipData(ClipData.newRawUri("", uri));
            } else {
                data.getClipData().addItem(new ClipData.Item(uri));
            }
        }
        shadowOf(form).receiveResult(picker.intent, Activity.RESULT_OK, data);
        settle();
    }

    /** Chooses the item at index in the wheel picker the view opens. */
    protected static void pick(Activity form, int id, int index) {
        form.findViewById(id).performClick();
        ((WheelView) form.findViewById(R.id.wheelPickerView)).setCurrentItem(index);
        form.findViewById(R.id.wheelPickerDone).performClick();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Message of the alert on screen, which is closed, or null when none is shown. */
    protected static String alert() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        dialog.dismiss();
        return shadowOf(dialog).getMessage().toString();
    }

    /** Checks the confirmation on screen and answers yes. */
    protected static void confirm(int message) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(string(message), shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    protected static String string(int id) {
        return app().getString(id);
    }

    /** The row of the list at position, scrolled to and laid out. */
    protected static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static String rowText(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString().trim();
    }

    /** Position of the first row whose title contains part. */
    protected static int find(RecyclerView list, String part) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (rowText(list, i, R.id.title).contains(part)) {
                return i;
            }
        }
        throw new AssertionError("no row " + part);
    }
}
