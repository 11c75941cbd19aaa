/*
 * Shows an InfoHands value by setting its name as the DbObjectView text. The constructor is
 * private, so use the factory; passing null to the update throws NullPointerException.
 */
package lorralia.pomegranate.yixingagent.view.common.objects.views;

import android.content.Context;

import lorralia.pomegranate.ui.view.objects.DbObjectView;
import lorralia.pomegranate.yixingagent.objects.InfoHands;

public class InfoHandsObjectView extends DbObjectView {

    private InfoHandsObjectView(Context context) {
        super(context);
    }

    public static InfoHandsObjectView getInfoHandsObjectView(Context context) {
        return new InfoHandsObjectView(context);
    }

    public void updateInfoHands(InfoHands infoHands) {
        setText(infoHands.getName());
    }
}
