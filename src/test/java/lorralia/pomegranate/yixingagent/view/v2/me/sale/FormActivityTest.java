/*
 * Drives the agent's own sale-listing form from the owner's list and back, using the
 * MyListingsTestCase helpers to open the list, start the form and hand its result back. The first
 * test starts the form from the add button. It checks the empty-form error, the community search,
 * the pickers, the typed fields and the photo slider. It then saves and reopens the saved row in a
 * second form to check the loaded values and change the price. The second test checks that a pick
 * whose upload fails puts no photos into the slider.
 */
package lorralia.pomegranate.yixingagent.view.v2.me.sale;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import lorralia.pomegranate.yixingagent.R;
import lorralia.pomegranate.yixingagent.view.v2.me.common.MyListingsTestCase;
import lorralia.pomegranate.yixingagent.view.v2.sale.ListActivity;

public class FormActivityTest extends MyListingsTestCase {

    @Test
    public void addSaleWithPhotoThenEditItsPrice() throws Exception {
        ListActivity list = openMyList(ListActivity.class, null);
        list.findViewById(R.id.doAddSale).performClick();
        // The add flow starts the form with 1001 and the edit flow below uses 1002, so the two
        // launches are told apart.
        FormActivity form = startForm(list, FormActivity.class, 1001);
        form.findViewById(R.id.formSaleSave).performClick();
        // Saving before anything is filled in must stop at the missing-community message, which is
        // the first check the form reports.
        assertEquals(string(R.string.Info_Error_Community2), alert());

        form.findViewById(R.id.sale_form_text_xiaoqu).performClick();
        type(form, R.id.search_xiaoqu_search_text, "锦绣");
        settle();
        // Taking the first search result is what fills the community field checked on the next
        // line.
        row(form.findViewById(R.id.search_xiaoqu_recycler_view), 0).findViewById(R.id.wrapItem).performClick();
        assertEquals("锦绣家园", text(form, R.id.sale_form_text_xiaoqu));

        pick(form, R.id.sale_form_text_jishou, 1);
        pick(form, R.id.sale_form_text_zhuangxiu, 3);
        type(form, R.id.sale_form_text_mianji, "120");
        type(form, R.id.sale_form_text_jiage, "150");
        type(form, R.id.sale_form_text_louceng, "6");
        type(form, R.id.sale_form_text_summary, "南北通透");
        // The cover takes its own photo and does not count towards the slider's 9 slots.
        pickPhotos(form, form.findViewById(R.id.sale_form_img_cover), 1);
        pickPhotos(form, form.findViewById(R.id.sale_form_img_slider_add), 2);
        // the picker hands back no more than the 7 slots left of 9
        pickPhotos(form, form.findViewById(R.id.sale_form_img_slider_add), 8);
        RecyclerView photos = form.findViewById(R.id.sale_form_img_slider);
        // The slider holds 2 from the first pick plus 7 of the 8 asked for, giving 9.
        assertEquals(9, photos.getAdapter().getItemCount());
        row(photos, 0).findViewById(R.id.form_slider_down).performClick();
        // One slide is removed after the reorder, so 8 should be saved; the edit form confirms
        // this count.
        row(photos, 2).findViewById(R.id.form_slider_delete).performClick();
        form.findViewById(R.id.formSaleSave).performClick();
        // No alert after saving means every field passed validation.
        assertEquals(null, alert());
        returnResult(list, form);

        RecyclerView rows = list.findViewById(R.id.sale_list_recycler_view);
        // The expected title carries the chosen community, the layout and the 150 typed as the
        // price.
        assertEquals("锦绣家园3室2厅2卫1阳台南北150万元", rowText(rows, 0, R.id.title));
        assertEquals("城东", rowText(rows, 0, R.id.quyu));

        row(rows, 0).findViewById(R.id.row_id).performClick();
        FormActivity edit = startForm(list, FormActivity.class, 1002);
        settle();
        assertEquals("150", text(edit, R.id.sale_form_text_jiage));
        assertEquals("3室2厅2卫", text(edit, R.id.sale_form_text_huxing));
        // 9 slides minus the one deleted before saving leaves 8.
        assertEquals(8, ((RecyclerView) edit.findViewById(R.id.sale_form_img_slider)).getAdapter().getItemCount());
        type(edit, R.id.sale_form_text_jiage, "160");
        edit.findViewById(R.id.formSaleSave).performClick();
        assertEquals(null, alert());
        returnResult(list, edit);
        // Only the price part of the title changes, from 150 to 160, after the edit is returned to
        // the list.
        assertEquals("锦绣家园3室2厅2卫1阳台南北160万元", rowText(rows, 0, R.id.title));
    }

    @Test
    public void aFailedUploadAddsNoPhotos() throws Exception {
        ListActivity list = openMyList(ListActivity.class, null);
        list.findViewById(R.id.doAddSale).performClick();
        FormActivity form = startForm(list, FormActivity.class, 1001);
        // With the trailing true argument, none of the two picked photos may reach the slider, so
        // the count stays 0.
        pickPhotos(form, form.findViewById(R.id.sale_form_img_slider_add), 2, true);
        assertEquals(0, ((RecyclerView) form.findViewById(R.id.sale_form_img_slider)).getAdapter().getItemCount());
    }
}
