/*
 * Exercises the agent's profile screen. An audited agent sees its details with the audited fields
 * locked. Back from a screen started by MainActivity asks to log out. Fresh agents change their
 * avatar, licence and area and delete their account. Changes are checked on the screen, in the
 * stored agent info and through a fresh login at the back-end. Background work is met with waitFor
 * rather than fixed waits, except the deletion countdown, which is driven by idling the main
 * looper.
 */
package lorralia.pomegranate.yixingagent.view.v2.me.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.function.Supplier;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import lorralia.pomegranate.yixingagent.R;
import lorralia.pomegranate.yixingagent.view.v2.LoginActivity;

public class DetailActivityTest extends ProfileTestCase {

    @Test
    public void showsTheProfileAndKeepsAuditedFieldsFixed() {
        signIn(AUDITED, PASSWORD);
        DetailActivity detail = open(DetailActivity.class);
        assertEquals(string(R.string.v2_update_profile_success), text(detail, R.id.myTitle));
        assertEquals("13800000001", text(detail, R.id.showMobile));
        assertEquals("张伟", text(detail, R.id.showNickName));
        assertEquals("61001", text(detail, R.id.showMobile2));
        assertEquals("城东", text(detail, R.id.showArea));
        assertEquals("安家房产", text(detail, R.id.showShopName));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.showAuditSuccess).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.showAuditWait).getVisibility());
        // Each audited field answers a tap with the same toast and starts no screen. The toast is
        // reset first so each pass reads its own toast, not the one before.
        for (int id : new int[]{R.id.showMobile2, R.id.showShopName, R.id.showShopLicense, R.id.showArea}) {
            ShadowToast.reset();
            detail.findViewById(id).performClick();
            assertEquals(string(R.string.v2_err_audit_success), toast());
        }
        assertNull(shadowOf(detail).getNextStartedActivity());
        // The area tap above did not open the area panel either.
        assertEquals(View.GONE, detail.findViewById(R.id.float_area).getVisibility());
    }

    @Test
    public void backFromTheStartAsksToLogOut() {
        signIn(PENDING, PASSWORD);
        // The prevActivity extra is MainActivity here, unlike open(), which passes HomeActivity.
        DetailActivity detail = start(DetailActivity.class, "MainActivity").get();
        assertEquals(string(R.string.v2_update_profile), text(detail, R.id.myTitle));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.showAuditWait).getVisibility());
        detail.findViewById(R.id.doBack).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming clears the stored token in the background. An empty token marks the sign-out,
        // after which the login screen must be the one started.
        waitFor(() -> stored().getToken().isEmpty());
        next(detail, LoginActivity.class);
    }

    /** Picks an image for the view, waits until it is stored and returns what was stored. */
    private static String upload(DetailActivity detail, int view, Supplier<String> stored) throws Exception {
        // The stored value starts empty for the fresh agents these tests use, so a non-empty value
        // means the upload finished and was saved.
        pickImage(detail, view);
        waitFor(() -> !stored.get().isEmpty());
        return stored.get();
    }

    /**
     * The screen's own reload of the new avatar races the disk-cache clear that the app starts
     * beside it, so only the stored and the server's value are checked here.
     */
    @Test
    public void changesTheAvatar() throws Exception {
        newAgent("13700008081");
        String avatar = upload(open(DetailActivity.class), R.id.showAvatar, () -> stored().getAvatar());
        assertEquals("avatar/13700008081.jpg", avatar);
        assertEquals(avatar, atServer("13700008081", PASSWORD).getAvatar());
    }

    @Test
    public void uploadsTheLicence() throws Exception {
        newAgent("13700008082");
        DetailActivity detail = open(DetailActivity.class);
        String licence = upload(detail, R.id.showShopLicense, () -> stored().getLicense());
        assertTrue(licence.startsWith("upload/"));
        assertEquals(licence, atServer("13700008082", PASSWORD).getLicense());
        ImageView image = detail.findViewById(R.id.showShopLicense);
        // Once the uploaded licence is shown, the image's drawable is no longer one made from a
        // resource id, which Robolectric reports as a value of zero or below.
        waitFor(() -> shadowOf(image.getDrawable()).getCreatedFromResId() <= 0);
    }

    @Test
    public void changesTheArea() throws Exception {
        newAgent("13700008083");
        DetailActivity detail = open(DetailActivity.class);
        detail.findViewById(R.id.showArea).performClick();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.float_area).getVisibility());
        RecyclerView list = detail.findViewById(R.id.float_area_list);
        // The panel's list fills in asynchronously. The test waits for its six rows before tapping
        // the third one (index 2), which is expected to be 城南.
        waitFor(() -> list.getAdapter() != null && list.getChildCount() == 6);
        list.getChildAt(2).performClick();
        waitFor(() -> text(detail, R.id.showArea).equals("城南"));
        assertEquals(View.GONE, detail.findViewById(R.id.float_area).getVisibility());
        assertEquals("城南", atServer("13700008083", PASSWORD).getAreaName());
        // A newly opened screen shows the new area too, so the change outlives the screen that
        // made it.
        assertEquals("城南", text(open(DetailActivity.class), R.id.showArea));
    }

    @Test
    public void deletesTheAccountAfterTheCountdown() throws Exception {
        newAgent("13700008084");
        DetailActivity detail = open(DetailActivity.class);
        detail.findViewById(R.id.deleteAccount).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        Button yes = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        // The confirm button starts disabled. After 5 s of idling it shows a counting label, and
        // only after 16 s in total does it turn on.
        assertFalse(yes.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(yes.getText().toString().startsWith("确认注销我的账号("));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertTrue(yes.isEnabled());
        yes.performClick();
        waitFor(() -> stored().getToken().isEmpty());
        assertEquals(string(R.string.Common_Delete_Account_Success), toast());
        next(detail, LoginActivity.class);
        assertTrue(detail.isFinishing());
        // A login with the deleted number now gets the not-registered message from the back-end.
        assertEquals("该手机号未注册", atServer("13700008084", PASSWORD).getMessage());
    }
}
