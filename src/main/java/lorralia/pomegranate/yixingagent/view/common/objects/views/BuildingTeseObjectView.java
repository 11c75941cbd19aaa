/*
 * Shows a BuildingTese record as text; the static factory is the only way to build it, and
 * updateBuildingTese copies the record's name into the view.
 */
package lorralia.pomegranate.yixingagent.view.common.objects.views;

import android.content.Context;

import lorralia.pomegranate.ui.view.objects.DbObjectView;
import lorralia.pomegranate.yixingagent.objects.BuildingTese;

public class BuildingTeseObjectView extends DbObjectView {

    private BuildingTeseObjectView(Context context) {
        super(context);
    }

    public static BuildingTeseObjectView getBuildingTeseObjectView(Context context)
    {
        return new BuildingTeseObjectView(context);
    }

    /**
     * A null buildingTese throws NullPointerException before setText runs.
     */
    public void updateBuildingTese(BuildingTese buildingTese)
    {
        setText(buildingTese.getName());
    }
}
