/*
 * Shows a GarageProperty by setting its name as the DbObjectView text. Create it through the
 * static factory, since the constructor is private; updating with null throws NullPointerException
 * from getName.
 */
package lorralia.pomegranate.yixingagent.view.common.objects.views;

import android.content.Context;

import lorralia.pomegranate.ui.view.objects.DbObjectView;
import lorralia.pomegranate.yixingagent.objects.GarageProperty;

public class GaragePropertyObjectView extends DbObjectView {

    private GaragePropertyObjectView(Context context) {
        super(context);
    }

    public static GaragePropertyObjectView getGaragePropertyObjectView(Context context) {
        return new GaragePropertyObjectView(context);
    }

    public void updateGarageProperty(GarageProperty garageProperty) {
        setText(garageProperty.getName());
    }
}
