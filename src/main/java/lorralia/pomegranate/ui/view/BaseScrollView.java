/*
 * A ScrollView with a factory that implements IPomegranateView, and its prepareRemove always
 * reports true.
 */
package lorralia.pomegranate.ui.view;

import android.content.Context;
import android.widget.ScrollView;

public class BaseScrollView extends ScrollView implements IPomegranateView {
    public static BaseScrollView getBaseScrollView(Context context){
        return new BaseScrollView(context);
    }
    public BaseScrollView(Context context) {
        super(context);
    }

    @Override
    public boolean prepareRemove() {
        return true;
    }
}
