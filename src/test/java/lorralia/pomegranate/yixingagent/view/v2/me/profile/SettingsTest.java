/*
 * Checks the profile settings screens. The fingerprint switch changes the stored flag and shows as
 * checked on reopening. Turning push off reaches the back-end. Tapping the service number dials it
 * once the phone permission is held. The terms and privacy pages load the addresses that
 * ActionConfig gives.
 */
package lorralia.pomegranate.yixingagent.view.v2.me.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Switch;

import org.junit.Test;

import lorralia.pomegranate.actions.common.ActionConfig;
import lorralia.pomegranate.yixingagent.R;

public class SettingsTest extends ProfileTestCase {

    @Test
    public void turnsFingerprintLoginOnAndOff() {
        signIn(AUDITED, PASSWORD);
        FormFingerPrintActivity form = open(FormFingerPrintActivity.class);
        Switch toggle = form.findViewById(R.id.switchFingerPrint);
        // The audited agent starts with fingerprint login off. Each tap flips the stored flag and
        // swaps which title shows.
        assertFalse(toggle.isChecked());
        toggle.performClick();
        assertTrue(stored().isUseFingerPrint());
        assertEquals(View.VISIBLE, form.findViewById(R.id.fingerPrintTitleEnable).getVisibility());
        assertEquals(View.GONE, form.findViewById(R.id.fingerPrintTitleDisable).getVisibility());
        // A second copy of the screen reads the stored flag, so its switch opens checked.
        assertTrue(((Switch) open(FormFingerPrintActivity.class).findViewById(R.id.switchFingerPrint)).isChecked());
        toggle.performClick();
        assertFalse(stored().isUseFingerPrint());
    }

    @Test
    public void turnsPushOff() throws Exception {
        newAgent("13700008095");
        FormPushActivity form = open(FormPushActivity.class);
        // The screen fills in the push state in the background. The tap waits until push shows as
        // enabled, so that it turns push off.
        waitFor(() -> form.findViewById(R.id.pushTitleEnable).getVisibility() == View.VISIBLE);
        form.findViewById(R.id.switchPush).performClick();
        waitFor(() -> !stored().isPush());
        assertEquals(View.VISIBLE, form.findViewById(R.id.pushTitleDisable).getVisibility());
        // The back-end then reports a push status of 2 for the agent.
        assertEquals(2, atServer("13700008095", PASSWORD).getPushStatus());
    }

    @Test
    public void dialsCustomerServiceOnceAllowed() {
        signIn(PENDING, PASSWORD);
        FormCustomerServiceActivity form = open(FormCustomerServiceActivity.class);
        // The permission is granted before the tap so the tap leads straight to the dial intent.
        shadowOf(app()).grantPermissions(Manifest.permission.CALL_PHONE);
        form.findViewById(R.id.textViewMobile).performClick();
        Intent dial = shadowOf(form).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + text(form, R.id.textViewMobile), dial.getDataString());
    }

    @Test
    public void opensTheTermsAndPrivacyPagesOfTheConfig() {
        signIn(PENDING, PASSWORD);
        FormServiceFilesActivity files = open(FormServiceFilesActivity.class);
        assertEquals("用户服务协议", text(files, R.id.textViewContent2));
        files.findViewById(R.id.textViewContent2).performClick();
        FormServiceTermsActivity terms = next(files, FormServiceTermsActivity.class);
        assertEquals("用户服务协议", text(terms, R.id.myTitle));
        // Each page's web view must have loaded the exact address the config gives.
        assertEquals(ActionConfig.getUserTermHref(),
                shadowOf((WebView) terms.findViewById(R.id.service_terms_web_view)).getLastLoadedUrl());
        files.findViewById(R.id.textViewContent).performClick();
        FormServicePrivacyActivity privacy = next(files, FormServicePrivacyActivity.class);
        assertEquals("隐私政策", text(privacy, R.id.myTitle));
        assertEquals(ActionConfig.getUserPrivacyHref(),
                shadowOf((WebView) privacy.findViewById(R.id.service_privacy_web_view)).getLastLoadedUrl());
    }
}
