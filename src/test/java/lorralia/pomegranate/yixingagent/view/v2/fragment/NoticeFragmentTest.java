/*
 * Checks the notice list on the home screen and the badge count. A reply row opens the want it
 * answers, with that want's sid and type. The badge number must equal the number of rows the
 * notice list loads.
 */
package lorralia.pomegranate.yixingagent.view.v2.fragment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import lorralia.pomegranate.yixingagent.R;
import lorralia.pomegranate.yixingagent.view.v2.HomeActivity;
import lorralia.pomegranate.yixingagent.view.v2.HomeTestCase;
import lorralia.pomegranate.yixingagent.view.v2.want.DetailActivity;

public class NoticeFragmentTest extends HomeTestCase {
    @Test
    public void notificationOpensTheRepliesToTheAgentsWants() {
        // With RETURN_INFO "Service" the home screen shows the notice list without a tap on its
        // tab.
        HomeActivity home = openHome(AUDITED, PASSWORD, new Intent().putExtra("RETURN_INFO", "Service"));
        RecyclerView list = loaded(home.findViewById(R.id.notice_list_recycler_view));
        // The row is found by its content text; its name and date are checked against the same
        // reply.
        View row = rowShowing(list, R.id.content, "锦绣家园两室学区房85万，满足需求。");
        assertEquals("王强", ((TextView) row.findViewById(R.id.nickName)).getText().toString());
        assertEquals("2024-05-05 13:00", ((TextView) row.findViewById(R.id.dateTime)).getText().toString());

        row.performClick();
        Bundle extras = started(home, DetailActivity.class);
        // The reply opens the want it answers, sid "802" of type "want_sale".
        assertEquals("802", extras.getString("sid"));
        assertEquals("want_sale", extras.getString("type"));
    }

    @Test
    public void badgeCountsTheRepliesTheNoticeTabThenShows() {
        HomeActivity home = openHome(AUDITED2, PASSWORD);
        TextView badge = home.findViewById(R.id.home_tab_notice_badge);
        // The badge becomes visible only after the count is known, so it is polled before the tab
        // is opened.
        waitFor(() -> badge.getVisibility() == View.VISIBLE);
        home.findViewById(R.id.home_tab_notice).performClick();
        RecyclerView list = loaded(home.findViewById(R.id.notice_list_recycler_view));
        assertEquals(badge.getText().toString(), String.valueOf(list.getAdapter().getItemCount()));
    }
}
