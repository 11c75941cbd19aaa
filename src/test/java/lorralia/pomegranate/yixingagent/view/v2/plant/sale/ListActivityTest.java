package lorralia.pomegranate.yixingagent.view.v2.plant.sale;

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
        filterBy(list, R.id.plant_sale_list_filter_struct, R.id.plant_sale_list_filter_panel_struct, "框架结构",
                R.id.plant_sale_list_filter_btn_ok_struct);
        narrowsTo(list, R.id.plant_sale_list_recycler_view, NORTH, ZONE);
    }
}
