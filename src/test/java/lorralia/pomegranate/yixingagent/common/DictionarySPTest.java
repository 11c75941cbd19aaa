/*
 * Stores a one-element Area list in DictionarySP under "Area" and reads it back. It checks that
 * the element returns as an Area with its id and name, and that a key never set gives null.
 */
package lorralia.pomegranate.yixingagent.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;

import org.junit.Test;

import lorralia.pomegranate.AppTestCase;
import lorralia.pomegranate.yixingagent.objects.Area;

public class DictionarySPTest extends AppTestCase {
    @Test
    public void listsRoundTripWithTheirType() {
        Area area = new Area();
        area.setId("3");
        area.setName("城东区");
        ArrayList<Area> areas = new ArrayList<>();
        areas.add(area);

        DictionarySP sp = DictionarySP.getInstance(app(), "DictionarySP");
        sp.setList("Area", areas);
        ArrayList<?> back = sp.getList("Area");

        // The cast succeeds only if the stored list keeps its element type through the round trip.
        Area read = (Area) back.get(0);
        assertEquals("3", read.getId());
        assertEquals("城东区", read.getName());
        // A key that was never set reads back as null, not as an empty list.
        assertNull(sp.getList("Peitao"));
    }
}
