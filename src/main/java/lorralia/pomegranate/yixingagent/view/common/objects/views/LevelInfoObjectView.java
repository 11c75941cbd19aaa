/*
 * Shows a LevelInfo by setting its name as the DbObjectView text. The constructor is private, so
 * use the factory; passing null to the update throws NullPointerException.
 */
package lorralia.pomegranate.yixingagent.view.common.objects.views;

import android.content.Context;

import lorralia.pomegranate.ui.view.objects.DbObjectView;
import lorralia.pomegranate.yixingagent.objects.LevelInfo;

public class LevelInfoObjectView extends DbObjectView {

    private LevelInfoObjectView(Context context) {
        super(context);
    }

    public static LevelInfoObjectView getLevelInfoObjectView(Context context) {
        return new LevelInfoObjectView(context);
    }

    public void updateLevelInfo(LevelInfo levelInfo) {
        setText(levelInfo.getName());
    }
}
