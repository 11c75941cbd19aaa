/*
 * Covers login by fingerprint. fingerprintScreen signs an agent in, turns fingerprint use on,
 * clears the token and stores the result, so the launch intent leads to Login2Activity. It then
 * makes the shadowed sensor report hardware with one enrolled print and taps the fingerprint
 * button. Each test ends the biometric session that tap opened with ShadowBiometricPrompt, once
 * with success and once with an error.
 */
package lorralia.pomegranate.yixingagent.view.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.biometrics.BiometricPrompt;
import android.hardware.fingerprint.FingerprintManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowFingerprintManager;

import lorralia.pomegranate.AppTestCase;
import lorralia.pomegranate.yixingagent.R;
import lorralia.pomegranate.yixingagent.common.YixingAgentSP;
import lorralia.pomegranate.yixingagent.view.startup.common.AgentInfo;

public class Login2ActivityTest extends AppTestCase {

    /** An agent who turned fingerprint login on and then logged out, at the fingerprint screen. */
    private Login2Activity fingerprintScreen() {
        AgentInfo agentInfo = signIn(AUDITED, PASSWORD);
        agentInfo.setUseFingerPrint(true);
        // An empty token with fingerprint use on is the stored state that the launch check below
        // expects to route to Login2Activity.
        agentInfo.setToken("");
        YixingAgentSP.getInstance(app()).setAgentInfo(agentInfo);
        Intent start = launchApp();
        assertEquals(Login2Activity.class.getName(), start.getComponent().getClassName());
        // The sensor is set up before the activity is built and the button tapped, so the screen
        // sees hardware and one enrolled fingerprint.
        ShadowFingerprintManager sensor = Shadow.extract(app().getSystemService(FingerprintManager.class));
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(1);
        Login2Activity screen = Robolectric.buildActivity(Login2Activity.class, start).setup().get();
        screen.findViewById(R.id.buttonFingerPrintLogin).performClick();
        return screen;
    }

    @Test
    public void recognisedFingerSignsIn() {
        Login2Activity screen = fingerprintScreen();
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        // peekNextStartedActivity waits without consuming the launch, so the following get can
        // still read it; a non-empty token afterwards shows the sign-in stored a new one.
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertNotEquals("", YixingAgentSP.getInstance(app()).getAgentInfo().getToken());
    }

    @Test
    public void unavailableSensorLeadsToThePasswordScreen() {
        Login2Activity screen = fingerprintScreen();
        // The error is delivered through the main looper, so idling it runs the callback before
        // the started launch is read.
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricPrompt.BIOMETRIC_ERROR_HW_UNAVAILABLE, "");
        shadowOf(app().getMainLooper()).idle();
        Intent toLogin = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        // Building the login screen from that intent must leave it running rather than finishing
        // at once.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        assertFalse(login.isFinishing());
    }
}
