/*
 * Shows two links, one to the privacy policy and one to the terms of service, with labels taken
 * from ActionConfig titles. Tapping a link opens FormServicePrivacyActivity or
 * FormServiceTermsActivity. prepare looks up and wires the views before init fills in their text.
 */
package lorralia.pomegranate.yixingagent.view.v2.me.profile;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import lorralia.pomegranate.actions.common.ActionConfig;
import lorralia.pomegranate.ui.activity.BaseActivity;
import lorralia.pomegranate.yixingagent.R;
import lorralia.pomegranate.yixingagent.view.common.Util;

public class FormServiceFilesActivity extends BaseActivity {

    private ImageView doBackArrow;
    private TextView doBack;
    private TextView gotoPrivacy;
    private TextView gotoService;

    public FormServiceFilesActivity() {
        super(0);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Needs extras on the starting Intent; getExtras() returns null otherwise and this call
        // throws.
        setPrevActivity(getIntent().getExtras().getString("prevActivity"));
        setNeedBackPress();

        Util.navigationBarColor(this, ContextCompat.getColor(this, R.color.v2HomeTabBg));
        Util.statusBarColor(this, ContextCompat.getColor(this, R.color.v2ColorPrimaryRed), false);

        setContentView(R.layout.me_form_service_files);

        prepare();
        init();
    }

    private void prepare() {
        doBackArrow = findViewById(R.id.doBackArrow);
        doBack = findViewById(R.id.doBack);
        View.OnClickListener backOnClickListener = view -> onBackPressed();
        doBack.setOnClickListener(backOnClickListener);
        doBackArrow.setOnClickListener(backOnClickListener);
        gotoPrivacy = findViewById(R.id.textViewContent);
        gotoService = findViewById(R.id.textViewContent2);
        // The views with ids textViewContent and textViewContent2 act as the privacy link and the
        // terms link, in that order.
        gotoPrivacy.setOnClickListener(view -> to(FormServicePrivacyActivity.class));
        gotoService.setOnClickListener(view -> to(FormServiceTermsActivity.class));
    }

    private void init() {
        String text = ActionConfig.getUserPrivacyTitle();
        // The first and last characters of each title are dropped, so a 7-character title shows
        // its characters at indices 1 to 5. A title shorter than two characters makes substring
        // throw.
        gotoPrivacy.setText(text.substring(1, text.length() - 1));
        text = ActionConfig.getUserTermTitle();
        gotoService.setText(text.substring(1, text.length() - 1));
    }
}
