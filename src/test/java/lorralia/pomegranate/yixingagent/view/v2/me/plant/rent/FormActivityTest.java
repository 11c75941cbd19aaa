/*
 * Checks that a new plant rent listing, opened from the agent's own list with request code 4001,
 * is refused on save with the area-missing message when no field is filled.
 */
package lorralia.pomegranate.yixingagent.view.v2.me.plant.rent;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import lorralia.pomegranate.yixingagent.R;
import lorralia.pomegranate.yixingagent.view.v2.me.common.MyListingsTestCase;
import lorralia.pomegranate.yixingagent.view.v2.plant.rent.ListActivity;

public class FormActivityTest extends MyListingsTestCase {

    @Test
    public void newPlantRentIsRefusedWithoutArea() {
        ListActivity list = openMyList(ListActivity.class, null);
        list.findViewById(R.id.doAddPlantRent).performClick();
        FormActivity form = startForm(list, FormActivity.class, 4001);
        form.findViewById(R.id.formRentSave).performClick();
        assertEquals(string(R.string.Info_Error_Area), alert());
    }
}
