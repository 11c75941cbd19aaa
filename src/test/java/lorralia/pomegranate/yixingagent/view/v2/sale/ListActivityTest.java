/*
 * Checks the home-sale list: three seeded listings on the first page, a price band, reset and
 * clear, an area filter, and the low-price variant chosen with the isLow extra. In each narrowsTo
 * call, the first title is expected to stay and the second to be gone.
 */
package lorralia.pomegranate.yixingagent.view.v2.sale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import lorralia.pomegranate.yixingagent.R;
import lorralia.pomegranate.yixingagent.view.v2.BrowseTestCase;

public class ListActivityTest extends BrowseTestCase {
    private static final String SUNSHINE = "阳光花园3室2厅1卫1阳台南北120万元";
    private static final String JINXIU = "锦绣家园2室1厅1卫1阳台朝南85万元";
    private static final String CUIZHU = "翠竹小区1室1厅1卫1阳台朝东45万元";

    @Test
    public void priceFilterThenClearAndAreaFilter() {
        signIn(AUDITED, PASSWORD);
        // isLow false gives the normal list; the second test sets it true.
        ListActivity list = openList(ListActivity.class, extras("prevActivity", "Menu", "isMine", false, "isLow", false),
                R.id.sale_list_recycler_view, SUNSHINE, JINXIU, CUIZHU);
        filterBy(list, R.id.sale_list_filter_price, R.id.sale_list_filter_panel_price, "70万-90万",
                R.id.sale_list_filter_btn_ok_price);
        // The 70-90 band keeps JINXIU at 85 and drops SUNSHINE at 120.
        narrowsTo(list, R.id.sale_list_recycler_view, JINXIU, SUNSHINE);

        // Resetting the band and confirming drops it.
        list.findViewById(R.id.sale_list_filter_price).performClick();
        list.findViewById(R.id.sale_list_filter_btn_reset_price).performClick();
        list.findViewById(R.id.sale_list_filter_btn_ok_price).performClick();
        // SUNSHINE returns once the reset band is confirmed.
        narrowsTo(list, R.id.sale_list_recycler_view, SUNSHINE, "");
        filterBy(list, R.id.sale_list_filter_price, R.id.sale_list_filter_panel_price, "70万-90万",
                R.id.sale_list_filter_btn_ok_price);
        // The band is applied again so that the clear button below has something to remove.
        narrowsTo(list, R.id.sale_list_recycler_view, JINXIU, SUNSHINE);

        // Clearing drops the price band, so the area filter after it is not narrowed by it.
        list.findViewById(R.id.sale_list_filter_clear).performClick();
        RecyclerView rows = list.findViewById(R.id.sale_list_recycler_view);
        // SUNSHINE coming back shows the band is gone before the area filter is applied.
        settle(list, () -> rowTexts(rows).contains(SUNSHINE));
        filterBy(list, R.id.sale_list_filter_quyu, R.id.building_list_filter_panel_quyu, "城东",
                R.id.building_list_filter_btn_ok_quyu);
        // The east district keeps SUNSHINE and drops JINXIU, judged on district alone.
        narrowsTo(list, R.id.sale_list_recycler_view, SUNSHINE, JINXIU);
    }

    @Test
    public void lowPriceVariant() {
        signIn(AUDITED, PASSWORD);
        ListActivity list = openList(ListActivity.class, extras("prevActivity", "Menu", "isMine", false, "isLow", true),
                R.id.sale_list_recycler_view, CUIZHU, JINXIU);
        // With isLow true, the list title changes to the urgent-sale label.
        assertEquals("急卖", texts(list.findViewById(R.id.sale_list_title)).get(0));
        // The 120 listing must not appear in this variant, while the 45 and 85 ones do.
        assertFalse(rowTexts(list.findViewById(R.id.sale_list_recycler_view)).contains(SUNSHINE));
    }
}
