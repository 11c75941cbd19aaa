package lorralia.pomegranate.yixingagent.view.v2;

import lorralia.pomegranate.ui.activity.BaseActivity;

/**
 * The home screen. (In progress: see the home issue.)
 */
public class HomeActivity extends BaseActivity {
    private static HomeActivity instance = null;

    public HomeActivity() {
        super(0);
    }

    public static HomeActivity getInstance() {
        return instance;
    }
}
