/*
 * Shows a BuildingType record as text; the static factory is the only way to build it, and
 * updateBuildingType copies the record's name into the view.
 */
package lorralia.pomegranate.yixingagent.view.common.objects.views;

import android.content.Context;

import lorralia.pomegranate.ui.view.objects.DbObjectView;
import lorralia.pomegranate.yixingagent.objects.BuildingType;

public class BuildingTypeObjectView extends DbObjectView {

    private BuildingTypeObjectView(Context context) {
        super(context);
    }

    public static BuildingTypeObjectView getBuildingTypeObjectView(Context context)
    {
        return new BuildingTypeObjectView(context);
    }

    /**
     * A null buildingType throws NullPointerException before setText runs.
     */
    public void updateBuildingType(BuildingType buildingType)
    {
        setText(buildingType.getName());
    }
}
