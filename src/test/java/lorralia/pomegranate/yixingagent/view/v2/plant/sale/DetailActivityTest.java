/*
 * Opens plant sale listing 302 and checks that every listed text shows on its detail screen, using
 * the title view as the load sign; an empty area value is expected to show as 0㎡.
 */
package lorralia.pomegranate.yixingagent.view.v2.plant.sale;

import org.junit.Test;

import lorralia.pomegranate.yixingagent.R;
import lorralia.pomegranate.yixingagent.view.v2.BrowseTestCase;

public class DetailActivityTest extends BrowseTestCase {
    @Test
    public void fields() {
        detailShows(DetailActivity.class, "302", R.id.plant_sale_detail_title,
                "城北可分割,有行车,1200平米350万元", "350", "1200㎡", "仓库", "150㎡", "0㎡", "框架结构",
                "旧厂房", "二层", "100KVA以下", "无食堂", "有消防", "城北", "可分割,有行车", "王强");
    }
}
