/*
 * Exercises the home-sale detail screen in three tests. The first checks the fields, the dial
 * intent from the call view, the monthly payment estimate and its link to the loan calculator. The
 * second forwards the listing through a confirm dialog, then marks it sold from the mark window
 * and waits for the mark line. The third has the owner create a listing through the update action
 * and delete it while another agent's mark window is open. The refused mark must show the
 * not-found toast and leave the sold switch unchecked.
 */
package lorralia.pomegranate.yixingagent.view.v2.sale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import lorralia.pomegranate.yixingagent.R;
import lorralia.pomegranate.yixingagent.actions.DeleteEstateForSellAction;
import lorralia.pomegranate.yixingagent.actions.UpdateEstateForSellAction;
import lorralia.pomegranate.yixingagent.common.YixingAgentSP;
import lorralia.pomegranate.yixingagent.view.startup.common.AgentInfo;
import lorralia.pomegranate.yixingagent.view.v2.BrowseTestCase;
import lorralia.pomegranate.yixingagent.view.v2.loan.LoanCalculatorActivity;

public class DetailActivityTest extends BrowseTestCase {
    @Test
    public void fieldsCallAndMonthlyEstimate() {
        signIn(AUDITED2, PASSWORD);
        shadowOf(app()).grantPermissions(Manifest.permission.CALL_PHONE);
        DetailActivity detail = openDetail(DetailActivity.class, "104", R.id.sale_detail_title);
        assertTrue(texts(detail).containsAll(Arrays.asList(
                "翠竹小区1室1厅1卫1阳台朝东45万元", "45", "1.0万元", "公寓", "朝东", "经济适用房", "2003年",
                "城北", "翠竹小区", "水,电", "近地铁", "李娜")));
        // 70 % of 45万 over 240 months at the config's LPR of 3.95 %.
        assertEquals("月供1901元", texts(detail.findViewById(R.id.sale_detail_calc_text)).get(0));

        detail.findViewById(R.id.callView).performClick();
        // The tap is expected to start a dial intent, with no call placed.
        Intent dial = started(detail);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000002", dial.getDataString());

        detail.findViewById(R.id.sale_detail_calc_text).performClick();
        // Tapping the estimate must open the loan calculator.
        next(detail, LoanCalculatorActivity.class);
    }

    @Test
    public void forwardAndMarkSoldWithReload() {
        signIn(AUDITED2, PASSWORD);
        DetailActivity detail = openDetail(DetailActivity.class, "104", R.id.sale_detail_title);

        detail.findViewById(R.id.forwardIcon).performClick();
        // Forwarding goes ahead only after the dialog's positive button, and success is then
        // reported by toast.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> "转发成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        detail.findViewById(R.id.sale_detail_mark_handle).performClick();
        // The handle opens the mark window before the sold switch can be used.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.detail_mark_window).getVisibility());
        Switch sold = detail.findViewById(R.id.detail_mark_switch_sold);
        // The switch is marked pressed before the click, as a finger touch would leave it.
        sold.setPressed(true);
        sold.performClick();
        TextView mark = detail.findViewById(R.id.sale_detail_mark_text);
        // The mark line becomes visible only after the mark is handled, so the check waits on its
        // visibility.
        settle(detail, () -> mark.getVisibility() == View.VISIBLE);
        assertEquals("13800000003 标记为已成交", mark.getText().toString());
    }

    @Test
    public void refusedMarkTurnsTheSwitchBack() throws Exception {
        AgentInfo owner = signIn(AUDITED, PASSWORD);
        UpdateEstateForSellAction add = new UpdateEstateForSellAction();
        add.setAppend(true).setTitle("滨湖新城待售");
        // The listing is created by the owner through the action, and its guid is kept for opening
        // and deleting it.
        String sid = add.doRequest().getEstateForSellGuid();
        YixingAgentSP sp = YixingAgentSP.getInstance(app());
        // Stored agent info is cleared so that the second sign-in replaces the owner as the
        // current agent.
        sp.clearAgentInfo();
        AgentInfo viewer = signIn(AUDITED2, PASSWORD);
        DetailActivity detail = openDetail(DetailActivity.class, sid, R.id.sale_detail_title);
        detail.findViewById(R.id.sale_detail_mark_handle).performClick();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.detail_mark_window).getVisibility());

        // The owner removes the listing while the mark window is open.
        sp.setAgentInfo(owner);
        // The delete is sent while the owner's info is stored, so it runs as the owner.
        new DeleteEstateForSellAction().setEstateForSellId(new ArrayList<>(Collections.singletonList(sid))).doRequest();
        // The viewer is restored so that the mark below is sent as the viewer.
        sp.setAgentInfo(viewer);

        Switch sold = detail.findViewById(R.id.detail_mark_switch_sold);
        sold.setPressed(true);
        sold.performClick();
        // The press is released after the click, as a finger lift would be.
        sold.setPressed(false);
        waitFor(() -> "信息不存在或已删除".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // After the refusal, the switch must be back in the unchecked state.
        assertFalse(sold.isChecked());
    }
}
