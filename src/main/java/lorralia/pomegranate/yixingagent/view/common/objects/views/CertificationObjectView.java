/*
 * Shows a Certification record as text: the static factory builds the view and updateCertification
 * copies the record's name into it.
 */
package lorralia.pomegranate.yixingagent.view.common.objects.views;

import android.content.Context;

import lorralia.pomegranate.ui.theme.Themeable;
import lorralia.pomegranate.ui.view.objects.DbObjectView;
import lorralia.pomegranate.yixingagent.objects.Certification;

public class CertificationObjectView extends DbObjectView implements Themeable {

    /**
     * Protected rather than private, so subclasses can call it as well as the factory.
     */
    protected CertificationObjectView(Context context) {
        super(context);
    }

    public static CertificationObjectView getCertificationObjectView(Context context)
    {
        return new CertificationObjectView(context);
    }

    /**
     * A null certification throws NullPointerException before setText runs.
     */
    public void updateCertification(Certification certification)
    {
        setText(certification.getName());
    }
}
