/*
 * Shows a HallCount by setting its name as the DbObjectView text. The constructor is private, so
 * use the factory; passing null to the update throws NullPointerException.
 */
package lorralia.pomegranate.yixingagent.view.common.objects.views;

import android.content.Context;

import lorralia.pomegranate.ui.view.objects.DbObjectView;
import lorralia.pomegranate.yixingagent.objects.HallCount;

public class HallCountObjectView extends DbObjectView {

    private HallCountObjectView(Context context) {
        super(context);
    }

    public static HallCountObjectView getHallCountObjectView(Context context) {
        return new HallCountObjectView(context);
    }

    public void updateHallCount(HallCount hallCount) {
        setText(hallCount.getName());
    }
}
