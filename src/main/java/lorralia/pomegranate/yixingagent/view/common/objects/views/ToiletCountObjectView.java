/*
 * Shows a ToiletCount's name in a DbObjectView. The factory only constructs; the name appears
 * after updateToiletCount, which throws on a null argument.
 */
package lorralia.pomegranate.yixingagent.view.common.objects.views;

import android.content.Context;

import lorralia.pomegranate.ui.view.objects.DbObjectView;
import lorralia.pomegranate.yixingagent.objects.ToiletCount;

public class ToiletCountObjectView extends DbObjectView {
    private ToiletCountObjectView(Context context) {
        super(context);
    }

    public static ToiletCountObjectView getToiletCountObjectView(Context context){
        ToiletCountObjectView toiletCountObjectView = new ToiletCountObjectView(context);
        return toiletCountObjectView;
    }

    public void updateToiletCount(ToiletCount toiletCount){
        setText(toiletCount.getName());
    }
}
