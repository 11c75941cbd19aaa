package lorralia.pomegranate.yixingagent.view.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import lorralia.pomegranate.AppTestCase;

/**
 * Helpers of the browsing tests: screens are started as their callers start them, laid out on a
 * phone-sized window, and read through the texts the user sees.
 */
public abstract class BrowseTestCase extends AppTestCase {

    /** Extras from key, value pairs; Boolean values go in as booleans, the others as strings. */
    protected static Bundle extras(Object... pairs) {
        Bundle extras = new Bundle();
        for (int i = 0; i < pairs.length; i += 2) {
            if (pairs[i + 1] instanceof Boolean) {
                extras.putBoolean((String) pairs[i], (Boolean) pairs[i + 1]);
            } else {
                extras.putString((String) pairs[i], (String) pairs[i + 1]);
            }
        }
        return extras;
    }

    /** Starts the screen with the caller's extras and the prevActivity stamp BaseActivity.to adds. */
    protected static <T extends Activity> T open(Class<T> screen, Bundle extras) {
        Intent intent = new Intent(app(), screen).putExtras(extras);
        if (!extras.containsKey("prevActivity")) {
            intent.putExtra("prevActivity", "HomeActivity");
        }
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        layout(activity);
        return activity;
    }

    /** Opens a list and waits until its rows show every one of shown. */
    protected static <T extends Activity> T openList(Class<T> screen, Bundle extras, int listId, String... shown) {
        T list = open(screen, extras);
        RecyclerView rows = list.findViewById(listId);
        settle(list, () -> rowTexts(rows).containsAll(Arrays.asList(shown)));
        return list;
    }

    /** Opens a listing's detail as the list rows do and waits until its title is filled. */
    protected static <T extends Activity> T openDetail(Class<T> screen, String sid, int titleId) {
        T detail = open(screen, extras("sid", sid, "prevActivity", "ListActivity"));
        TextView title = detail.findViewById(titleId);
        settle(detail, () -> title.getText().length() > 0);
        return detail;
    }

    /** Signs an audited agent in, opens the detail and checks that it shows every one of fields. */
    protected static void detailShows(Class<? extends Activity> screen, String sid, int titleId, String... fields) {
        signIn(AUDITED, PASSWORD);
        List<String> shown = texts(openDetail(screen, sid, titleId));
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList(fields)));
    }

    /** Opens a filter panel by its tab, picks the chip and confirms with the panel's button. */
    protected static void filterBy(Activity list, int tabId, int panelId, String chip, int okId) {
        list.findViewById(tabId).performClick();
        View panel = list.findViewById(panelId);
        settle(list, () -> texts(panel).contains(chip));
        click(panel, chip);
        list.findViewById(okId).performClick();
    }

    /** Waits until the list, reloaded, shows kept and no longer shows dropped. */
    protected static void narrowsTo(Activity list, int listId, String kept, String dropped) {
        RecyclerView rows = list.findViewById(listId);
        settle(list, () -> rowTexts(rows).contains(kept) && !rowTexts(rows).contains(dropped));
    }

    /** Measures and lays the window out, so lists bind their rows. */
    protected static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2200, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 2200);
    }

    /** Waits for the back-end, laying the screen out on each turn, until the condition holds. */
    protected static void settle(Activity activity, BooleanSupplier condition) {
        waitFor(() -> {
            layout(activity);
            return condition.getAsBoolean();
        });
        layout(activity);
    }

    /** The texts of the screen's visible TextViews. */
    protected static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The texts of the visible TextViews below view, in drawing order. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString().trim());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** The texts of every row of the list, each row bound as the list binds it. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    protected static List<String> rowTexts(RecyclerView list) {
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            out.addAll(texts(holder.itemView));
        }
        return out;
    }

    /** Clicks the visible view below root that shows text, or its nearest clickable parent. */
    protected static void click(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no view shows " + text + " in " + texts(root));
        }
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The next screen the activity started; fails when it started none. */
    protected static Intent started(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("no screen started");
        }
        return intent;
    }

    /** Opens the screen the activity started, which must be of the given class. */
    protected static <T extends Activity> T next(Activity activity, Class<T> screen) {
        Intent intent = started(activity);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T opened = Robolectric.buildActivity(screen, intent).setup().get();
        layout(opened);
        return opened;
    }
}
