package lorralia.pomegranate.yixingagent.view.v2.sale;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;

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
        ListActivity list = open(ListActivity.class, extras(false));
        RecyclerView rows = list.findViewById(R.id.sale_list_recycler_view);
        settle(list, () -> texts(rows).contains(SUNSHINE));
        assertTrue(texts(rows).containsAll(java.util.Arrays.asList(JINXIU, CUIZHU)));

        filterBy(list, R.id.sale_list_filter_price, R.id.sale_list_filter_panel_price, "70万-90万",
                R.id.sale_list_filter_btn_ok_price);
        settle(list, () -> texts(rows).contains(JINXIU));
        assertFalse(texts(rows).contains(SUNSHINE));

        // Clearing drops the price band, so a later area filter is not narrowed by it.
        list.findViewById(R.id.sale_list_filter_clear).performClick();
        settle(list, () -> texts(rows).contains(SUNSHINE));
        filterBy(list, R.id.sale_list_filter_quyu, R.id.building_list_filter_panel_quyu, "城东",
                R.id.building_list_filter_btn_ok_quyu);
        settle(list, () -> texts(rows).contains(SUNSHINE) && !texts(rows).contains(JINXIU));
    }

    @Test
    public void lowPriceVariant() {
        signIn(AUDITED, PASSWORD);
        ListActivity list = open(ListActivity.class, extras(true));
        RecyclerView rows = list.findViewById(R.id.sale_list_recycler_view);
        settle(list, () -> texts(rows).contains(CUIZHU));
        assertTrue(texts(list.findViewById(R.id.sale_list_title)).contains("急卖"));
        assertTrue(texts(rows).contains(JINXIU));
        assertFalse(texts(rows).contains(SUNSHINE));
    }

    private static Bundle extras(boolean low) {
        Bundle extras = new Bundle();
        extras.putString("prevActivity", "Menu");
        extras.putBoolean("isMine", false);
        extras.putBoolean("isLow", low);
        return extras;
    }
}
