/*
 * Checks the building list's search and filters against its three unfiltered buildings. Each step
 * sets a filter or search, then settles until the adapter count reaches the expected value.
 * searchAndPick opens the search, types, waits for exactly two suggestions, reads them and clicks
 * the picked one. Two tests check that a malformed minimum price is refused with the price-format
 * alert.
 */
package lorralia.pomegranate.yixingagent.view.v2.building;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import lorralia.pomegranate.yixingagent.R;
import lorralia.pomegranate.yixingagent.view.v2.BrowseTestCase;

public class ListActivityTest extends BrowseTestCase {
    @Test
    public void firstPageQuickSearchCancelAndAreaFilter() {
        signIn(AUDITED, PASSWORD);
        ListActivity list = open(ListActivity.class, extras("prevActivity", "Menu"));
        RecyclerView rows = list.findViewById(R.id.building_list_recycler_view);
        // With no filter the list holds three buildings; the first row's texts are read in layout
        // order.
        settle(list, () -> rows.getAdapter().getItemCount() == 3);
        assertEquals(Arrays.asList("城东花园三期", "城东", "待售", "12500", "元/㎡"), texts(rows.getChildAt(0)));

        // Two suggestions appear: the direct-search row with its result count, then the single
        // match.
        assertEquals(Arrays.asList("直接搜 “滨湖” 查看全部 1 个结果...", "滨湖壹号"), searchAndPick(list, "滨湖", "滨湖壹号"));
        settle(list, () -> rows.getAdapter().getItemCount() == 1);
        // After the pick the search hint shows the picked name.
        assertEquals("滨湖壹号", texts(list.findViewById(R.id.building_list_search_hint)).get(0));

        // Cancelling the search drops its text, so the area filter after it is not narrowed by it.
        list.findViewById(R.id.building_list_search_bg).performClick();
        list.findViewById(R.id.search_content_cancel).performClick();
        settle(list, () -> rows.getAdapter().getItemCount() == 3);
        // filterBy opens the area panel, picks "城东" and confirms.
        filterBy(list, R.id.building_list_filter_quyu, R.id.building_list_filter_panel_quyu, "城东",
                R.id.building_list_filter_btn_ok_quyu);
        // Waiting for the expected row, and not only for a count, makes sure the filtered result
        // has replaced the three-row list before counting.
        settle(list, () -> texts(rows).contains("城东花园三期"));
        assertEquals(1, rows.getAdapter().getItemCount());
        // Confirming a filter hides its panel.
        assertEquals(View.GONE, list.findViewById(R.id.building_list_filter_panel_quyu).getVisibility());
    }

    @Test
    public void priceResetAndClearDropWhatTheyReset() {
        signIn(AUDITED, PASSWORD);
        ListActivity list = open(ListActivity.class, extras("prevActivity", "Menu"));
        RecyclerView rows = list.findViewById(R.id.building_list_recycler_view);
        settle(list, () -> rows.getAdapter().getItemCount() == 3);
        // The range 1.2万-1.5万 is 12000 to 15000 per ㎡; 12500 for 城东花园三期 falls inside and 16800 for
        // 滨湖壹号 does not, which leaves one row.
        filterBy(list, R.id.building_list_filter_price, R.id.building_list_filter_panel_price, "1.2万-1.5万",
                R.id.building_list_filter_btn_ok_price);
        settle(list, () -> rows.getAdapter().getItemCount() == 1);
        // Reopening the panel, resetting and confirming removes the price filter, so all three
        // rows come back.
        list.findViewById(R.id.building_list_filter_price).performClick();
        list.findViewById(R.id.building_list_filter_btn_reset_price).performClick();
        list.findViewById(R.id.building_list_filter_btn_ok_price).performClick();
        settle(list, () -> rows.getAdapter().getItemCount() == 3);

        searchAndPick(list, "滨湖", "滨湖壹号");
        settle(list, () -> rows.getAdapter().getItemCount() == 1);
        // Clear drops the search as well, so the hint returns to the default search text.
        list.findViewById(R.id.building_list_filter_clear).performClick();
        settle(list, () -> rows.getAdapter().getItemCount() == 3);
        assertEquals(list.getString(R.string.v2_home_top_search),
                texts(list.findViewById(R.id.building_list_search_hint)).get(0));
    }

    /** Types in the search, picks one of its suggestions and returns what they showed. */
    private static List<String> searchAndPick(ListActivity list, String typed, String picked) {
        list.findViewById(R.id.building_list_search_bg).performClick();
        View search = list.findViewById(R.id.search_content_layout);
        ((EditText) search.findViewById(R.id.search_content_search_text)).setText(typed);
        RecyclerView suggestions = search.findViewById(R.id.search_content_recycler_view);
        // Exactly two suggestions are expected; the texts are read before the click, which may
        // change them.
        settle(list, () -> suggestions.getChildCount() == 2);
        List<String> shown = texts(suggestions);
        click(suggestions, picked);
        return shown;
    }

    @Test
    public void aMalformedPriceIsRefusedWithThePriceMessage() {
        signIn(AUDITED, PASSWORD);
        ListActivity list = open(ListActivity.class, extras("prevActivity", "Menu"));
        list.findViewById(R.id.building_list_filter_price).performClick();
        ((EditText) list.findViewById(R.id.building_list_filter_price_min)).setText("0.5");
        list.findViewById(R.id.building_list_filter_btn_ok_price).performClick();
        assertEquals(list.getString(R.string.Info_Error_PriceFormat),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void aPriceWithADecimalCommaIsRefusedWithThePriceMessage() {
        signIn(AUDITED, PASSWORD);
        ListActivity list = open(ListActivity.class, extras("prevActivity", "Menu"));
        list.findViewById(R.id.building_list_filter_price).performClick();
        ((EditText) list.findViewById(R.id.building_list_filter_price_min)).setText("1,5");
        list.findViewById(R.id.building_list_filter_btn_ok_price).performClick();
        assertEquals(list.getString(R.string.Info_Error_PriceFormat),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
