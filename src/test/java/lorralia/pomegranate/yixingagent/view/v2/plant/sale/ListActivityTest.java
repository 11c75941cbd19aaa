package lorralia.pomegranate.yixingagent.view.v2.plant.sale;

import static org.junit.Assert.assertTrue;

import android.os.Bundle;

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
        Bundle extras = new Bundle();
        extras.putBoolean("isMine", false);
        ListActivity list = open(ListActivity.class, extras);
        RecyclerView rows = list.findViewById(R.id.plant_sale_list_recycler_view);
        settle(list, () -> rowTexts(rows).contains(NORTH));
        assertTrue(rowTexts(rows).contains(ZONE));

        filterBy(list, R.id.plant_sale_list_filter_struct, R.id.plant_sale_list_filter_panel_struct, "框架结构",
                R.id.plant_sale_list_filter_btn_ok_struct);
        settle(list, () -> rowTexts(rows).contains(NORTH) && !rowTexts(rows).contains(ZONE));
    }
}
