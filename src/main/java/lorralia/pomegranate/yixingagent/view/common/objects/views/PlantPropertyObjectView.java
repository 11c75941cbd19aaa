/*
 * Shows a plant property's name: the factory creates the view, and updatePlantProperty writes
 * getName of the given object into it.
 */
package lorralia.pomegranate.yixingagent.view.common.objects.views;

import android.content.Context;

import lorralia.pomegranate.ui.view.objects.DbObjectView;
import lorralia.pomegranate.yixingagent.objects.PlantProperty;

public class PlantPropertyObjectView extends DbObjectView {
    private PlantPropertyObjectView(Context context) {
        super(context);
    }

    public static PlantPropertyObjectView getPlantPropertyObjectView(Context context) {
        return new PlantPropertyObjectView(context);
    }

    /**
     * A null plantProperty throws a NullPointerException.
     */
    public void updatePlantProperty(PlantProperty plantProperty) {
        setText(plantProperty.getName());
    }
}
