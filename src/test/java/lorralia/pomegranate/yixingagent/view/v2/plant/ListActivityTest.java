/*
 * Covers the plant screen that pages between sale and rent listings. Each step sets filters
 * through panels or tabs, then waits with settle until the page texts match. The first test checks
 * that a structure filter narrows the sale page. It shows that clearing removes an area minimum,
 * so a later structure filter is judged on structure alone, and it switches to the rent tab. The
 * second test shows that resetting the more panel drops the area minimum.
 */
package lorralia.pomegranate.yixingagent.view.v2.plant;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

import lorralia.pomegranate.yixingagent.R;
import lorralia.pomegranate.yixingagent.view.v2.BrowseTestCase;

public class ListActivityTest extends BrowseTestCase {
    @Test
    public void salePageStructFilterAndRentPage() {
        signIn(AUDITED, PASSWORD);
        ListActivity list = open(ListActivity.class, extras("prevActivity", "Menu", "isMine", false));
        ViewPager2 pages = list.findViewById(R.id.viewPager2);
        // Both seeded sale listings, the 2000-square-metre one and the 1200-square-metre one, show
        // before any filter.
        settle(list, () -> texts(pages).contains("开发区独门独院,2000平米680万元"));
        assertTrue(texts(pages).contains("城北可分割,有行车,1200平米350万元"));

        filterBy(list, R.id.plant_list_filter_struct, R.id.plant_sale_list_filter_panel_struct, "钢结构",
                R.id.plant_sale_list_filter_btn_ok_struct);
        // Steel structure keeps the 2000-square-metre listing and must remove the
        // 1200-square-metre one.
        settle(list, () -> texts(pages).contains("开发区独门独院,2000平米680万元")
                && !texts(pages).contains("城北可分割,有行车,1200平米350万元"));

        // Clearing drops the area bounds, so the structure filter after it is not narrowed by them.
        list.findViewById(R.id.plant_list_filter_more).performClick();
        ((EditText) list.findViewById(R.id.plant_sale_list_filter_mianji_min)).setText("1500");
        // A minimum of 1500 keeps the 2000-square-metre listing and excludes the 1200 one.
        list.findViewById(R.id.plant_sale_list_filter_btn_ok_more).performClick();
        settle(list, () -> texts(pages).contains("开发区独门独院,2000平米680万元"));
        list.findViewById(R.id.plant_list_filter_clear).performClick();
        // The 1200-square-metre listing coming back proves the area bound is gone.
        settle(list, () -> texts(pages).contains("城北可分割,有行车,1200平米350万元"));
        filterBy(list, R.id.plant_list_filter_struct, R.id.plant_sale_list_filter_panel_struct, "框架结构",
                R.id.plant_sale_list_filter_btn_ok_struct);
        // Frame structure now keeps the 1200 listing and drops the 2000 one, which only works if
        // no area bound is left.
        settle(list, () -> texts(pages).contains("城北可分割,有行车,1200平米350万元")
                && !texts(pages).contains("开发区独门独院,2000平米680万元"));

        ((TabLayout) list.findViewById(R.id.tabLayout)).getTabAt(1).select();
        // The tab at index 1 is the rent page, shown by its rent listing appearing.
        settle(list, () -> texts(pages).contains("开发区有办公楼,3000平米15元/平米·月"));
    }

    @Test
    public void resetMoreDropsAreaBounds() {
        signIn(AUDITED, PASSWORD);
        ListActivity list = open(ListActivity.class, extras("prevActivity", "Menu", "isMine", false));
        ViewPager2 pages = list.findViewById(R.id.viewPager2);
        settle(list, () -> texts(pages).contains("城北可分割,有行车,1200平米350万元"));

        // The more panel is opened first so its minimum-area field can take the 1500.
        list.findViewById(R.id.plant_list_filter_more).performClick();
        ((EditText) list.findViewById(R.id.plant_sale_list_filter_mianji_min)).setText("1500");
        list.findViewById(R.id.plant_sale_list_filter_btn_ok_more).performClick();
        // With the minimum at 1500, only the 2000-square-metre listing may remain.
        settle(list, () -> texts(pages).contains("开发区独门独院,2000平米680万元")
                && !texts(pages).contains("城北可分割,有行车,1200平米350万元"));

        list.findViewById(R.id.plant_list_filter_more).performClick();
        // Reset is followed by confirm, because the reset alone is not expected to reload the
        // list.
        list.findViewById(R.id.plant_sale_list_filter_btn_reset_more).performClick();
        list.findViewById(R.id.plant_sale_list_filter_btn_ok_more).performClick();
        // The 1200-square-metre listing returns once the reset bound is confirmed.
        settle(list, () -> texts(pages).contains("城北可分割,有行车,1200平米350万元"));
    }
}
