/*
 * Shows an EstateStructure by its name in a DbObjectView. The constructor is private, so instances
 * come only from the static factory, and updateEstateStructure needs a non-null structure.
 */
package lorralia.pomegranate.yixingagent.view.common.objects.views;

import android.content.Context;

import lorralia.pomegranate.ui.view.objects.DbObjectView;
import lorralia.pomegranate.yixingagent.objects.EstateStructure;

public class EstateStructureObjectView extends DbObjectView {

    private EstateStructureObjectView(Context context) {
        super(context);
    }

    public static EstateStructureObjectView getEstateStructureObjectView(Context context) {
        return new EstateStructureObjectView(context);
    }

    public void updateEstateStructure(EstateStructure estateStructure) {
        setText(estateStructure.getName());
    }
}
