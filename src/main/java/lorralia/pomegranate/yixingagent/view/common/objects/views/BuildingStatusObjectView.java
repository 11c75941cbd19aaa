/*
 * Shows a BuildingStatus record as text; the static factory is the only way to build it, and
 * updateBuildingStatus copies the record's name into the view.
 */
package lorralia.pomegranate.yixingagent.view.common.objects.views;

import android.content.Context;

import lorralia.pomegranate.ui.view.objects.DbObjectView;
import lorralia.pomegranate.yixingagent.objects.BuildingStatus;

public class BuildingStatusObjectView extends DbObjectView {

    private BuildingStatusObjectView(Context context) {
        super(context);
    }

    public static BuildingStatusObjectView getBuildingStatusObjectView(Context context)
    {
        return new BuildingStatusObjectView(context);
    }

    /**
     * A null buildingStatus throws NullPointerException before setText runs.
     */
    public void updateBuildingStatus(BuildingStatus buildingStatus)
    {
        setText(buildingStatus.getName());
    }
}
