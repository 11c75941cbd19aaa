/*
 * Checks that ActionConfig.init, which AppTestCase runs before each test, has loaded the config:
 * the request URL, a mapped action URI, the news categories, the old business loan rates and the
 * visitor id.
 */
package lorralia.pomegranate.actions.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import lorralia.pomegranate.AppTestCase;

public class ActionConfigTest extends AppTestCase {
    @Test
    public void initLoadsTheConfig() throws Exception {
        assertEquals("http://127.0.0.1:18086", ActionConfig.getRequestUrl());
        assertEquals("/api/LoginAgentAction", ActionConfig.mapFields("uri", "LoginAgentAction").getString("url"));
        assertEquals(3, ActionConfig.getNewsCategory().size());
        assertEquals("行业动态", ActionConfig.getNewsCategory().get(0).getName());
        assertTrue(ActionConfig.getLoanBusinessRateOld().size() >= 8);
        // The seventh old business rate must have a real value of 4.9, compared within 1e-9.
        assertEquals(4.9, ActionConfig.getLoanBusinessRateOld().get(6).getRealValue(), 1e-9);
        assertEquals("10000", ActionConfig.getVisitorMid());
    }
}
