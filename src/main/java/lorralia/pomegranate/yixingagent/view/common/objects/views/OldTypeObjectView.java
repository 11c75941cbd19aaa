/*
 * Shows an OldType by setting its name as the DbObjectView text; passing null throws
 * NullPointerException. The constructor is protected, so subclasses may extend it. The Themeable
 * methods come from DbObjectView, since none are declared here.
 */
package lorralia.pomegranate.yixingagent.view.common.objects.views;

import android.content.Context;

import lorralia.pomegranate.ui.theme.Themeable;
import lorralia.pomegranate.ui.view.objects.DbObjectView;
import lorralia.pomegranate.yixingagent.objects.OldType;

public class OldTypeObjectView extends DbObjectView implements Themeable {

    protected OldTypeObjectView(Context context) {
        super(context);
    }

    public static OldTypeObjectView getOldTypeObjectView(Context context) {
        return new OldTypeObjectView(context);
    }

    public void updateOldType(OldType oldType) {
        setText(oldType.getName());
    }
}
