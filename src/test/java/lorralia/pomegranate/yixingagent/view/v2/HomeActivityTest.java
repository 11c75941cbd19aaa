/*
 * Drives the home screen through Robolectric and checks what it shows and which screen each tap
 * starts. Every test opens the screen with openHome, which signs in and builds HomeActivity with
 * the "prevActivity" extra that a login gives. It waits for lists with loaded, which polls until
 * the adapter has items and rows are laid out. It reads launches with started, which takes the
 * next queued launch from the shadow, so each check consumes one start in the order the taps made
 * them. The visitor test and the reload test also cover the register redirect and recovery after a
 * failed load.
 */
package lorralia.pomegranate.yixingagent.view.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.youth.banner.Banner;

import java.time.Duration;

import org.junit.Test;

import lorralia.pomegranate.yixingagent.R;
import lorralia.pomegranate.yixingagent.common.YixingAgentSP;
import lorralia.pomegranate.yixingagent.view.common.v2.home.pages.BuildingList;
import lorralia.pomegranate.yixingagent.view.startup.common.AgentInfo;

public class HomeActivityTest extends HomeTestCase {
    @Test
    public void homePageShowsSlidersNewsAndTheFirstPageOfEachTab() {
        HomeActivity home = openHome(AUDITED2, PASSWORD);
        TextView news1 = home.findViewById(R.id.itemNews1);
        // News arrives asynchronously, so the first item is polled until it has text before both
        // items are compared.
        waitFor(() -> news1.getText().length() > 0);
        assertEquals("城南板块房价走势分析", news1.getText().toString());
        assertEquals("五月新盘入市一览", ((TextView) home.findViewById(R.id.itemNews2)).getText().toString());

        Banner banner = home.findViewById(R.id.rootSlider);
        // The banner children are clickable only once laid out; the first opens the sale detail
        // for sid "101".
        waitFor(() -> banner.getChildCount() == 4);
        banner.getChildAt(0).performClick();
        assertEquals("101", started(home, lorralia.pomegranate.yixingagent.view.v2.sale.DetailActivity.class).getString("sid"));
        // Each poll advances the main looper clock by one second, so tasks posted with a delay get
        // to run; polling stops once the fourth child is visible, and only then is it clicked.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return banner.getChildAt(3).getVisibility() == View.VISIBLE;
        });
        banner.getChildAt(3).performClick();
        assertEquals("want_rent", started(home, lorralia.pomegranate.yixingagent.view.v2.want.DetailActivity.class).getString("type"));

        TabLayout tabs = home.findViewById(R.id.tabLayout);
        // ViewPager2 keeps its pages in an inner RecyclerView at child 0, and that view's layout
        // manager returns the view of page i, or null if page i is not laid out.
        RecyclerView pager = (RecyclerView) ((ViewGroup) home.findViewById(R.id.viewPager2)).getChildAt(0);
        // Selecting tab i brings page i into layout, and then loaded waits for its rows; getTabAt
        // returns null past the last tab, so fewer than six tabs fails here.
        for (int i = 0; i < 6; i++) {
            tabs.getTabAt(i).select();
            loaded((RecyclerView) pager.getLayoutManager().findViewByPosition(i));
        }
        // Page 0 must still be attached after the loop, or findViewByPosition returns null and the
        // cast chain fails.
        View firstBuilding = ((RecyclerView) pager.getLayoutManager().findViewByPosition(0)).getChildAt(0);
        assertEquals("城东花园三期", ((TextView) firstBuilding.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void menuAndNewsStripOpenTheirLists() {
        HomeActivity home = openHome(AUDITED, PASSWORD);
        // Each tap queues one launch, and each started call consumes it before the next tap.
        home.findViewById(R.id.menu_low_text).performClick();
        Bundle low = started(home, lorralia.pomegranate.yixingagent.view.v2.sale.ListActivity.class);
        // The low-price menu entry opens the sale list with isLow true, marked as coming from
        // "Menu".
        assertTrue(low.getBoolean("isLow"));
        assertEquals("Menu", low.getString("prevActivity"));
        home.findViewById(R.id.menu_plant_icon).performClick();
        assertFalse(started(home, lorralia.pomegranate.yixingagent.view.v2.plant.ListActivity.class).getBoolean("isMine"));
        home.findViewById(R.id.rootNewsRight).performClick();
        started(home, lorralia.pomegranate.yixingagent.view.v2.news.ListActivity.class);
    }

    @Test
    public void searchPickOpensTheTargetListWithTheSearch() {
        HomeActivity home = openHome(AUDITED, PASSWORD);
        View search = home.findViewById(R.id.search_content_layout);
        ((ViewGroup) home.findViewById(R.id.home_recycler_view)).getChildAt(0).performClick();
        assertEquals(View.VISIBLE, search.getVisibility());

        // These two taps pick plant-rent as the search target, and that target decides which list
        // opens at the end.
        search.findViewById(R.id.search_content_switch_handle).performClick();
        search.findViewById(R.id.search_content_switch_item_plant_rent).performClick();
        ((EditText) search.findViewById(R.id.search_content_search_text)).setText("开发区");
        RecyclerView suggestions = loaded(search, R.id.search_content_recycler_view);
        // At least two suggestion rows must be shown, because rowShowing returns null when no row
        // has the text and the click would then throw.
        waitFor(() -> suggestions.getChildCount() > 1);
        rowShowing(suggestions, R.id.showItem, "开发区有办公楼,3000平米15元/平米·月").findViewById(R.id.wrapItem).performClick();

        Bundle extras = started(home, lorralia.pomegranate.yixingagent.view.v2.plant.rent.ListActivity.class);
        // The picked suggestion's full text becomes the "search" extra, and the panel is hidden
        // again.
        assertEquals("开发区有办公楼,3000平米15元/平米·月", extras.getString("search"));
        assertFalse(extras.getBoolean("isMine"));
        assertEquals(View.GONE, search.getVisibility());
    }

    @Test
    public void visitorIsSentToRegister() {
        // A visitor signs in with its own password; every guarded entry below must start
        // RegistActivity instead of its target.
        HomeActivity home = openHome(VISITOR, "visitor0");
        ((ViewGroup) home.findViewById(R.id.home_recycler_view)).getChildAt(0).performClick();
        started(home, RegistActivity.class);
        loaded(home.findViewById(R.id.rootPagerRecyclerViewBuilding)).getChildAt(0).findViewById(R.id.row_id).performClick();
        started(home, RegistActivity.class);

        home.findViewById(R.id.home_tab_want).performClick();
        home.findViewById(R.id.want_list_search_bg).performClick();
        started(home, RegistActivity.class);
        home.findViewById(R.id.home_tab_notice).performClick();
        home.findViewById(R.id.tips_for_visitor).performClick();
        started(home, RegistActivity.class);
        home.findViewById(R.id.home_tab_me).performClick();
        // The visitor's Me tab hides goMyOption4 but keeps the list entries, which also lead to
        // registration.
        assertEquals(View.INVISIBLE, home.findViewById(R.id.goMyOption4).getVisibility());
        home.findViewById(R.id.goMyRentList).performClick();
        started(home, RegistActivity.class);
    }

    @Test
    public void listLoadsAgainAfterAFailedLoad() {
        HomeActivity home = openHome(AUDITED, PASSWORD);
        RecyclerView rows = loaded(home.findViewById(R.id.rootPagerRecyclerViewBuilding));
        // The page's list sits inside the pager's RecyclerView, whose view holder for it is the
        // BuildingList, and that holder exposes reload.
        BuildingList buildings = (BuildingList) ((RecyclerView) rows.getParent()).getChildViewHolder(rows);
        // Letting the first load finish keeps it from landing after the failing reload.
        settle();
        YixingAgentSP sp = YixingAgentSP.getInstance(app());
        AgentInfo agentInfo = sp.getAgentInfo();
        String token = agentInfo.getToken();
        // The stored token is replaced so that the next reload fails; the original is kept to
        // restore it.
        agentInfo.setToken("expired");
        sp.setAgentInfo(agentInfo);
        buildings.reload();
        settle();
        // A failed load leaves the adapter with no items.
        assertEquals(0, rows.getAdapter().getItemCount());

        // Restoring the saved token must let a reload fill the list again, which shows that a
        // failure does not block later loads.
        agentInfo.setToken(token);
        sp.setAgentInfo(agentInfo);
        buildings.reload();
        loaded(rows);
    }

    @Test
    public void backTwiceQuits() {
        HomeActivity home = openHome(AUDITED, PASSWORD);
        // The first back press leaves the screen open; only the second one finishes it.
        home.onBackPressed();
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
