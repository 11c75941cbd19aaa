/*
 * Checks the plant rent list: both seeded listings show on the first page, and a chip from the
 * more panel narrows them. A minimum price narrows them too, and once that minimum field is
 * emptied and confirmed it no longer narrows the list. Throughout, narrowsTo expects the first
 * title to stay and the second to be gone.
 */
package lorralia.pomegranate.yixingagent.view.v2.plant.rent;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import lorralia.pomegranate.yixingagent.R;
import lorralia.pomegranate.yixingagent.view.v2.BrowseTestCase;

public class ListActivityTest extends BrowseTestCase {
    /**
     * The row titles of the two seeded listings serve as markers in each check.
     */
    private static final String WEST = "城西独门独院,800平米0.6元/平米·天";
    private static final String OFFICE = "开发区有办公楼,3000平米15元/平米·月";

    @Test
    public void firstPageAndMoreFilter() {
        signIn(AUDITED, PASSWORD);
        ListActivity list = openList(ListActivity.class, extras("isMine", false), R.id.plant_rent_list_recycler_view,
                WEST, OFFICE);
        filterBy(list, R.id.plant_rent_list_filter_more, R.id.plant_sale_list_filter_panel_more, "无消防",
                R.id.plant_sale_list_filter_btn_ok_more);
        // The fire-protection chip keeps WEST and drops OFFICE.
        narrowsTo(list, R.id.plant_rent_list_recycler_view, WEST, OFFICE);
    }

    @Test
    public void emptiedPriceFieldDropsTheBound() {
        signIn(AUDITED, PASSWORD);
        ListActivity list = openList(ListActivity.class, extras("isMine", false), R.id.plant_rent_list_recycler_view,
                WEST, OFFICE);
        EditText min = list.findViewById(R.id.plant_rent_list_filter_price_min);
        list.findViewById(R.id.plant_rent_list_filter_price).performClick();
        // A minimum of 10 keeps OFFICE at 15 and drops WEST at 0.6; the numbers are compared even
        // though their units differ.
        min.setText("10");
        list.findViewById(R.id.plant_rent_list_filter_btn_ok_price).performClick();
        narrowsTo(list, R.id.plant_rent_list_recycler_view, OFFICE, WEST);

        list.findViewById(R.id.plant_rent_list_filter_price).performClick();
        // An emptied field must count as no bound, rather than as zero or an error, so WEST shows
        // again.
        min.setText("");
        list.findViewById(R.id.plant_rent_list_filter_btn_ok_price).performClick();
        RecyclerView rows = list.findViewById(R.id.plant_rent_list_recycler_view);
        settle(list, () -> rowTexts(rows).contains(WEST));
    }
}
