/*
 * Checks manage mode on the agent's own sale list. Setup adds a throwaway listing and forwards
 * listing 102. It then builds a second list activity from the first one's intent, so the new data
 * is loaded. The forwarded row refuses a plain tap and a refresh. Delete refuses to run right
 * after the long press. Deleting the added row lowers the count by one, and refreshing the 120
 * listing moves it to the first row.
 */
package lorralia.pomegranate.yixingagent.view.v2.sale;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import lorralia.pomegranate.business.BusinessProvider;
import lorralia.pomegranate.yixingagent.R;
import lorralia.pomegranate.yixingagent.actions.UpdateEstateForSellAction;
import lorralia.pomegranate.yixingagent.business.RequestHelper;
import lorralia.pomegranate.yixingagent.view.v2.me.common.MyListingsTestCase;

public class ManageModeTest extends MyListingsTestCase {

    @Test
    public void deleteAndRefreshSelectedRows() {
        ListActivity before = openMyList(ListActivity.class, null);
        UpdateEstateForSellAction add = new UpdateEstateForSellAction();
        add.setTitle("待删除房源").setPrice("10").setHouseearm("10").setAppend(true);
        BusinessProvider.getActionBusiness().request(before, add, null);
        // The forward makes listing 102 one the rules below treat as forwarded.
        new RequestHelper(before).forwardInfo("sale", "102", IGNORE);
        settle();
        // A fresh activity on the same intent picks up both the added and the forwarded listing.
        ListActivity list = Robolectric.buildActivity(ListActivity.class, before.getIntent()).setup().get();
        settle();
        RecyclerView rows = list.findViewById(R.id.sale_list_recycler_view);
        // find gives the position of the row whose text contains the given title.
        int forwarded = find(rows, "锦绣家园2室1厅1卫");
        row(rows, forwarded).findViewById(R.id.row_id).performClick();
        // A plain tap on a forwarded row is refused with v2_err_is_forward.
        assertEquals(string(R.string.v2_err_is_forward), alert());

        // The long press switches the list into manage mode.
        row(rows, 0).findViewById(R.id.row_id).performLongClick();
        list.findViewById(R.id.topManageDelete).performClick();
        // Delete right after the long press is refused with v2_err_switch_one_unless.
        assertEquals(string(R.string.v2_err_switch_one_unless), alert());
        row(rows, forwarded).findViewById(R.id.row_id).performClick();
        list.findViewById(R.id.topManageRefresh).performClick();
        // Refresh with the forwarded row selected is refused with v2_err_is_forward2.
        assertEquals(string(R.string.v2_err_is_forward2), alert());
        // A second tap deselects the forwarded row so it takes no part in the delete below.
        row(rows, forwarded).findViewById(R.id.row_id).performClick();

        // The count is read before the delete so the check is relative to the seeded rows.
        int count = rows.getAdapter().getItemCount();
        row(rows, find(rows, "待删除房源")).findViewById(R.id.row_id).performClick();
        list.findViewById(R.id.topManageDelete).performClick();
        confirm(R.string.Common_Delete_Confirm);
        assertEquals(count - 1, rows.getAdapter().getItemCount());

        row(rows, find(rows, "阳光花园3室2厅1卫")).findViewById(R.id.row_id).performClick();
        list.findViewById(R.id.topManageRefresh).performClick();
        confirm(R.string.Common_Refresh_Confirm);
        // After the confirmed refresh, the refreshed listing is expected as row 0.
        assertEquals("阳光花园3室2厅1卫1阳台南北120万元", rowText(rows, 0, R.id.title));
    }
}
