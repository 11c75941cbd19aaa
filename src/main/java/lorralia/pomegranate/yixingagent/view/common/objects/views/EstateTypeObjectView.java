/*
 * Shows an EstateType by its name in a DbObjectView. Instances come from the factory, and
 * updateEstateType throws a NullPointerException if given a null type.
 */
package lorralia.pomegranate.yixingagent.view.common.objects.views;

import android.content.Context;

import lorralia.pomegranate.ui.view.objects.DbObjectView;
import lorralia.pomegranate.yixingagent.objects.EstateType;

public class EstateTypeObjectView extends DbObjectView {
    private EstateTypeObjectView(Context context) {
        super(context);
    }

    public static EstateTypeObjectView getEstateTypeObjectView(Context context) {
        return new EstateTypeObjectView(context);
    }

    public void updateEstateType(EstateType estateType) {
        setText(estateType.getName());
    }
}
