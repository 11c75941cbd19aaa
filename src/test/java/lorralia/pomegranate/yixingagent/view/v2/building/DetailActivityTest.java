/*
 * Opens a building from the list and checks its detail: title and listed texts, the agent's dial
 * intent, a floor plan preview and the loan calculator. The detail is built from the launch the
 * row tap queued, and each later tap is checked through the screen that it starts.
 */
package lorralia.pomegranate.yixingagent.view.v2.building;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;

import org.junit.Test;

import lorralia.pomegranate.yixingagent.R;
import lorralia.pomegranate.yixingagent.SliderPreviewActivity;
import lorralia.pomegranate.yixingagent.view.v2.BrowseTestCase;
import lorralia.pomegranate.yixingagent.view.v2.loan.LoanCalculatorActivity;

public class DetailActivityTest extends BrowseTestCase {
    @Test
    public void rowOpensTheDetailWithPlansAgentsDialAndCalculator() {
        signIn(AUDITED, PASSWORD);
        // The call permission is granted before the detail opens.
        shadowOf(app()).grantPermissions(Manifest.permission.CALL_PHONE);
        ListActivity list = openList(ListActivity.class, extras("prevActivity", "Menu"), R.id.building_list_recycler_view,
                "滨湖壹号");
        click(list.findViewById(R.id.building_list_recycler_view), "滨湖壹号");

        DetailActivity detail = next(list, DetailActivity.class);
        TextView title = detail.findViewById(R.id.building_detail_title);
        // The title fills in asynchronously, so the detail is settled until it has text.
        settle(detail, () -> title.getText().length() > 0);
        assertEquals("滨湖壹号", title.getText().toString());
        // containsAll checks that the listed texts are present, in any order.
        assertTrue(texts(detail).containsAll(Arrays.asList("16800", "元/㎡", "滨湖置业有限公司", "安家房产", "乐居地产")));

        RecyclerView agents = detail.findViewById(R.id.building_detail_support);
        agents.getChildAt(0).findViewById(R.id.goCall).performClick();
        // The first agent's call button yields ACTION_DIAL with that agent's tel: URI.
        Intent dial = started(detail);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000001", dial.getDataString());

        RecyclerView plans = detail.findViewById(R.id.building_detail_huxing);
        // Two plans are listed, and the second one's image opens the slider preview with a url
        // ending in "seed/blue.png".
        assertEquals(2, plans.getAdapter().getItemCount());
        plans.getChildAt(1).findViewById(R.id.building_detail_huxing_img).performClick();
        assertTrue(next(detail, SliderPreviewActivity.class).getIntent().getStringExtra("url").endsWith("seed/blue.png"));

        detail.findViewById(R.id.building_detail_calc).performClick();
        next(detail, LoanCalculatorActivity.class);
    }
}
