package lorralia.pomegranate.yixingagent.view.v2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;

import lorralia.pomegranate.AppTestCase;

/**
 * Opens the home screen as the app does after a login, and reads what it shows and starts.
 */
public abstract class HomeTestCase extends AppTestCase {
    protected static HomeActivity openHome(String telephone, String password) {
        return openHome(telephone, password, new Intent());
    }

    /**
     * intent carries any extras besides the "prevActivity" that LoginActivity's to() gives.
     */
    protected static HomeActivity openHome(String telephone, String password, Intent intent) {
        signIn(telephone, password);
        intent.setClass(app(), HomeActivity.class).putExtra("prevActivity", "LoginActivity");
        return Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
    }

    /**
     * Waits for the first rows of the list and returns it.
     */
    protected static RecyclerView loaded(RecyclerView list) {
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
        return list;
    }

    protected static RecyclerView loaded(View root, int listId) {
        return loaded((RecyclerView) root.findViewById(listId));
    }

    /**
     * The shown row whose view textId reads text, or null; rows others' tests add come first.
     */
    protected static View rowShowing(RecyclerView list, int textId, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (text.equals(((TextView) row.findViewById(textId)).getText().toString())) {
                return row;
            }
        }
        return null;
    }

    /**
     * Checks that the next screen started is of the given class and returns its extras.
     */
    protected static Bundle started(Activity activity, Class<?> screen) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent.getExtras();
    }
}
