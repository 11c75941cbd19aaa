/*
 * Shows a Floor by its name in a DbObjectView. Instances come from getFloorObjectView, and
 * updateFloor dereferences its argument, so null is not allowed.
 */
package lorralia.pomegranate.yixingagent.view.common.objects.views;

import android.content.Context;

import lorralia.pomegranate.ui.theme.Themeable;
import lorralia.pomegranate.ui.view.objects.DbObjectView;
import lorralia.pomegranate.yixingagent.objects.Floor;

public class FloorObjectView extends DbObjectView implements Themeable {
    protected FloorObjectView(Context context) {
        super(context);
    }

    public static FloorObjectView getFloorObjectView(Context context) {
        return new FloorObjectView(context);
    }

    public void updateFloor(Floor floor) {
        setText(floor.getName());
    }
}
