/*
 * Opens rent listing 203 and checks that every listed text shows on its detail screen, using the
 * title view as the load sign; the price number and its per-month unit appear as separate texts.
 */
package lorralia.pomegranate.yixingagent.view.v2.rent;

import org.junit.Test;

import lorralia.pomegranate.yixingagent.R;
import lorralia.pomegranate.yixingagent.view.v2.BrowseTestCase;

public class DetailActivityTest extends BrowseTestCase {
    @Test
    public void fields() {
        detailShows(DetailActivity.class, "203", R.id.rent_detail_title,
                "滨湖新城3室2厅2卫1阳台南北4800元/月", "4800", "元/月", "住宅", "12", "南北", "商品房",
                "2019年", "新城区", "滨湖新城", "水,电,天然气,电梯", "采光好", "王强", "乐居地产");
    }
}
