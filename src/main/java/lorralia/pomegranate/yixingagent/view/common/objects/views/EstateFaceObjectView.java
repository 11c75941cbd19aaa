/*
 * Shows an EstateFace record as text: the private constructor leaves the static factory as the
 * only way in, and updateEstateFace sets the record's name.
 */
package lorralia.pomegranate.yixingagent.view.common.objects.views;

import android.content.Context;

import lorralia.pomegranate.ui.view.objects.DbObjectView;
import lorralia.pomegranate.yixingagent.objects.EstateFace;

public class EstateFaceObjectView extends DbObjectView {

    private EstateFaceObjectView(Context context) {
        super(context);
    }

    public static EstateFaceObjectView getEstateFaceObjectView(Context context)
    {
        return new EstateFaceObjectView(context);
    }

    /**
     * A null estateFace throws NullPointerException before setText runs.
     */
    public void updateEstateFace(EstateFace estateFace)
    {
        setText(estateFace.getName());
    }
}
