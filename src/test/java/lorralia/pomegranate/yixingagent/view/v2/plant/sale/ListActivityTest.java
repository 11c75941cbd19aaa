/*
 * Checks the plant sale list: both seeded listings show first, and a structure chip narrows them.
 * A minimum price also narrows them, and resetting and confirming the price panel removes that
 * minimum. In each narrowsTo call, the first title is expected to stay and the second to be gone.
 */
package lorralia.pomegranate.yixingagent.view.v2.plant.sale;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import lorralia.pomegranate.yixingagent.R;
import lorralia.pomegranate.yixingagent.view.v2.BrowseTestCase;

public class ListActivityTest extends BrowseTestCase {
    private static final String NORTH = "城北可分割,有行车,1200平米350万元";
    private static final String ZONE = "开发区独门独院,2000平米680万元";

    @Test
    public void firstPageAndStructFilter() {
        signIn(AUDITED, PASSWORD);
        ListActivity list = openList(ListActivity.class, extras("isMine", false), R.id.plant_sale_list_recycler_view,
                NORTH, ZONE);
        // Frame structure keeps NORTH and drops ZONE.
        filterBy(list, R.id.plant_sale_list_filter_struct, R.id.plant_sale_list_filter_panel_struct, "框架结构",
                R.id.plant_sale_list_filter_btn_ok_struct);
        narrowsTo(list, R.id.plant_sale_list_recycler_view, NORTH, ZONE);
    }

    @Test
    public void priceResetDropsBounds() {
        signIn(AUDITED, PASSWORD);
        ListActivity list = openList(ListActivity.class, extras("isMine", false), R.id.plant_sale_list_recycler_view,
                NORTH, ZONE);
        list.findViewById(R.id.plant_sale_list_filter_price).performClick();
        ((EditText) list.findViewById(R.id.plant_sale_list_filter_price_min)).setText("500");
        // A minimum of 500 keeps ZONE at 680 and drops NORTH at 350.
        list.findViewById(R.id.plant_sale_list_filter_btn_ok_price).performClick();
        narrowsTo(list, R.id.plant_sale_list_recycler_view, ZONE, NORTH);

        list.findViewById(R.id.plant_sale_list_filter_price).performClick();
        // Reset clears the panel, and only the confirm after it reloads the list without the
        // minimum.
        list.findViewById(R.id.plant_sale_list_filter_btn_reset_price).performClick();
        list.findViewById(R.id.plant_sale_list_filter_btn_ok_price).performClick();
        RecyclerView rows = list.findViewById(R.id.plant_sale_list_recycler_view);
        // NORTH reappearing shows the 500 minimum no longer applies.
        settle(list, () -> rowTexts(rows).contains(NORTH));
    }
}
