/*
 * Lets the user turn fingerprint use on or off and keeps that choice in the agent info stored
 * through YixingAgentSP. prepare wires the back controls and a switch listener that saves each
 * toggle and swaps which of two titles is visible. init then loads the saved flag into the switch
 * and the titles. Storage is reached with HomeActivity.getInstance() as its context rather than
 * this activity.
 */
package lorralia.pomegranate.yixingagent.view.v2.me.profile;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import lorralia.pomegranate.ui.activity.BaseActivity;
import lorralia.pomegranate.yixingagent.R;
import lorralia.pomegranate.yixingagent.common.YixingAgentSP;
import lorralia.pomegranate.yixingagent.view.common.Util;
import lorralia.pomegranate.yixingagent.view.startup.common.AgentInfo;
import lorralia.pomegranate.yixingagent.view.v2.HomeActivity;

public class FormFingerPrintActivity extends BaseActivity {
    private ImageView doBackArrow;
    private TextView doBack,fingerPrintTitleEnable,fingerPrintTitleDisable;
    private Switch switchFingerPrint;

    public FormFingerPrintActivity() {
        super(0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setPrevActivity(getIntent().getExtras().getString("prevActivity"));
        setNeedBackPress();
        Util.navigationBarColor(this,ContextCompat.getColor(this, R.color.v2HomeTabBg));
        Util.statusBarColor(this,ContextCompat.getColor(this, R.color.v2ColorPrimaryRed),false);

        setContentView(R.layout.me_form_finger_print);

        prepare();
        init();
    }

    private void prepare() {
        doBackArrow = findViewById(R.id.doBackArrow);
        doBack = findViewById(R.id.doBack);
        View.OnClickListener listener = (View v) -> {
            onBackPressed();
        };

        doBack.setOnClickListener(listener);
        doBackArrow.setOnClickListener(listener);

        fingerPrintTitleEnable = findViewById(R.id.fingerPrintTitleEnable);
        fingerPrintTitleDisable = findViewById(R.id.fingerPrintTitleDisable);
        switchFingerPrint = findViewById(R.id.switchFingerPrint);
        // Each toggle reads the whole stored agent info, changes only the fingerprint flag and
        // writes it back, so the other saved fields are kept.
        switchFingerPrint.setOnCheckedChangeListener((buttonView,isChecked)-> {
            AgentInfo agentInfo = YixingAgentSP.getInstance(HomeActivity.getInstance()).getAgentInfo();
            agentInfo.setUseFingerPrint(isChecked);
            YixingAgentSP.getInstance(HomeActivity.getInstance()).setAgentInfo(agentInfo);
            fingerPrintTitleEnable.setVisibility(isChecked?View.VISIBLE:View.GONE);
            fingerPrintTitleDisable.setVisibility(isChecked?View.GONE:View.VISIBLE);
        });
    }

    /**
     * The listener is already attached, so setChecked here fires it when the saved flag differs
     * from the switch's current state, and the same value is saved again. When the two already
     * agree no callback fires, which is why the titles are also set directly below.
     */
    private void init() {
        boolean isUseFingerPrint = YixingAgentSP.getInstance(HomeActivity.getInstance()).getAgentInfo().isUseFingerPrint();
        switchFingerPrint.setChecked(isUseFingerPrint);
        fingerPrintTitleEnable.setVisibility(isUseFingerPrint?View.VISIBLE:View.GONE);
        fingerPrintTitleDisable.setVisibility(isUseFingerPrint?View.GONE:View.VISIBLE);
    }
}
