/*
 * Shows the privacy policy. The header shows ActionConfig's privacy title without its first and
 * last characters, and a WebView loads the page at ActionConfig's privacy href. prepare looks up
 * the views and wires both back controls to onBackPressed before init fills them in.
 */
package lorralia.pomegranate.yixingagent.view.v2.me.profile;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import lorralia.pomegranate.actions.common.ActionConfig;
import lorralia.pomegranate.ui.activity.BaseActivity;
import lorralia.pomegranate.yixingagent.R;
import lorralia.pomegranate.yixingagent.view.common.Util;

public class FormServicePrivacyActivity extends BaseActivity {

    private ImageView doBackArrow;
    private TextView doBack;
    private TextView myTitle;
    private WebView webView;

    private Context context = this;

    public FormServicePrivacyActivity() {
        super(0);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The starting Intent must carry extras; getExtras() returns null otherwise and this call
        // throws.
        setPrevActivity(getIntent().getExtras().getString("prevActivity"));
        setNeedBackPress();

        Util.navigationBarColor(this, ContextCompat.getColor(this, R.color.v2White));
        Util.statusBarColor(this, ContextCompat.getColor(this, R.color.v2ColorPrimaryRed), false);

        setContentView(R.layout.me_form_service_privacy);

        prepare();
        init();
    }

    private void prepare() {
        doBackArrow = findViewById(R.id.doBackArrow);
        doBack = findViewById(R.id.doBack);
        myTitle = findViewById(R.id.myTitle);
        webView = findViewById(R.id.service_privacy_web_view);

        View.OnClickListener backOnClickListener = view -> onBackPressed();
        doBack.setOnClickListener(backOnClickListener);
        doBackArrow.setOnClickListener(backOnClickListener);

        doBack.setText(R.string.v2_common_back);
    }

    private void init() {
        // LOAD_DEFAULT makes the WebView reuse a cached copy of the page while its HTTP cache
        // headers say it is still valid, and fetch it from the network otherwise.
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        String value = ActionConfig.getUserPrivacyTitle();
        // For a 9-character title, the characters at indices 1 to 7 are shown. A title shorter
        // than two characters makes substring throw.
        myTitle.setText(value.substring(1, value.length() - 1));
        value = ActionConfig.getUserPrivacyHref();
        webView.loadUrl(value);
    }
}
