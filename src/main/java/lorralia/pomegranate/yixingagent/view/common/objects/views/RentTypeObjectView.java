/*
 * Shows a rent type's name: the factory creates the view, and updateRentType sets getName of the
 * given object as its text.
 */
package lorralia.pomegranate.yixingagent.view.common.objects.views;

import android.content.Context;

import lorralia.pomegranate.ui.view.objects.DbObjectView;
import lorralia.pomegranate.yixingagent.objects.RentType;

public class RentTypeObjectView extends DbObjectView {
    private RentTypeObjectView(Context context) {
        super(context);
    }

    public static RentTypeObjectView getRentTypeObjectView(Context context) {
        return new RentTypeObjectView(context);
    }

    /**
     * A null rentType throws a NullPointerException.
     */
    public void updateRentType(RentType rentType) {
        setText(rentType.getName());
    }
}
