/*
 * Shows a Tese's name in a DbObjectView. The factory only constructs; updateTese sets the text
 * afterwards and throws on null.
 */
package lorralia.pomegranate.yixingagent.view.common.objects.views;

import android.content.Context;

import lorralia.pomegranate.ui.view.objects.DbObjectView;
import lorralia.pomegranate.yixingagent.objects.Tese;

public class TeseObjectView extends DbObjectView {
    private TeseObjectView(Context context) {
        super(context);
    }

    public static TeseObjectView getTeseObjectView(Context context){
        TeseObjectView teseObjectView = new TeseObjectView(context);
        return teseObjectView;
    }

    public void updateTese(Tese tese){
        setText(tese.getName());
    }
}
