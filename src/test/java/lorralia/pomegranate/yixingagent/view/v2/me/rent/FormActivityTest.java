/*
 * Tests the rent listing form opened from the agent's own list. A new listing is refused without a
 * community. Editing an existing listing twice keeps its stored choices each time it reopens. An
 * area of 140 fills in a layout of 3室2厅2卫. New listings start with request code 2001 and edits
 * with 2002.
 */
package lorralia.pomegranate.yixingagent.view.v2.me.rent;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import lorralia.pomegranate.yixingagent.R;
import lorralia.pomegranate.yixingagent.view.v2.me.common.MyListingsTestCase;
import lorralia.pomegranate.yixingagent.view.v2.rent.ListActivity;

public class FormActivityTest extends MyListingsTestCase {

    @Test
    public void newRentIsRefusedWithoutCommunity() {
        ListActivity list = openMyList(ListActivity.class, null);
        list.findViewById(R.id.doAddRent).performClick();
        FormActivity form = startForm(list, FormActivity.class, 2001);
        form.findViewById(R.id.formRentSave).performClick();
        assertEquals(string(R.string.Info_Error_Community2), alert());
    }

    @Test
    public void savingAnEditKeepsTheStoredChoices() {
        ListActivity list = openMyList(ListActivity.class, null);
        RecyclerView rows = list.findViewById(R.id.rent_list_recycler_view);
        int position = find(rows, "东方明珠苑");
        // Two rounds show that a save does not lose the choices the next edit loads.
        for (int round = 0; round < 2; round++) {
            row(rows, position).findViewById(R.id.row_id).performClick();
            FormActivity form = startForm(list, FormActivity.class, 2002);
            // settle lets the form finish loading the listing before its fields are read.
            settle();
            assertEquals("整租", text(form, R.id.rent_form_text_chuzufangshi));
            assertEquals("押一付三", text(form, R.id.rent_form_text_fukuanfangshi));
            assertEquals("2室1厅1卫", text(form, R.id.rent_form_text_huxing));
            form.findViewById(R.id.formRentSave).performClick();
            assertEquals(null, alert());
            returnResult(list, form);
        }
        // After both saves the row's title still carries the same layout and rent.
        assertEquals("东方明珠苑2室1厅1卫1阳台朝南2500元/月", rowText(rows, position, R.id.title));
    }

    @Test
    public void areaOf140GetsTheMiddleLayout() {
        ListActivity list = openMyList(ListActivity.class, null);
        list.findViewById(R.id.doAddRent).performClick();
        FormActivity form = startForm(list, FormActivity.class, 2001);
        type(form, R.id.rent_form_text_mianji, "140");
        assertEquals("3室2厅2卫", text(form, R.id.rent_form_text_huxing));
    }
}
