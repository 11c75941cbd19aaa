/*
 * Shows a Rights entry's name in a DbObjectView. The private constructor makes the factory the
 * only way in. updateRights sets the text and throws on null.
 */
package lorralia.pomegranate.yixingagent.view.common.objects.views;

import android.content.Context;

import lorralia.pomegranate.ui.view.objects.DbObjectView;
import lorralia.pomegranate.yixingagent.objects.Rights;

public class RightsObjectView extends DbObjectView {
    private RightsObjectView(Context context) {
        super(context);
    }

    public static RightsObjectView getRightsObjectView(Context context){
        RightsObjectView rightsObjectView = new RightsObjectView(context);
        return rightsObjectView;
    }

    public void updateRights(Rights rights){
        setText(rights.getName());
    }
}
