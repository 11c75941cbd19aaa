package lorralia.pomegranate.yixingagent;

import lorralia.pomegranate.ui.activity.BaseActivity;

/**
 * The app's start. (In progress: see the start issue.)
 */
public class MainActivity extends BaseActivity {
    public MainActivity() {
        super(0);
    }
}
