/*
 * Text view for a BalconyCount record, built only through the static factory because the
 * constructor is private; updateBalconyCount shows the record's name.
 */
package lorralia.pomegranate.yixingagent.view.common.objects.views;

import android.content.Context;

import lorralia.pomegranate.ui.view.objects.DbObjectView;
import lorralia.pomegranate.yixingagent.objects.BalconyCount;

public class BalconyCountObjectView extends DbObjectView {

    private BalconyCountObjectView(Context context) {
        super(context);
    }

    public static BalconyCountObjectView getBalconyCountObjectView(Context context)
    {
        return new BalconyCountObjectView(context);
    }

    /**
     * A null balconyCount throws NullPointerException before setText runs.
     */
    public void updateBalconyCount(BalconyCount balconyCount)
    {
        setText(balconyCount.getName());
    }
}
