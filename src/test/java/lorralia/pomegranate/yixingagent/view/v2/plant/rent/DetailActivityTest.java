package lorralia.pomegranate.yixingagent.view.v2.plant.rent;

import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

import lorralia.pomegranate.yixingagent.R;
import lorralia.pomegranate.yixingagent.view.v2.BrowseTestCase;

public class DetailActivityTest extends BrowseTestCase {
    @Test
    public void fields() {
        signIn(AUDITED, PASSWORD);
        DetailActivity detail = openDetail(DetailActivity.class, "401", R.id.plant_rent_detail_title);
        assertTrue(texts(detail).containsAll(Arrays.asList(
                "开发区有办公楼,3000平米15元/平米·月", "15", "元/平米·月", "3000㎡", "厂房",
                "400㎡", "200㎡", "钢结构", "全新", "多层", "315KVA以上", "有食堂", "开发区", "有办公楼", "王强")));
    }
}
