/*
 * Edits the agent's short telephone number. Tapping save checks that the field is non-empty and
 * exactly five digits, then sends an UpdateMemberMobile2Action through the action business. On a
 * result with no positive error number, the number is stored in the agent info and the screen goes
 * back. init prefills the field from the stored value.
 */
package lorralia.pomegranate.yixingagent.view.v2.me.profile;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.regex.Pattern;

import lorralia.pomegranate.business.OnActionResultListener;
import lorralia.pomegranate.common.BaseMessageLogger;
import lorralia.pomegranate.ui.activity.BaseActivity;
import lorralia.pomegranate.yixingagent.R;
import lorralia.pomegranate.yixingagent.actions.UpdateMemberMobile2Action;
import lorralia.pomegranate.yixingagent.actions.UpdateMemberMobile2Result;
import lorralia.pomegranate.yixingagent.business.YixingAgentBusinessProvider;
import lorralia.pomegranate.yixingagent.common.YixingAgentSP;
import lorralia.pomegranate.yixingagent.view.common.Util;
import lorralia.pomegranate.yixingagent.view.startup.common.AgentInfo;
import lorralia.pomegranate.yixingagent.view.v2.HomeActivity;

public class FormMobile2Activity extends BaseActivity {
    private ImageView doBackArrow;
    private TextView doBack;
    private Button buttonSave;
    private EditText editTextMobile2;

    public FormMobile2Activity() {
        super(0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setPrevActivity(getIntent().getExtras().getString("prevActivity"));
        setNeedBackPress();
        Util.navigationBarColor(this,ContextCompat.getColor(this, R.color.v2HomeTabBg));
        Util.statusBarColor(this,ContextCompat.getColor(this, R.color.v2ColorPrimaryRed),false);

        setContentView(R.layout.me_form_mobile2);

        prepare();
        init();
    }

    private void prepare() {
        doBackArrow = findViewById(R.id.doBackArrow);
        doBack = findViewById(R.id.doBack);
        editTextMobile2 = findViewById(R.id.editTextOldPassword);
        buttonSave = findViewById(R.id.buttonSave);

        View.OnClickListener listener = (View v) -> {
            onBackPressed();
        };

        doBack.setOnClickListener(listener);
        doBackArrow.setOnClickListener(listener);

        // Each failed check shows one message and returns before any request is sent, so a tap
        // produces at most one message.
        buttonSave.setOnClickListener((View view)-> {
            String mobile2 = editTextMobile2.getText().toString();

            if(mobile2.isEmpty()) {
                BaseMessageLogger.showMessage(R.string.v2_err_not_empty);
                return ;
            }

            // short number: exactly five digits
            if(!Pattern.matches("^[0-9]{5}$",mobile2)) {
                BaseMessageLogger.showMessage(R.string.v2_err_mobile2_format);
                return ;
            }

            // The typed number is captured in mobile2, so the value saved locally on success is
            // the one that was sent, even if the field changes while the request runs.
            YixingAgentBusinessProvider.getActionBusiness().request(this,
                    new UpdateMemberMobile2Action().setMobile2(mobile2), new OnActionResultListener<UpdateMemberMobile2Result>(){
                        // Errors that carry a request code go to processOnError; the overload
                        // without a request code has an empty body.
                        @Override
                        public void onError(Exception e,int requestCode) {
                            processOnError(requestCode,e);
                        }

                        @Override
                        public void onError(Exception e) {
                        }

                        @Override
                        public void setResult(UpdateMemberMobile2Result result) {
                            // Any positive error number counts as failure: the server's message is
                            // shown, nothing is stored locally and the screen stays open.
                            if(result.getErrorNumber() > 0) {
                                BaseMessageLogger.showMessage(result.getErrorMessage());
                                return;
                            }

                            AgentInfo agentInfo = YixingAgentSP.getInstance(HomeActivity.getInstance()).getAgentInfo();
                            agentInfo.setShortTelephone(mobile2);
                            YixingAgentSP.getInstance(HomeActivity.getInstance()).setAgentInfo(agentInfo);

                            onBackPressed();
                        }
                    });
        });
    }

    private void init() {
        AgentInfo agentInfo = YixingAgentSP.getInstance(HomeActivity.getInstance()).getAgentInfo();
        // The field is filled only when the stored short number is non-empty and differs from
        // DefualtValue; otherwise it keeps whatever the layout gave it.
        if(!agentInfo.getShortTelephone().isEmpty() && !agentInfo.getShortTelephone().equals(DefualtValue)) {
            editTextMobile2.setText(agentInfo.getShortTelephone());
        }
    }
}
