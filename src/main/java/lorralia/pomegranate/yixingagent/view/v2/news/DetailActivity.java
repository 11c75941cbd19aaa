package lorralia.pomegranate.yixingagent.view.v2.news;

import lorralia.pomegranate.ui.activity.BaseActivity;

/**
 * A news article. (In progress: see the browsing issue.)
 */
public class DetailActivity extends BaseActivity {
    public DetailActivity() {
        super(0);
    }
}
