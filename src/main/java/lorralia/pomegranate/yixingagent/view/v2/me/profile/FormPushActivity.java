/*
 * Lets the agent switch push notifications on or off and keeps the choice in the AgentInfo held by
 * YixingAgentSP. onCreate sets up the window and layout. prepare then wires the back controls and
 * the switch listener, and init loads the stored flag into the switch and the two title labels.
 * Toggling the switch sends updateMyPush through RequestHelper. Only the success callback saves
 * the new flag, calls turnOnPush or turnOffPush and changes which title is shown.
 */
package lorralia.pomegranate.yixingagent.view.v2.me.profile;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import lorralia.pomegranate.actions.common.JsonResult;
import lorralia.pomegranate.business.OnActionResultListener;
import lorralia.pomegranate.ui.activity.BaseActivity;
import lorralia.pomegranate.yixingagent.R;
import lorralia.pomegranate.yixingagent.business.RequestHelper;
import lorralia.pomegranate.yixingagent.common.YixingAgentSP;
import lorralia.pomegranate.yixingagent.view.common.Util;
import lorralia.pomegranate.yixingagent.view.startup.common.AgentInfo;
import lorralia.pomegranate.yixingagent.view.v2.HomeActivity;

public class FormPushActivity extends BaseActivity {
    private ImageView doBackArrow;
    private TextView doBack;
    private Switch switchPush;
    TextView pushTitleDisable;
    TextView pushTitleEnable;

    public FormPushActivity() {
        super(0);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The starting Intent must carry extras; getExtras() returns null otherwise and this line
        // throws before any layout is set.
        setPrevActivity(getIntent().getExtras().getString("prevActivity"));
        setNeedBackPress();

        Util.navigationBarColor(this, ContextCompat.getColor(this, R.color.v2HomeTabBg));
        Util.statusBarColor(this, ContextCompat.getColor(this, R.color.v2ColorPrimaryRed), false);

        setContentView(R.layout.me_form_push);

        prepare();
        init();
    }

    private void prepare() {
        doBackArrow = findViewById(R.id.doBackArrow);
        doBack = findViewById(R.id.doBack);

        View.OnClickListener backOnClickListener = view -> onBackPressed();
        doBack.setOnClickListener(backOnClickListener);
        doBackArrow.setOnClickListener(backOnClickListener);

        pushTitleEnable = findViewById(R.id.pushTitleEnable);
        pushTitleDisable = findViewById(R.id.pushTitleDisable);

        switchPush = findViewById(R.id.switchPush);
        // Any change of the checked state runs this listener and sends a request, including a
        // change made from code with setChecked.
        switchPush.setOnCheckedChangeListener((buttonView, isChecked) -> {

            new RequestHelper(this).updateMyPush(isChecked, new OnActionResultListener() {
                @Override
                public void onError(Exception e) {

                }

                @Override
                public void onError(Exception e, int errorCode) {
                    processOnError(errorCode, e);
                }

                @Override
                public void setResult(JsonResult jsonResult) {
                    YixingAgentSP yixingAgentSP = YixingAgentSP.getInstance(HomeActivity.getInstance());
                    AgentInfo agentInfo = yixingAgentSP.getAgentInfo();
                    // isChecked is captured from the listener call, so the value saved is the one
                    // the request sent, not what the switch shows when the reply arrives.
                    agentInfo.setPush(isChecked);
                    yixingAgentSP.setAgentInfo(agentInfo);

                    if (isChecked) {
                        turnOnPush();
                    } else {
                        turnOffPush();
                    }

                    // Exactly one of the two titles is visible, and it matches the saved flag.
                    pushTitleEnable.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                    pushTitleDisable.setVisibility(isChecked ? View.GONE : View.VISIBLE);
                }
            });
        });
    }

    private void init() {
        YixingAgentSP yixingAgentSP = YixingAgentSP.getInstance(HomeActivity.getInstance());
        AgentInfo agentInfo = yixingAgentSP.getAgentInfo();
        boolean isPush = agentInfo.isPush();
        // prepare has already set the listener, so this call fires it when isPush differs from the
        // switch's current state, and updateMyPush is sent with the stored value.
        switchPush.setChecked(isPush);
        pushTitleEnable.setVisibility(isPush ? View.VISIBLE : View.GONE);
        pushTitleDisable.setVisibility(isPush ? View.GONE : View.VISIBLE);
        // The turn methods run only when the stored flag and isPushTurnedOn disagree; a stored
        // true with isPushTurnedOn false calls turnOnPush.
        if (isPush != isPushTurnedOn()) {
            if (isPush) {
                turnOnPush();
            } else {
                turnOffPush();
            }
        }
    }

    final void turnOnPush() {

    }

    final void turnOffPush() {

    }

    private boolean isPushTurnedOn() {
        return false;
    }

}
