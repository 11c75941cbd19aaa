/*
 * Changes the agent's password and then sends the user to sign in again. Save reads the old
 * password and two copies of the new one. It runs a chain of checks, each of which shows one
 * message and stops, and only then sends UpdateMemberPasswordAction with the old and new values.
 * When the result has no positive error number, the stored token, expiry and fingerprint flag are
 * cleared and the app moves to LoginActivity.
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
import lorralia.pomegranate.yixingagent.actions.UpdateMemberPasswordAction;
import lorralia.pomegranate.yixingagent.actions.UpdateMemberPasswordResult;
import lorralia.pomegranate.yixingagent.business.YixingAgentBusinessProvider;
import lorralia.pomegranate.yixingagent.common.YixingAgentSP;
import lorralia.pomegranate.yixingagent.view.common.Util;
import lorralia.pomegranate.yixingagent.view.startup.common.AgentInfo;
import lorralia.pomegranate.yixingagent.view.v2.HomeActivity;
import lorralia.pomegranate.yixingagent.view.v2.LoginActivity;

public class FormPasswordActivity extends BaseActivity {
    private ImageView doBackArrow;
    private TextView doBack;
    private Button buttonSave;
    private EditText editTextOldPassword,editTextNewPassword,editTextnewPassword2;

    public FormPasswordActivity() {
        super(0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setPrevActivity(getIntent().getExtras().getString("prevActivity"));
        setNeedBackPress();
        Util.navigationBarColor(this,ContextCompat.getColor(this, R.color.v2HomeTabBg));
        Util.statusBarColor(this,ContextCompat.getColor(this, R.color.v2ColorPrimaryRed),false);

        setContentView(R.layout.me_form_passsword);

        prepare();
        init();
    }

    private void prepare() {
        doBackArrow = findViewById(R.id.doBackArrow);
        doBack = findViewById(R.id.doBack);
        editTextOldPassword = findViewById(R.id.editTextOldPassword);
        editTextNewPassword = findViewById(R.id.editTextNewPassword);
        editTextnewPassword2 = findViewById(R.id.editTextNewPassword2);
        buttonSave = findViewById(R.id.buttonSave);

        View.OnClickListener listener = (View v) -> {
            onBackPressed();
        };

        doBack.setOnClickListener(listener);
        doBackArrow.setOnClickListener(listener);

        buttonSave.setOnClickListener((View view)-> {
            String oldPassword = editTextOldPassword.getText().toString();
            String newPassword = editTextNewPassword.getText().toString();
            String newPassword2 = editTextnewPassword2.getText().toString();

            // The checks run in a fixed order, so the first rule that fails decides the message:
            // empty fields, then reuse of the old password, then mismatch, then format.
            if(oldPassword.isEmpty() || newPassword.isEmpty() || newPassword2.isEmpty()) {
                BaseMessageLogger.showMessage(R.string.v2_err_not_empty);
                return ;
            }

            // Comparing the old password with both new fields means a mismatched pair is still
            // refused here if either copy equals the old one. For example, old "abc123", new
            // "abc123" and confirm "xyz789" get this message rather than the mismatch message.
            if(oldPassword.equals(newPassword) || oldPassword.equals(newPassword2) ) {
                BaseMessageLogger.showMessage(R.string.v2_err_pswd_can_not_eq_pswd);
                return ;
            }

            // passwords: 6 to 32 letters or digits
            if(!newPassword.equals(newPassword2)) {
                BaseMessageLogger.showMessage(R.string.v2_err_pswd2_can_is_not_eq);
                return ;
            }else if(!Pattern.matches("^[0-9a-zA-Z]{6,32}$",oldPassword) || !Pattern.matches("^[0-9a-zA-Z]{6,32}$",newPassword) || !Pattern.matches("^[0-9a-zA-Z]{6,32}$",newPassword2)) {
                BaseMessageLogger.showMessage(R.string.v2_err_pswd_format);
                return ;
            }

            YixingAgentBusinessProvider.getActionBusiness().request(this,
                    new UpdateMemberPasswordAction().setOldPassword(oldPassword).setNewPassword(newPassword), new OnActionResultListener<UpdateMemberPasswordResult>(){
                        @Override
                        public void onError(Exception e,int requestCode) {
                            processOnError(requestCode,e);
                        }

                        @Override
                        public void onError(Exception e) {
                        }

                        @Override
                        public void setResult(UpdateMemberPasswordResult result) {
                            // Any positive error number shows the server's message and leaves the
                            // stored session fields untouched.
                            if(result.getErrorNumber() > 0) {
                                BaseMessageLogger.showMessage(result.getErrorMessage());
                                return;
                            }

                            // The token is emptied, the expiry set to 0 and fingerprint use turned
                            // off before saving. The stored info therefore no longer holds the
                            // session from before the change, and fingerprint use has to be
                            // switched on again.
                            AgentInfo agentInfo = YixingAgentSP.getInstance(HomeActivity.getInstance()).getAgentInfo();
                            agentInfo.setToken("");
                            agentInfo.setExpire(0);
                            agentInfo.setUseFingerPrint(false);
                            YixingAgentSP.getInstance(HomeActivity.getInstance()).setAgentInfo(agentInfo);

                            // This flow ends at LoginActivity through to(), not with onBackPressed
                            // as the other profile forms do.
                            to(LoginActivity.class);
                        }
                    });
        });
    }

    private void init() {
    }
}
