/*
 * Checks that the want list follows its type extra: the rent list shows rent wants under the rent
 * title and no sale wants, and the sale list with a search extra shows only the sale want that
 * matches the keyword.
 */
package lorralia.pomegranate.yixingagent.view.v2.want;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

import lorralia.pomegranate.yixingagent.R;
import lorralia.pomegranate.yixingagent.view.v2.BrowseTestCase;

public class ListActivityTest extends BrowseTestCase {
    @Test
    public void listByTypeAndHomeSearch() {
        signIn(AUDITED, PASSWORD);
        ListActivity rent = openList(ListActivity.class, extras("isMine", false, "type", "want_rent"),
                R.id.want_list_recycler_view, "求租开发区厂房1000平米", "求租城北一室一厅，月租1500以内");
        assertEquals("求租", texts(rent.findViewById(R.id.rowTitle)).get(0));
        // A sale want must not leak into the rent list.
        assertFalse(rowTexts(rent.findViewById(R.id.want_list_recycler_view)).contains("求购学区房两室，预算100万"));

        ListActivity sale = openList(ListActivity.class, extras("isMine", false, "type", "want_sale", "search", "学区"),
                R.id.want_list_recycler_view, "求购学区房两室，预算100万");
        // The other sale want does not contain the keyword, so it must be filtered out.
        assertFalse(rowTexts(sale.findViewById(R.id.want_list_recycler_view)).contains("求购城东三室，预算150万以内"));
    }
}
