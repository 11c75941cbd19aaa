/*
 * Shows a FireControl by its name in a DbObjectView. The constructor is protected, so subclasses
 * can build on it, and updateFireControl requires a non-null value.
 */
package lorralia.pomegranate.yixingagent.view.common.objects.views;

import android.content.Context;

import lorralia.pomegranate.ui.theme.Themeable;
import lorralia.pomegranate.ui.view.objects.DbObjectView;
import lorralia.pomegranate.yixingagent.objects.FireControl;

public class FireControlObjectView extends DbObjectView implements Themeable {
    protected FireControlObjectView(Context context) {
        super(context);
    }

    public static FireControlObjectView getFireControlObjectView(Context context) {
        return new FireControlObjectView(context);
    }

    public void updateFireControl(FireControl fireControl) {
        setText(fireControl.getName());
    }
}
