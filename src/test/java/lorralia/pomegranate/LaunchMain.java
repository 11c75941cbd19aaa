package lorralia.pomegranate;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/**
 * "Start the program": launches the manifest's launcher activity under Robolectric with the
 * back-end stand-in running, follows it to the first screen it opens and prints that screen's
 * view tree. Not a test (surefire's default includes skip the name); run it with
 * mvn -B -q test -Dtest=LaunchMain -Dsurefire.failIfNoSpecifiedTests=false
 */
public class LaunchMain extends AppTestCase {
    @Test
    public void launch() throws Exception {
        // setPackage limits the query to this app's own activities.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app().getPackageName());
        // The first match is taken, and the call throws when the manifest declares no launcher
        // activity.
        ResolveInfo info = app().getPackageManager().queryIntentActivities(launcher, 0).get(0);
        launcher.setClassName(app(), info.activityInfo.name);
        ShadowActivity main = shadowOf(start(launcher));
        // waitFor keeps running the main looper, so the launcher's back-end replies arrive and it
        // can route.
        waitFor(() -> main.peekNextStartedActivity() != null);
        Intent next = main.getNextStartedActivity();
        System.out.println("=== " + info.activityInfo.name + " opened " + next.getComponent().getClassName()
                + " (back-end stand-in on port " + server.port() + ") ===");
        print(start(next).findViewById(android.R.id.content), "");
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) throws Exception {
        // The activity class is loaded by the name in the intent's component, which must be set.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Work posted during setup runs before the activity is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void print(View view, String indent) {
        // GONE views are skipped with their whole subtree, while INVISIBLE ones are still printed.
        if (view.getVisibility() == View.GONE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        // Resource ids lie above 0xffffff, so View.NO_ID and other small ids get no entry name.
        if (view.getId() > 0xffffff) {
            line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
        }
        // Bounds print as left,top then width x height, so a view at 0,63 that is 1080 by 200
        // prints "[0,63 1080x200]".
        line.append(" [").append(view.getLeft()).append(',').append(view.getTop()).append(' ')
                .append(view.getWidth()).append('x').append(view.getHeight()).append(']');
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty text falls back to the hint, and a null hint appends nothing.
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null) {
                line.append(" \"").append(shown).append('"');
            }
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
