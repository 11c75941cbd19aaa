/*
 * Covers password login: a good sign-in stores the agent and opens home, while an empty or wrong
 * password shows a toast and stores and starts nothing.
 */
package lorralia.pomegranate.yixingagent.view.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import lorralia.pomegranate.AppTestCase;
import lorralia.pomegranate.yixingagent.R;
import lorralia.pomegranate.yixingagent.common.YixingAgentSP;
import lorralia.pomegranate.yixingagent.view.startup.common.AgentInfo;

public class LoginActivityTest extends AppTestCase {
    @Test
    public void passwordLoginStoresTheAgent() {
        // signIn returns the stored agent, and the app shadow records home as the launch that
        // followed.
        AgentInfo agentInfo = signIn(AUDITED, PASSWORD);
        assertEquals("10001", agentInfo.getAgentGuid());
        assertEquals("success", agentInfo.getAudit());
        assertEquals(HomeActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mistakesAreShownAndNothingIsStored() {
        // With no agent stored, the launch intent opens the password login screen.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, launchApp()).setup().get();
        EditText mobile = login.findViewById(R.id.editTextMobile);
        EditText password = login.findViewById(R.id.editTextPassword);
        // Only the mobile is filled in, so the empty-field message appears.
        mobile.setText(AUDITED);
        login.findViewById(R.id.buttonLogin).performClick();
        assertEquals(app().getString(R.string.v2_err_not_empty), ShadowToast.getTextOfLatestToast());

        password.setText("wrong1");
        login.findViewById(R.id.buttonLogin).performClick();
        // The wrong-password toast comes from the server reply, so it is polled for; afterwards no
        // agent may be stored and no screen started.
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(YixingAgentSP.getInstance(app()).getAgentInfo());
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
