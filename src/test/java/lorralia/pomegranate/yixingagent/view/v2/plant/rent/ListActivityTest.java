package lorralia.pomegranate.yixingagent.view.v2.plant.rent;

import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import lorralia.pomegranate.yixingagent.R;
import lorralia.pomegranate.yixingagent.view.v2.BrowseTestCase;

public class ListActivityTest extends BrowseTestCase {
    private static final String WEST = "城西独门独院,800平米0.6元/平米·天";
    private static final String OFFICE = "开发区有办公楼,3000平米15元/平米·月";

    @Test
    public void firstPageAndMoreFilter() {
        signIn(AUDITED, PASSWORD);
        Bundle extras = new Bundle();
        extras.putBoolean("isMine", false);
        ListActivity list = open(ListActivity.class, extras);
        RecyclerView rows = list.findViewById(R.id.plant_rent_list_recycler_view);
        settle(list, () -> rowTexts(rows).contains(WEST));
        assertTrue(rowTexts(rows).contains(OFFICE));

        filterBy(list, R.id.plant_rent_list_filter_more, R.id.plant_sale_list_filter_panel_more, "无消防",
                R.id.plant_sale_list_filter_btn_ok_more);
        settle(list, () -> rowTexts(rows).contains(WEST) && !rowTexts(rows).contains(OFFICE));
    }
}
