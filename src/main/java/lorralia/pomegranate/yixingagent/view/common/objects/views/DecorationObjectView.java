/*
 * Shows a Decoration record as text: the private constructor leaves the static factory as the only
 * way in, and updateDecoration sets the record's name.
 */
package lorralia.pomegranate.yixingagent.view.common.objects.views;

import android.content.Context;

import lorralia.pomegranate.ui.view.objects.DbObjectView;
import lorralia.pomegranate.yixingagent.objects.Decoration;

public class DecorationObjectView extends DbObjectView {

    private DecorationObjectView(Context context) {
        super(context);
    }

    public static DecorationObjectView getDecorationObjectView(Context context)
    {
        return new DecorationObjectView(context);
    }

    /**
     * A null decoration throws NullPointerException before setText runs.
     */
    public void updateDecoration(Decoration decoration)
    {
        setText(decoration.getName());
    }
}
