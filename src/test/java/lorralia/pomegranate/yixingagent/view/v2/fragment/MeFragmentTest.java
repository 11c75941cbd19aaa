/*
 * Opens the Me tab of the home screen and checks the agent's name and shop, the entries it opens,
 * and logout. A second test covers an agent whose audit is pending, who is sent to the profile.
 * Launches are read with started in the order the taps queued them, and the logout confirm is
 * found as the latest alert dialog.
 */
package lorralia.pomegranate.yixingagent.view.v2.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import lorralia.pomegranate.yixingagent.MainActivity;
import lorralia.pomegranate.yixingagent.R;
import lorralia.pomegranate.yixingagent.common.YixingAgentSP;
import lorralia.pomegranate.yixingagent.view.v2.HomeActivity;
import lorralia.pomegranate.yixingagent.view.v2.HomeTestCase;
import lorralia.pomegranate.yixingagent.view.v2.loan.LoanCalculatorActivity;
import lorralia.pomegranate.yixingagent.view.v2.me.profile.DetailActivity;
import lorralia.pomegranate.yixingagent.view.v2.want.ListActivity;

public class MeFragmentTest extends HomeTestCase {
    @Test
    public void meTabShowsTheAgentOpensItsEntriesAndLogsOut() {
        HomeActivity home = openHome(AUDITED, PASSWORD);
        home.findViewById(R.id.home_tab_me).performClick();
        assertEquals("张伟", ((TextView) home.findViewById(R.id.showNickName)).getText().toString());
        assertEquals("安家房产", ((TextView) home.findViewById(R.id.showShopName)).getText().toString());

        // The my-want-rent entry opens the want list limited to the agent's own wants, with type
        // "want_rent".
        home.findViewById(R.id.goMyWantRentList).performClick();
        Bundle extras = started(home, ListActivity.class);
        assertTrue(extras.getBoolean("isMine"));
        assertEquals("want_rent", extras.getString("type"));
        home.findViewById(R.id.goMyServiceIcon1).performClick();
        started(home, LoanCalculatorActivity.class);
        home.findViewById(R.id.goMyService4).performClick();
        // goMyService4 opens a dialog rather than starting a screen.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        home.findViewById(R.id.goMyOption4).performClick();
        // Confirming logout must empty the stored token, which happens asynchronously, and then
        // start MainActivity.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> YixingAgentSP.getInstance(app()).getAgentInfo().getToken().isEmpty());
        started(home, MainActivity.class);
    }

    @Test
    public void agentNotAuditedIsSentToTheProfile() {
        // For the pending agent, the sale-list entry leads to the profile detail instead of the
        // list.
        HomeActivity home = openHome(PENDING, PASSWORD);
        home.findViewById(R.id.home_tab_me).performClick();
        home.findViewById(R.id.goMySaleListIcon).performClick();
        started(home, DetailActivity.class);
    }
}
