/*
 * Walks a rent-type want listing through add, edit and delete from the agent's own list. The
 * form's title check is tried with an empty title and then a one-character title. A valid title is
 * saved and shows as the first row. Tapping that row reopens the form for editing, and manage mode
 * deletes the row after a confirm.
 */
package lorralia.pomegranate.yixingagent.view.v2.me.want;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import lorralia.pomegranate.yixingagent.R;
import lorralia.pomegranate.yixingagent.view.v2.me.common.MyListingsTestCase;
import lorralia.pomegranate.yixingagent.view.v2.want.ListActivity;

public class FormActivityTest extends MyListingsTestCase {

    @Test
    public void addEditAndDeleteAWant() {
        // The want_rent type is what makes the form title read as the rent variant, as asserted
        // below.
        ListActivity list = openMyList(ListActivity.class, "want_rent");
        list.findViewById(R.id.doAddSale).performClick();
        FormActivity form = startForm(list, FormActivity.class, 5001);
        assertEquals("求租", text(form, R.id.myTitle));
        form.findViewById(R.id.formWantSave).performClick();
        assertEquals(string(R.string.Info_Error_Title), alert());
        type(form, R.id.want_form_text_title, "租");
        form.findViewById(R.id.formWantSave).performClick();
        // A present but one-character title passes the empty check and fails on length, so the two
        // messages come in this order.
        assertEquals(string(R.string.Info_Error_Title_Length), alert());
        type(form, R.id.want_form_text_title, "求租城南两室");
        form.findViewById(R.id.formWantSave).performClick();
        returnResult(list, form);
        RecyclerView rows = list.findViewById(R.id.want_list_recycler_view);
        assertEquals("求租城南两室", rowText(rows, 0, R.id.content));

        // Unlike the sale list, the row itself takes the tap that opens the edit form.
        row(rows, 0).performClick();
        FormActivity edit = startForm(list, FormActivity.class, 5002);
        settle();
        assertEquals("求租城南两室", text(edit, R.id.want_form_text_title));
        type(edit, R.id.want_form_text_title, "求租城南三室");
        edit.findViewById(R.id.formWantSave).performClick();
        returnResult(list, edit);
        assertEquals("求租城南三室", rowText(rows, 0, R.id.content));

        // The count is read just before deleting, so the check does not depend on how many rows
        // were seeded.
        int count = rows.getAdapter().getItemCount();
        // Manage mode must be on before a row tap selects rather than opens, and delete then needs
        // the confirm dialog.
        list.findViewById(R.id.doManageSale).performClick();
        row(rows, 0).performClick();
        list.findViewById(R.id.topManageDelete).performClick();
        confirm(R.string.Common_Delete_Confirm);
        assertEquals(count - 1, rows.getAdapter().getItemCount());
    }
}
