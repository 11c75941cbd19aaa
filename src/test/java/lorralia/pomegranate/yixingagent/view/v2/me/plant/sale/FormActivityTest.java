/*
 * Walks a new plant sale listing from a refusal to a saved row. With only the area chosen, save is
 * refused with the structure message. Once the remaining wheels, numbers, summary, photos and one
 * feature are set, save raises no alert, and the list shows the new listing first.
 */
package lorralia.pomegranate.yixingagent.view.v2.me.plant.sale;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import lorralia.pomegranate.yixingagent.R;
import lorralia.pomegranate.yixingagent.view.v2.me.common.MyListingsTestCase;
import lorralia.pomegranate.yixingagent.view.v2.plant.sale.ListActivity;

public class FormActivityTest extends MyListingsTestCase {

    @Test
    public void refusedThenAddedWithTheChosenArea() throws Exception {
        ListActivity list = openMyList(ListActivity.class, null);
        list.findViewById(R.id.doAddPlantSale).performClick();
        FormActivity form = startForm(list, FormActivity.class, 3001);
        pick(form, R.id.plant_sale_form_text_quyu, 4);
        form.findViewById(R.id.formSaleSave).performClick();
        assertEquals(string(R.string.Info_Error_PlantConstruct), alert());
        pick(form, R.id.plant_sale_form_text_jiegou, 0);
        pick(form, R.id.plant_sale_form_text_xinjiu, 1);
        pick(form, R.id.plant_sale_form_text_louceng, 0);
        pick(form, R.id.plant_sale_form_text_peidian, 2);
        pick(form, R.id.plant_sale_form_text_shitang, 0);
        pick(form, R.id.plant_sale_form_text_xiaofang, 0);
        type(form, R.id.plant_sale_form_text_mianji, "1500");
        type(form, R.id.plant_sale_form_text_bgmj, "200");
        type(form, R.id.plant_sale_form_text_ssmj, "50");
        type(form, R.id.plant_sale_form_text_jiage, "500");
        type(form, R.id.plant_sale_form_text_summary, "交通方便");
        // One cover photo goes in through the single-URI path of pickPhotos, then two slider
        // photos go in through its multi-item clip data path.
        pickPhotos(form, form.findViewById(R.id.plant_sale_form_img_cover), 1);
        pickPhotos(form, form.findViewById(R.id.plant_sale_form_img_slider_add), 2);
        row(form.findViewById(R.id.plant_sale_form_list_tese), 1).findViewById(R.id.wrapItem).performClick();
        form.findViewById(R.id.formSaleSave).performClick();
        assertEquals(null, alert());
        // Hands the form's result back to the list before its first row is read.
        returnResult(list, form);
        RecyclerView rows = list.findViewById(R.id.plant_sale_list_recycler_view);
        assertEquals("开发区可分割,1500平米500万元", rowText(rows, 0, R.id.title));
    }
}
