/*
 * Checks the news browser for a signed-in agent. The category tabs and the first article of the
 * first page appear once loading settles. Choosing a category from the show-all panel closes the
 * panel and reloads the pages. Tapping an article opens the detail screen with its category, time,
 * body and image.
 */
package lorralia.pomegranate.yixingagent.view.v2.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import java.util.Arrays;

import org.junit.Test;

import lorralia.pomegranate.yixingagent.R;
import lorralia.pomegranate.yixingagent.view.v2.BrowseTestCase;

public class ListActivityTest extends BrowseTestCase {
    @Test
    public void categoryTabsShowAllPanelAndArticle() {
        signIn(AUDITED, PASSWORD);
        ListActivity list = open(ListActivity.class, new Bundle());
        ViewPager2 pages = list.findViewById(R.id.viewPager2);
        // Content arrives after the screen is created, so the checks wait until the first
        // article's title is on the pages.
        settle(list, () -> texts(pages).contains("经纪行业服务规范发布"));
        assertTrue(texts(list.findViewById(R.id.tabLayout)).containsAll(Arrays.asList("行业动态", "政策解读", "楼市资讯")));
        // The first three texts on the pages are the first item's title, category and time.
        assertEquals(Arrays.asList("经纪行业服务规范发布", "行业动态", "2024-05-02 08:00:00"),
                texts(pages).subList(0, 3));

        list.findViewById(R.id.tabLayoutShowAll).performClick();
        View all = list.findViewById(R.id.news_list_category_all);
        settle(list, () -> texts(all).contains("楼市资讯"));
        click(all, "楼市资讯");
        // Picking a category must also hide the show-all panel.
        assertFalse(all.isShown());
        settle(list, () -> texts(pages).contains("五月新盘入市一览"));
        click(pages, "五月新盘入市一览");

        // The detail screen is the activity the list started when the article was tapped.
        DetailActivity detail = next(list, DetailActivity.class);
        settle(detail, () -> texts(detail).contains("五月新盘入市一览"));
        assertTrue(texts(detail).containsAll(Arrays.asList(
                "楼市资讯", "2024-05-05 08:00:00", "五月新盘入市一览。详细内容请关注后续报道。")));
        assertTrue(detail.findViewById(R.id.news_detail_img).isShown());
    }
}
