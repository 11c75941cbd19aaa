/*
 * Shows an Area as a single line of text: the static factory builds the view and updateArea copies
 * the area's name into it.
 */
package lorralia.pomegranate.yixingagent.view.common.objects.views;

import android.content.Context;

import lorralia.pomegranate.ui.view.objects.DbObjectView;
import lorralia.pomegranate.yixingagent.objects.Area;

public class AreaObjectView extends DbObjectView {

    private AreaObjectView(Context context) {
        super(context);
    }

    public static AreaObjectView getAreaObjectView(Context context)
    {
        return new AreaObjectView(context);
    }

    /**
     * A null area throws NullPointerException when getName is called.
     */
    public void updateArea(Area area)
    {
        setText(area.getName());
    }
}
