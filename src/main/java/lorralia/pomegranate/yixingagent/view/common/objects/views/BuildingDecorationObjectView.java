/*
 * Shows a BuildingDecoration as text; the private constructor leaves the static factory as the
 * only way to create it, and updateBuildingDecoration copies in the record's name.
 */
package lorralia.pomegranate.yixingagent.view.common.objects.views;

import android.content.Context;

import lorralia.pomegranate.ui.view.objects.DbObjectView;
import lorralia.pomegranate.yixingagent.objects.BuildingDecoration;

public class BuildingDecorationObjectView extends DbObjectView {

    private BuildingDecorationObjectView(Context context) {
        super(context);
    }

    public static BuildingDecorationObjectView getBuildingDecorationObjectView(Context context)
    {
        return new BuildingDecorationObjectView(context);
    }

    /**
     * A null buildingDecoration throws NullPointerException before any text is set.
     */
    public void updateBuildingDecoration(BuildingDecoration buildingDecoration)
    {
        setText(buildingDecoration.getName());
    }
}
