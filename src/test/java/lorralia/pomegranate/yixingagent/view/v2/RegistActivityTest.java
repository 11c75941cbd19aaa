/*
 * Walks one phone number through registering and then resetting its password, ending with a
 * sign-in under the new password. Both forms get their verification code from server.lastCode
 * after the code request completes, which the test detects by the submit button becoming enabled.
 * follow checks that an intent targets the login screen, opens it, taps a link and builds the
 * screen that the link started.
 */
package lorralia.pomegranate.yixingagent.view.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import lorralia.pomegranate.AppTestCase;
import lorralia.pomegranate.actions.common.ActionConfig;
import lorralia.pomegranate.yixingagent.R;

public class RegistActivityTest extends AppTestCase {
    /**
     * One number serves registration, reset and the final sign-in.
     */
    private static final String PHONE = "13912340004";

    @Test
    public void registerAndResetWithTheCodesTheServerMade() {
        RegistActivity regist = follow(RegistActivity.class, launchApp(), R.id.toRegist);
        TextView terms = regist.findViewById(R.id.textReadAndAgree);
        // The terms line is a Spanned text; its first ClickableSpan opens the user-terms href as
        // the started intent's data.
        ClickableSpan[] links = ((Spanned) terms.getText()).getSpans(0, terms.length(), ClickableSpan.class);
        links[0].onClick(terms);
        assertEquals(ActionConfig.getUserTermHref(), shadowOf(regist).getNextStartedActivity().getDataString());
        assertTrue(terms.getText().toString().contains(ActionConfig.getUserPrivacyTitle()));

        type(regist, R.id.editTextMobile, PHONE);
        regist.findViewById(R.id.buttonGetCode).performClick();
        // Asking for a code before agreeing gives the agree-terms toast.
        assertEquals(app().getString(R.string.v2_err_operate_agree_terms_privacy), ShadowToast.getTextOfLatestToast());
        regist.findViewById(R.id.buttonReadAndAgree).performClick();
        Button buttonRegist = regist.findViewById(R.id.buttonRegist);
        // The register button stays disabled until a code request succeeds, which makes its
        // enabling the signal that the code exists.
        assertFalse(buttonRegist.isEnabled());
        regist.findViewById(R.id.buttonGetCode).performClick();
        waitFor(buttonRegist::isEnabled);
        type(regist, R.id.editTextName, "赵六");
        // lastCode is read only after that wait, so the code for this number exists by then.
        type(regist, R.id.editTextCode, server.lastCode(PHONE));
        type(regist, R.id.editTextPassword, "first1");
        buttonRegist.performClick();
        waitFor(() -> shadowOf(regist).peekNextStartedActivity() != null);
        // After registering the app starts the login screen, and its reset link leads on to
        // ResetActivity.
        ResetActivity reset = follow(ResetActivity.class, shadowOf(regist).getNextStartedActivity(), R.id.toReset);
        Button buttonReset = reset.findViewById(R.id.buttonReset);
        type(reset, R.id.editTextMobile, PHONE);
        reset.findViewById(R.id.buttonGetCode).performClick();
        waitFor(buttonReset::isEnabled);
        type(reset, R.id.editTextCode, server.lastCode(PHONE));
        type(reset, R.id.editTextPassword, "second2");
        buttonReset.performClick();
        waitFor(() -> shadowOf(reset).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(reset).getNextStartedActivity().getComponent().getClassName());
        // Signing in with the reset password returns the registered name, which shows that reset
        // changed the same account.
        assertEquals("赵六", signIn(PHONE, "second2").getNickName());
    }

    /** Opens the login screen the intent names and follows its link to the given screen. */
    private static <T extends Activity> T follow(Class<T> screen, Intent login, int link) {
        // The intent must target LoginActivity; the link's launch is then taken from that screen's
        // shadow and built.
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        activity.findViewById(link).performClick();
        return Robolectric.buildActivity(screen, shadowOf(activity).getNextStartedActivity()).setup().get();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }
}
