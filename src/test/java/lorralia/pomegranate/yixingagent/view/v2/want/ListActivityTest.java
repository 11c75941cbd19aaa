package lorralia.pomegranate.yixingagent.view.v2.want;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import lorralia.pomegranate.yixingagent.R;
import lorralia.pomegranate.yixingagent.view.v2.BrowseTestCase;

public class ListActivityTest extends BrowseTestCase {
    @Test
    public void listByTypeAndHomeSearch() {
        signIn(AUDITED, PASSWORD);
        Bundle extras = new Bundle();
        extras.putBoolean("isMine", false);
        extras.putString("type", "want_rent");
        ListActivity rent = open(ListActivity.class, extras);
        RecyclerView rows = rent.findViewById(R.id.want_list_recycler_view);
        settle(rent, () -> rows.getAdapter().getItemCount() > 0);
        assertEquals("求租", texts(rent.findViewById(R.id.rowTitle)).get(0));
        assertTrue(rowTexts(rows).containsAll(java.util.Arrays.asList("求租开发区厂房1000平米", "求租城北一室一厅，月租1500以内")));
        assertFalse(rowTexts(rows).contains("求购学区房两室，预算100万"));

        extras.putString("type", "want_sale");
        extras.putString("search", "学区");
        ListActivity sale = open(ListActivity.class, extras);
        RecyclerView found = sale.findViewById(R.id.want_list_recycler_view);
        settle(sale, () -> found.getAdapter().getItemCount() > 0);
        assertTrue(rowTexts(found).contains("求购学区房两室，预算100万"));
        assertFalse(rowTexts(found).contains("求购城东三室，预算150万以内"));
    }
}
