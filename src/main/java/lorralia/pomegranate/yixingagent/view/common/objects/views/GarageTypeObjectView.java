/*
 * Shows a GarageType by setting its name as the DbObjectView text. The constructor is private, so
 * use the factory; passing null to the update throws NullPointerException.
 */
package lorralia.pomegranate.yixingagent.view.common.objects.views;

import android.content.Context;

import lorralia.pomegranate.ui.view.objects.DbObjectView;
import lorralia.pomegranate.yixingagent.objects.GarageType;

public class GarageTypeObjectView extends DbObjectView {

    private GarageTypeObjectView(Context context) {
        super(context);
    }

    public static GarageTypeObjectView getGarageTypeObjectView(Context context) {
        return new GarageTypeObjectView(context);
    }

    public void updateGarageType(GarageType garageType) {
        setText(garageType.getName());
    }
}
