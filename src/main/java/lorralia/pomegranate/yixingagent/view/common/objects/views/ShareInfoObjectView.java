/*
 * Shows a ShareInfo's name in a DbObjectView. The factory only constructs; the name appears after
 * updateShareInfo, which throws on a null argument.
 */
package lorralia.pomegranate.yixingagent.view.common.objects.views;

import android.content.Context;

import lorralia.pomegranate.ui.view.objects.DbObjectView;
import lorralia.pomegranate.yixingagent.objects.ShareInfo;

public class ShareInfoObjectView extends DbObjectView {
    private ShareInfoObjectView(Context context) {
        super(context);
    }

    public static ShareInfoObjectView getShareInfoObjectView(Context context){
        ShareInfoObjectView shareInfoObjectView = new ShareInfoObjectView(context);
        return shareInfoObjectView;
    }

    public void updateShareInfo(ShareInfo shareInfo){
        setText(shareInfo.getName());
    }
}
