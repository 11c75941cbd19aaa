/*
 * Checks the home-rent list with a decoration chip, a price band, the clear button and an area
 * filter. In each narrowsTo call, the first title is expected to stay and the second to be gone.
 */
package lorralia.pomegranate.yixingagent.view.v2.rent;

import static org.junit.Assert.assertFalse;

import org.junit.Test;

import lorralia.pomegranate.yixingagent.R;
import lorralia.pomegranate.yixingagent.view.v2.BrowseTestCase;

public class ListActivityTest extends BrowseTestCase {
    private static final String PEARL = "东方明珠苑2室1厅1卫1阳台朝南2500元/月";
    private static final String LAKE = "滨湖新城3室2厅2卫1阳台南北4800元/月";

    @Test
    public void firstPageAndDecorationFilter() {
        signIn(AUDITED, PASSWORD);
        ListActivity list = openList(ListActivity.class, extras("prevActivity", "Menu", "isMine", false),
                R.id.rent_list_recycler_view, PEARL, LAKE);
        // The decoration chip keeps PEARL and drops LAKE.
        filterBy(list, R.id.rent_list_filter_more, R.id.rent_list_filter_panel_more, "精装",
                R.id.rent_list_filter_btn_ok_more);
        narrowsTo(list, R.id.rent_list_recycler_view, PEARL, LAKE);
        // The third seeded rental must be filtered out as well.
        assertFalse(rowTexts(list.findViewById(R.id.rent_list_recycler_view)).contains("阳光花园1室1厅1卫1阳台朝东1200元/月"));

        // Clearing drops the decoration chip and the price band, so the area filter after it is
        // narrowed by neither.
        filterBy(list, R.id.rent_list_filter_price, R.id.rent_list_filter_panel_price, "2000-2500",
                R.id.rent_list_filter_btn_ok_price);
        // The 2000-2500 band keeps PEARL at 2500, so the band's upper end counts as inside, and it
        // drops LAKE at 4800.
        narrowsTo(list, R.id.rent_list_recycler_view, PEARL, LAKE);
        list.findViewById(R.id.rent_list_filter_clear).performClick();
        // LAKE coming back shows that clearing removed both the chip and the band.
        narrowsTo(list, R.id.rent_list_recycler_view, LAKE, "");
        // The area panel uses the building list's panel and button ids.
        filterBy(list, R.id.rent_list_filter_quyu, R.id.building_list_filter_panel_quyu, "新城区",
                R.id.building_list_filter_btn_ok_quyu);
        // The new district keeps LAKE and drops PEARL.
        narrowsTo(list, R.id.rent_list_recycler_view, LAKE, PEARL);
    }
}
