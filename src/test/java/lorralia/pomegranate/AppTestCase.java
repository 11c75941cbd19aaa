package lorralia.pomegranate;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import com.bumptech.glide.Glide;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import lorralia.pomegranate.actions.common.ActionConfig;
import lorralia.pomegranate.common.SP;
import lorralia.pomegranate.yixingagent.common.DictionarySP;
import lorralia.pomegranate.yixingagent.MainActivity;
import lorralia.pomegranate.yixingagent.R;
import lorralia.pomegranate.yixingagent.common.PushSP;
import lorralia.pomegranate.yixingagent.common.YixingAgentSP;
import lorralia.pomegranate.yixingagent.view.startup.common.AgentInfo;
import lorralia.pomegranate.yixingagent.view.v2.LoginActivity;
import stubserver.BackendServer;

/**
 * Base of the app's tests: the back-end stand-in runs in-process on the port of
 * res/raw/config.json, the config is loaded, and the app's singletons start empty in each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected static BackendServer server;
    private static final AtomicInteger running = new AtomicInteger();
    private static final ExecutorService worker = Executors.newSingleThreadExecutor();

    @Before
    public void startApp() throws Exception {
        if (server == null) {
            File data = Files.createTempDirectory("stubserver").toFile();
            server = BackendServer.start(18086, data);
        }
        // Glide keeps the first test's application and its cache folder otherwise.
        Glide.tearDown();
        resetStatic(SP.class, "instance");
        resetStatic(DictionarySP.class, "instance");
        resetStatic(PushSP.class, "instance");
        ActionConfig.init();
    }

    /** Runs the app's background tasks one at a time, as AsyncTask does, and counts them. */
    @Before
    public void countTasks() {
        ShadowPausedAsyncTask.overrideExecutor(task -> {
            running.incrementAndGet();
            worker.execute(() -> {
                try {
                    task.run();
                } finally {
                    running.decrementAndGet();
                }
            });
        });
    }

    /**
     * Lets the test's requests finish and their replies run, then stops Glide, which waits for its
     * running loads: otherwise a late reply or image reaches the main looper while the next test
     * sets up, before its application is in place, and lays out views there.
     */
    @After
    public void finishBackgroundWork() {
        settle();
        Glide.tearDown();
    }

    /** Waits until every background task has ended and its result has been delivered. */
    protected static void settle() {
        waitFor(() -> running.get() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /**
     * Seed accounts of the back-end stand-in: AUDITED and AUDITED2 are audited agents, PENDING is
     * not, VISITOR is the config's visitor account.
     */
    protected static final String AUDITED = "13800000001";
    protected static final String AUDITED2 = "13800000003";
    protected static final String PENDING = "13800000002";
    protected static final String VISITOR = "13000000000";
    protected static final String PASSWORD = "abc123";

    /** Starts the app as the launcher does and returns the screen it opens. */
    protected static Intent launchApp() {
        shadowOf(app()).clearNextStartedActivities();
        ShadowActivity main = shadowOf(Robolectric.buildActivity(MainActivity.class).setup().get());
        waitFor(() -> main.peekNextStartedActivity() != null);
        return shadowOf(app()).getNextStartedActivity();
    }

    /**
     * Starts the app, which caches the dictionaries before it routes, then signs in through the
     * login screen as a user does and returns the stored session.
     */
    protected static AgentInfo signIn(String telephone, String password) {
        launchApp();
        YixingAgentSP sp = YixingAgentSP.getInstance(app());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(app(), LoginActivity.class).putExtra("prevActivity", "MainActivity")).setup().get();
        ((EditText) login.findViewById(R.id.editTextMobile)).setText(telephone);
        ((EditText) login.findViewById(R.id.editTextPassword)).setText(password);
        login.findViewById(R.id.buttonLogin).performClick();
        waitFor(() -> sp.getAgentInfo() != null);
        return sp.getAgentInfo();
    }

    protected static void resetStatic(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    /**
     * Runs the main looper until the condition holds: replies of the back-end arrive from
     * background threads and are posted to it.
     */
    protected static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static android.app.Application app() {
        return RuntimeEnvironment.getApplication();
    }
}
