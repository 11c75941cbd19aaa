/*
 * Shows the terms of service. The header is ActionConfig's terms title without its first and last
 * characters, and a WebView loads the page at ActionConfig's terms href. prepare looks up the
 * views and wires both back controls before init fills them in.
 */
package lorralia.pomegranate.yixingagent.view.v2.me.profile;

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

public class FormServiceTermsActivity extends BaseActivity {

    private ImageView doBackArrow;
    private TextView doBack;
    private TextView myTitle;
    private WebView webView;

    public FormServiceTermsActivity() {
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

        setContentView(R.layout.me_form_service_terms);

        prepare();
        init();
    }

    private void prepare() {
        doBackArrow = findViewById(R.id.doBackArrow);
        doBack = findViewById(R.id.doBack);
        myTitle = findViewById(R.id.myTitle);
        webView = findViewById(R.id.service_terms_web_view);

        View.OnClickListener backOnClickListener = view -> onBackPressed();
        doBack.setOnClickListener(backOnClickListener);
        doBackArrow.setOnClickListener(backOnClickListener);
    }

    private void init() {
        // LOAD_DEFAULT serves a cached copy while its HTTP cache headers allow it, and fetches
        // from the network otherwise.
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        String value = ActionConfig.getUserTermTitle();
        // A 6-character title shows the characters at indices 1 to 4. A title shorter than two
        // characters makes substring throw.
        myTitle.setText(value.substring(1, value.length() - 1));
        value = ActionConfig.getUserTermHref();
        webView.loadUrl(value);
    }
}
