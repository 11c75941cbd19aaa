package lorralia.pomegranate.yixingagent.view.v2;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import lorralia.pomegranate.AppTestCase;
import lorralia.pomegranate.yixingagent.view.startup.common.AgentInfo;

public class LoginActivityTest extends AppTestCase {
    @Test
    public void passwordLoginStoresTheAgent() {
        AgentInfo agentInfo = signIn(AUDITED, PASSWORD);
        assertEquals("10001", agentInfo.getAgentGuid());
        assertEquals("success", agentInfo.getAudit());
    }
}
