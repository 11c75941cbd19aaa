/*
 * Opens plant rent listing 401 and checks that every listed text shows on its detail screen, using
 * the title view as the sign that it has loaded; the price unit is shown apart from the number,
 * and areas carry the ㎡ unit.
 */
package lorralia.pomegranate.yixingagent.view.v2.plant.rent;

import org.junit.Test;

import lorralia.pomegranate.yixingagent.R;
import lorralia.pomegranate.yixingagent.view.v2.BrowseTestCase;

public class DetailActivityTest extends BrowseTestCase {
    @Test
    public void fields() {
        detailShows(DetailActivity.class, "401", R.id.plant_rent_detail_title,
                "开发区有办公楼,3000平米15元/平米·月", "15", "元/平米·月", "3000㎡", "厂房", "400㎡", "200㎡",
                "钢结构", "全新", "多层", "315KVA以上", "有食堂", "开发区", "有办公楼", "王强");
    }
}
