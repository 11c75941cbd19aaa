/*
 * Text view for a BuildingService record, created only through the static factory since the
 * constructor is private; updateBuildingService displays the record's name.
 */
package lorralia.pomegranate.yixingagent.view.common.objects.views;

import android.content.Context;

import lorralia.pomegranate.ui.view.objects.DbObjectView;
import lorralia.pomegranate.yixingagent.objects.BuildingService;

public class BuildingServiceObjectView extends DbObjectView {

    private BuildingServiceObjectView(Context context) {
        super(context);
    }

    public static BuildingServiceObjectView getBuildingServiceObjectView(Context context)
    {
        return new BuildingServiceObjectView(context);
    }

    /**
     * A null buildingService throws NullPointerException before setText runs.
     */
    public void updateBuildingService(BuildingService buildingService)
    {
        setText(buildingService.getName());
    }
}
