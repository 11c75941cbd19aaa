/*
 * Shows a WEStatus's name in a DbObjectView. The private constructor leaves the factory as the
 * entry point. updateWEStatus sets the text and throws on null.
 */
package lorralia.pomegranate.yixingagent.view.common.objects.views;

import android.content.Context;

import lorralia.pomegranate.ui.view.objects.DbObjectView;
import lorralia.pomegranate.yixingagent.objects.WEStatus;

public class WEStatusObjectView extends DbObjectView {
    private WEStatusObjectView(Context context) {
        super(context);
    }

    public static WEStatusObjectView getWEStatusObjectView(Context context){
        WEStatusObjectView weStatusObjectView = new WEStatusObjectView(context);
        return weStatusObjectView;
    }

    public void updateWEStatus(WEStatus weStatus){
        setText(weStatus.getName());
    }
}
