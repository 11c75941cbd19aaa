/*
 * Shows a plant type's name: the factory creates the view, and updatePlantType copies getName of
 * the given object into it.
 */
package lorralia.pomegranate.yixingagent.view.common.objects.views;

import android.content.Context;

import lorralia.pomegranate.ui.view.objects.DbObjectView;
import lorralia.pomegranate.yixingagent.objects.PlantType;

public class PlantTypeObjectView extends DbObjectView {
    private PlantTypeObjectView(Context context) {
        super(context);
    }

    public static PlantTypeObjectView getPlantTypeObjectView(Context context) {
        return new PlantTypeObjectView(context);
    }

    /**
     * A null plantType throws a NullPointerException here.
     */
    public void updatePlantType(PlantType plantType) {
        setText(plantType.getName());
    }
}
