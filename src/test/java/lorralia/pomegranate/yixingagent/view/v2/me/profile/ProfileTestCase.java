/*
 * Support for the profile tests. newAgent registers a telephone with a confirmation code and signs
 * in, and atServer logs in again to read the profile the back-end holds. start, open and next
 * build screens the way the Me tab and earlier screens would start them. start clears the record
 * of started activities, so a later next call sees only screens started after it. pickImage
 * answers a picker with a freshly written image, and the small getters read text, toasts, strings
 * and the stored agent.
 */
package lorralia.pomegranate.yixingagent.view.v2.me.profile;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import lorralia.pomegranate.AppTestCase;
import lorralia.pomegranate.yixingagent.actions.LoginAgentAction;
import lorralia.pomegranate.yixingagent.actions.LoginAgentResult;
import lorralia.pomegranate.yixingagent.actions.RegisterAgentAction;
import lorralia.pomegranate.yixingagent.actions.RequestTelephoneAuthAction;
import lorralia.pomegranate.yixingagent.common.YixingAgentSP;
import lorralia.pomegranate.yixingagent.view.startup.common.AgentInfo;

/**
 * Helpers of the profile tests: a fresh unaudited agent (the seed accounts other tests read stay
 * unchanged), screens opened as the Me tab opens them, what the back-end now holds.
 */
abstract class ProfileTestCase extends AppTestCase {

    /** Registers the telephone at the back-end and signs in with it. */
    static AgentInfo newAgent(String telephone) throws Exception {
        YixingAgentSP.getInstance(app());
        // A code is requested first so the test server has one to hand back through lastCode for
        // the registration.
        new RequestTelephoneAuthAction().setTelephoneNumber(telephone).setType("1").doRequest();
        new RegisterAgentAction().setTelephone(telephone).setPassword(PASSWORD).setNickName("新人")
                .setTelephoneConfirmCode(server.lastCode(telephone)).doRequest();
        // Signing in last makes the new agent the current one for the screens the test opens.
        return signIn(telephone, PASSWORD);
    }

    /** The profile as the back-end now gives it at login. */
    static LoginAgentResult atServer(String telephone, String password) throws Exception {
        return new LoginAgentAction().setTelephone(telephone).setPassword(password).doRequest();
    }

    static <T extends Activity> ActivityController<T> start(Class<T> type, String prevActivity) {
        shadowOf(app()).clearNextStartedActivities();
        return Robolectric.buildActivity(type, new Intent(app(), type).putExtra("prevActivity", prevActivity)).setup();
    }

    static <T extends Activity> T open(Class<T> type) {
        return start(type, "HomeActivity").get();
    }

    /** Starts the screen the activity has just asked for. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The next started screen must be of the given class. Any other start fails the test and
        // names the component that was started.
        if (!intent.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("started " + intent.getComponent());
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Taps the view, lets the picker start and answers it with a small image. */
    static void pickImage(Activity activity, int viewId) throws Exception {
        // Permissions are granted before the tap so it can go straight on to starting the picker.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.MANAGE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.findViewById(viewId).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The same cache file is rewritten on each call.
        File image = new File(app().getCacheDir(), "pick.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // A 20×20 PNG is enough to give the screen a real, decodable image.
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picked file comes back as the single URI of the result data.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void type(Activity activity, int id, String value) {
        ((TextView) activity.findViewById(id)).setText(value);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static String string(int id) {
        return app().getString(id);
    }

    static AgentInfo stored() {
        return YixingAgentSP.getInstance(app()).getAgentInfo();
    }
}
