/*
 * Checks the want tab of the home screen: its buy and rent pages, opening a want, and narrowing by
 * search. page reaches a pager page through the pager's inner RecyclerView and waits until that
 * position is laid out. The last test starts a load and changes the filter while the load may
 * still be running; it then requires the list to end up with only the matching want.
 */
package lorralia.pomegranate.yixingagent.view.v2.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

import lorralia.pomegranate.yixingagent.R;
import lorralia.pomegranate.yixingagent.view.common.v2.filter.WantFilter;
import lorralia.pomegranate.yixingagent.view.common.v2.home.pages.WantSaleList;
import lorralia.pomegranate.yixingagent.view.v2.HomeActivity;
import lorralia.pomegranate.yixingagent.view.v2.HomeTestCase;
import lorralia.pomegranate.yixingagent.view.v2.want.DetailActivity;

public class WantFragmentTest extends HomeTestCase {
    @Test
    public void wantTabListsBuyAndRentWantsAndOpensOne() {
        HomeActivity home = openHome(AUDITED, PASSWORD);
        home.findViewById(R.id.home_tab_want).performClick();
        View tab = home.findViewById(R.id.home_fragment_container);
        // The rent page is fetched before its tab is selected; page waits for it to be laid out
        // first.
        RecyclerView rent = page(tab, 1);
        loaded(page(tab, 0));
        ((TabLayout) tab.findViewById(R.id.tabLayout)).getTabAt(1).select();
        // Opening a rent want passes type "want_rent" and a non-empty sid.
        loaded(rent).getChildAt(0).performClick();
        Bundle extras = started(home, DetailActivity.class);
        assertEquals("want_rent", extras.getString("type"));
        assertFalse(extras.getString("sid").isEmpty());
    }

    @Test
    public void searchPickFiltersTheShownWants() {
        HomeActivity home = openHome(AUDITED, PASSWORD);
        home.findViewById(R.id.home_tab_want).performClick();
        View tab = home.findViewById(R.id.home_fragment_container);
        RecyclerView buy = loaded(page(tab, 0));

        tab.findViewById(R.id.want_list_search_bg).performClick();
        ((EditText) tab.findViewById(R.id.search_content_search_text)).setText("学区");
        RecyclerView suggestions = loaded(tab, R.id.search_content_recycler_view);
        // The first suggestion is picked through its wrapItem view.
        suggestions.getChildAt(0).findViewById(R.id.wrapItem).performClick();

        // Both the adapter count and the laid-out rows must drop to one before the row is read.
        waitFor(() -> buy.getAdapter().getItemCount() == 1 && buy.getChildCount() == 1);
        assertEquals("求购学区房两室，预算100万", ((TextView) buy.getChildAt(0).findViewById(R.id.content)).getText().toString());
        // The picked search text then shows as the hint.
        assertEquals("学区", ((TextView) tab.findViewById(R.id.want_list_search_hint)).getText().toString());
    }

    @Test
    public void searchWhileALoadRunsShowsOnlyTheMatches() {
        HomeActivity home = openHome(AUDITED, PASSWORD);
        home.findViewById(R.id.home_tab_want).performClick();
        RecyclerView buy = loaded(page(home.findViewById(R.id.home_fragment_container), 0));
        // The page's holder in the pager is the WantSaleList, which exposes setFilter and reload.
        WantSaleList wants = (WantSaleList) ((RecyclerView) buy.getParent()).getChildViewHolder(buy);
        settle();

        // The unfiltered reload is started first; the filtered reload that follows must win, so
        // only the one match remains after settling.
        wants.reload();
        WantFilter filter = new WantFilter();
        filter.setSearch("学区");
        wants.setFilter(filter);
        wants.reload();
        settle();
        assertEquals(1, buy.getAdapter().getItemCount());
        assertEquals("求购学区房两室，预算100万", ((TextView) buy.getChildAt(0).findViewById(R.id.content)).getText().toString());
    }

    private static RecyclerView page(View tab, int position) {
        // ViewPager2 keeps its pages in an inner RecyclerView at child 0; findViewByPosition stays
        // null until the page is laid out, hence the wait.
        RecyclerView pager = (RecyclerView) ((ViewGroup) tab.findViewById(R.id.viewPager2)).getChildAt(0);
        waitFor(() -> pager.getLayoutManager().findViewByPosition(position) != null);
        return (RecyclerView) pager.getLayoutManager().findViewByPosition(position);
    }
}
