/*
 * Binds the generic database-object selector to Certification entries, providing
 * CertificationListView as the list of choices; instances come from the static factory without
 * further setup.
 */
package lorralia.pomegranate.yixingagent.view.common.objects.selects;

import android.content.Context;

import lorralia.pomegranate.ui.view.lists.DbObjectListView;
import lorralia.pomegranate.ui.view.selects.DbObjectSelectView;
import lorralia.pomegranate.yixingagent.objects.Certification;
import lorralia.pomegranate.yixingagent.view.common.objects.lists.CertificationListView;

public class CertificationSelectView extends DbObjectSelectView<Certification> {
    /**
     * Each call hands the base class a new CertificationListView made with this view's context.
     */
    @Override
    protected DbObjectListView<Certification> createDbObjectListView() {
      return CertificationListView.getCertificationListView(getContext());
    }

    protected CertificationSelectView(Context context) {
        super(context);
    }

    /**
     * Creates and returns a new selector, leaving any option list to the list view.
     */
    public static CertificationSelectView getCertificationSelectView(Context context) {
        return new CertificationSelectView(context);
    }
}
