package lorralia.pomegranate.yixingagent;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;

import lorralia.pomegranate.AppTestCase;
import lorralia.pomegranate.yixingagent.common.DictionarySP;
import lorralia.pomegranate.yixingagent.common.PushSP;
import lorralia.pomegranate.yixingagent.common.YixingAgentSP;
import lorralia.pomegranate.yixingagent.view.startup.common.AgentInfo;
import lorralia.pomegranate.yixingagent.view.v2.HomeActivity;
import lorralia.pomegranate.yixingagent.view.v2.LoginActivity;
import lorralia.pomegranate.yixingagent.view.v2.UpgradeActivity;
import stubserver.BackendServer;

public class MainActivityTest extends AppTestCase {

    @Test
    public void startRoutesToLoginWithoutTokenAndToHomeWithAVerifiedToken() {
        Intent login = launchApp();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("MainActivity", login.getStringExtra("prevActivity"));
        // The dictionaries are cached before routing, so the Area list already exists once login
        // opens.
        assertNotNull(DictionarySP.getInstance(app(), "DictionarySP").getList("Area"));
        Intent push = shadowOf(app()).getNextStartedService();
        assertEquals(IntentService.class.getName(), push.getComponent().getClassName());
        // Running the started service's command is what stores the push client id checked next.
        Robolectric.buildService(IntentService.class, push).create().startCommand(0, 1);
        assertNotNull(PushSP.getInstance(app(), "GTPush").getId("ClientId"));

        AgentInfo agentInfo = signIn(AUDITED, PASSWORD);
        // The nickname is changed only locally, so the next assertion shows that launch replaced
        // the stored session with the server's copy.
        agentInfo.setNickName("old");
        YixingAgentSP.getInstance(app()).setAgentInfo(agentInfo);
        assertEquals(HomeActivity.class.getName(), launchApp().getComponent().getClassName());
        assertEquals("张伟", YixingAgentSP.getInstance(app()).getAgentInfo().getNickName());
    }

    @Test
    public void expiredTokenGoesBackToLogin() {
        AgentInfo agentInfo = signIn(AUDITED, PASSWORD);
        agentInfo.setToken("expired");
        YixingAgentSP.getInstance(app()).setAgentInfo(agentInfo);
        Intent login = launchApp();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The flags must be exactly NEW_TASK and CLEAR_TASK, because getFlags is compared whole.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
    }

    @Test
    public void newerVersionIsDownloadedAndOfferedForInstall() throws Exception {
        File update = new File(serverDataDir(), "update");
        update.mkdirs();
        File json = new File(update, "v2.json");
        File apk = new File(update, "v2.apk");
        byte[] apkBytes = "new version".getBytes(StandardCharsets.UTF_8);
        Files.write(json.toPath(), "{\"versionCode\":2,\"versionName\":\"1.1\",\"note\":\"修复问题\"}".getBytes(StandardCharsets.UTF_8));
        Files.write(apk.toPath(), apkBytes);
        Intent upgrade;
        // The finally deletes the update files even when launch fails, so later tests see no
        // pending update.
        try {
            upgrade = launchApp();
        } finally {
            json.delete();
            apk.delete();
        }
        assertEquals(UpgradeActivity.class.getName(), upgrade.getComponent().getClassName());
        assertEquals("1.1", upgrade.getStringExtra("NewVersionName"));
        assertEquals("修复问题", upgrade.getStringExtra("NewVersionNote"));
        // The downloaded file at NewVersionPath must hold the same bytes as the served v2.apk.
        assertArrayEquals(apkBytes, Files.readAllBytes(new File(upgrade.getStringExtra("NewVersionPath")).toPath()));

        // Installs are allowed here, so the confirm click starts the install intent instead of
        // another path.
        shadowOf(app().getPackageManager()).setCanRequestPackageInstalls(true);
        UpgradeActivity screen = Robolectric.buildActivity(UpgradeActivity.class, upgrade).setup().get();
        screen.findViewById(R.id.frame_upgrade_confirm).performClick();
        Intent install = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("lorralia.pomegranate.fileprovider", install.getData().getAuthority());
    }

    /**
     * Reaches the private store.dataDir of BackendServer by reflection, so it depends on those two
     * field names.
     */
    private static File serverDataDir() throws Exception {
        Field store = BackendServer.class.getDeclaredField("store");
        store.setAccessible(true);
        Object s = store.get(server);
        Field dataDir = s.getClass().getDeclaredField("dataDir");
        dataDir.setAccessible(true);
        return (File) dataDir.get(s);
    }
}
