/*
 * Shows a Community record as text: the private constructor leaves the static factory as the only
 * way to create it, and updateCommunity displays the community's name.
 */
package lorralia.pomegranate.yixingagent.view.common.objects.views;

import android.content.Context;

import lorralia.pomegranate.ui.theme.ThemeControl;
import lorralia.pomegranate.ui.view.objects.DbObjectView;
import lorralia.pomegranate.yixingagent.objects.Community;

public class CommunityObjectView extends DbObjectView {

    private ThemeControl themeControl = null;

    private CommunityObjectView(Context context) {
        super(context);
    }

    public static CommunityObjectView getCommunityObjectView(Context context)
    {
        return new CommunityObjectView(context);
    }

    /**
     * A null community throws NullPointerException before setText runs.
     */
    public void updateCommunity(Community community)
    {
        setText(community.getName());
    }
}
