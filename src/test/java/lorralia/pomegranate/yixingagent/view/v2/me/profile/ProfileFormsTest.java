/*
 * Covers the forms reached from the profile. The nick name, short number and shop name forms each
 * refuse one bad value and then save a good one that the profile shows. The password form is run
 * through its refusals in order before a change that signs the agent out. Each test registers its
 * own agent and checks the saved value against a fresh login at the back-end.
 */
package lorralia.pomegranate.yixingagent.view.v2.me.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import lorralia.pomegranate.yixingagent.R;
import lorralia.pomegranate.yixingagent.view.v2.HomeActivity;
import lorralia.pomegranate.yixingagent.view.v2.LoginActivity;

public class ProfileFormsTest extends ProfileTestCase {

    /**
     * Opens the form from the profile row, is refused one value with its message, saves the good
     * one and returns to the profile, which shows it.
     */
    private static <T extends Activity> void edit(int row, Class<T> form, int input, String refused, int message,
                                                  String value, int shown) {
        // The profile is opened as if from HomeActivity, and its row tap must start the given
        // form.
        ActivityController<DetailActivity> detail = start(DetailActivity.class, "HomeActivity");
        detail.get().findViewById(row).performClick();
        T screen = next(detail.get(), form);
        type(screen, input, refused);
        screen.findViewById(R.id.buttonSave).performClick();
        assertEquals(string(message), toast());
        type(screen, input, value);
        screen.findViewById(R.id.buttonSave).performClick();
        // waitFor polls until the form finishes after a successful save.
        waitFor(screen::isFinishing);
        // Pausing and resuming the profile lets it show the new value, read back on resume.
        detail.pause().resume();
        assertEquals(value, text(detail.get(), shown));
    }

    @Test
    public void changesTheNickName() throws Exception {
        newAgent("13700008091");
        ActivityController<HomeActivity> home = start(HomeActivity.class, "LoginActivity");
        home.get().findViewById(R.id.home_tab_me).performClick();
        edit(R.id.showNickName, FormNickNameActivity.class, R.id.editTextNickName, "", R.string.v2_err_not_empty,
                "小王", R.id.showNickName);
        // After a pause and resume, the Me tab of the home screen shows the new nick name too, and
        // the name is stored as the true name.
        home.pause().resume();
        assertEquals("小王", text(home.get(), R.id.showNickName));
        assertEquals("小王", stored().getTrueName());
        assertEquals("小王", atServer("13700008091", PASSWORD).getNickName());
    }

    @Test
    public void changesTheShortNumber() throws Exception {
        newAgent("13700008092");
        edit(R.id.showMobile2, FormMobile2Activity.class, R.id.editTextOldPassword, "1234",
                R.string.v2_err_mobile2_format, "12345", R.id.showMobile2);
        assertEquals("12345", atServer("13700008092", PASSWORD).getShortTelephone());
    }

    @Test
    public void changesTheShopName() throws Exception {
        newAgent("13700008093");
        edit(R.id.showShopName, FormShopActivity.class, R.id.editTextShop, "", R.string.v2_err_not_empty,
                "新居房产", R.id.showShopName);
        assertEquals("新居房产", atServer("13700008093", PASSWORD).getShopName());
    }

    @Test
    public void changesThePasswordInTheOrderOfItsChecks() throws Exception {
        newAgent("13700008094");
        FormPasswordActivity form = open(FormPasswordActivity.class);
        // Each row holds the old password, the new one, the confirmation and the expected toast.
        // The rows are ordered so each check is reached only after the earlier ones pass: empty
        // fields, new equal to old, confirmation mismatch, format, then a wrong old password that
        // only the back-end can refuse.
        String[][] refused = {
                {"abc123", "", "", string(R.string.v2_err_not_empty)},
                {"abc123", "abc123", "abc124", string(R.string.v2_err_pswd_can_not_eq_pswd)},
                {"abc123", "abc12", "abc124", string(R.string.v2_err_pswd2_can_is_not_eq)},
                {"abc123", "abc12", "abc12", string(R.string.v2_err_pswd_format)},
                {"abc999", "xyz789", "xyz789", "原密码错误"},
        };
        for (String[] values : refused) {
            type(form, R.id.editTextOldPassword, values[0]);
            type(form, R.id.editTextNewPassword, values[1]);
            type(form, R.id.editTextNewPassword2, values[2]);
            form.findViewById(R.id.buttonSave).performClick();
            waitFor(() -> values[3].equals(toast()));
        }
        // Only the old password is replaced. The new and confirmation fields still hold xyz789
        // from the last row, which becomes the new password.
        type(form, R.id.editTextOldPassword, PASSWORD);
        form.findViewById(R.id.buttonSave).performClick();
        waitFor(() -> stored().getToken().isEmpty());
        assertFalse(stored().isUseFingerPrint());
        next(form, LoginActivity.class);
        assertTrue(atServer("13700008094", "xyz789").getMessage().isEmpty());
    }
}
