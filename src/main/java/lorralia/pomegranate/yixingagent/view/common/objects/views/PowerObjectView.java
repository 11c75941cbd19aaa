/*
 * Shows a power's name: the factory builds the view, and updatePower sets getName of the given
 * object as its text.
 */
package lorralia.pomegranate.yixingagent.view.common.objects.views;

import android.content.Context;

import lorralia.pomegranate.ui.theme.Themeable;
import lorralia.pomegranate.ui.view.objects.DbObjectView;
import lorralia.pomegranate.yixingagent.objects.Power;

public class PowerObjectView extends DbObjectView implements Themeable {
    /**
     * Protected rather than private, so subclasses may call this constructor.
     */
    protected PowerObjectView(Context context) {
        super(context);
    }

    public static PowerObjectView getPowerObjectView(Context context) {
        return new PowerObjectView(context);
    }

    public void updatePower(Power power) {
        setText(power.getName());
    }
}
