/*
 * Password login screen. onCreate may hand off to Login2Activity before any layout is set;
 * otherwise init wires the register, reset and login controls. doLogin checks the telephone and
 * password locally, then sends them with the push client id. When the reply message is empty, it
 * builds a new AgentInfo from the reply, saves it and opens HomeActivity.
 */
package lorralia.pomegranate.yixingagent.view.v2;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.regex.Pattern;

import lorralia.pomegranate.actions.common.ActionConfig;
import lorralia.pomegranate.business.OnActionResultListener;
import lorralia.pomegranate.common.BaseMessageLogger;
import lorralia.pomegranate.ui.activity.BaseActivity;
import lorralia.pomegranate.yixingagent.R;
import lorralia.pomegranate.yixingagent.actions.LoginAgentAction;
import lorralia.pomegranate.yixingagent.actions.LoginAgentResult;
import lorralia.pomegranate.yixingagent.business.YixingAgentBusinessProvider;
import lorralia.pomegranate.yixingagent.common.YixingAgentSP;
import lorralia.pomegranate.yixingagent.view.common.Util;
import lorralia.pomegranate.yixingagent.view.startup.common.AgentInfo;

public class LoginActivity extends BaseActivity {
    private TextView toRegist;
    private TextView toReset;
    private EditText mobile;
    private EditText pswd;
    private Button buttonLogin;

    public LoginActivity() {
        super(0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Needs extras on the launching intent; a missing bundle makes getString throw.
        Bundle bundle = getIntent().getExtras();
        String prevActivity = bundle.getString("prevActivity");
        setPrevActivity(prevActivity);
        YixingAgentSP yixingAgentSP = YixingAgentSP.getInstance(HomeActivity.getInstance());
        AgentInfo agentInfo = yixingAgentSP.getAgentInfo();
        if(agentInfo != null) {
            String visitorMid = ActionConfig.getVisitorMid();
            // Only the guid is compared here, while a successful login below also counts a
            // matching visitor token as a visitor.
            boolean isVisitor = agentInfo.getAgentGuid().equals(visitorMid);

            boolean isUseFingerPrint = agentInfo.isUseFingerPrint();
            // Redirects when the stored account is not the visitor, has fingerprint login enabled,
            // and the user did not come from Login2Activity. The last check stops a user leaving
            // Login2Activity from being sent straight back.
            if (!isVisitor && isUseFingerPrint && !"Login2Activity".equals(prevActivity)) {
                to(Login2Activity.class);
                // finish and return skip setContentView and init, so in this case the layout is
                // never shown.
                finish();
                return;
            }
        }

        setNeedBackPress();

        Util.navigationBarColor(LoginActivity.this, ContextCompat.getColor(getBaseContext(), R.color.v2White));

        setContentView(R.layout.login);

        init();
    }

    private void init() {
        this.toRegist = (TextView) findViewById(R.id.toRegist);
        this.toReset = (TextView) findViewById(R.id.toReset);
        this.buttonLogin = (Button) findViewById(R.id.buttonLogin);
        toRegist.setOnClickListener(view -> {
            to(RegistActivity.class);
        });
        toReset.setOnClickListener(view -> {
            to(ResetActivity.class);
        });

        buttonLogin.setOnClickListener(view -> {
            doLogin();
        });
    }

    private void doLogin(){
        // The fields are looked up on every tap rather than in init, so they stay null until the
        // first login attempt.
        mobile = (EditText)findViewById(R.id.editTextMobile);
        pswd = (EditText)findViewById(R.id.editTextPassword);

        String mobileInput = mobile.getText().toString();
        String pswdInput = pswd.getText().toString();

        // The checks run in order and stop at the first failure, each showing its own message.
        if(mobileInput.isEmpty() || pswdInput.isEmpty()) {
            BaseMessageLogger.showMessage(R.string.v2_err_not_empty);
            return;
        }

        // Rejects identical values, for example "13812345678" typed into both fields, before any
        // format check.
        if(mobileInput.equals(pswdInput)){
            BaseMessageLogger.showMessage(R.string.v2_err_mobile_can_not_eq_pswd);
            return;
        }

        // Requires exactly eleven digits with a leading 1: "13812345678" passes and "138123456789"
        // fails.
        boolean isValidMobile = Pattern.matches("^1[0-9]{10}$", mobileInput);
        if(!isValidMobile){
            BaseMessageLogger.showMessage(R.string.v2_err_mobile_format);
            return;
        }

        // Requires 6 to 32 ASCII letters or digits: "abc123" passes, while "abc12" (five
        // characters) and "abc 123" (contains a space) fail.
        boolean isValidPswd = Pattern.matches("^[0-9a-zA-Z]{6,32}$", pswdInput);
        if(!isValidPswd){
            BaseMessageLogger.showMessage(R.string.v2_err_pswd_format);
            return;
        }

        // getPushClientId is inherited rather than defined here; its value is sent along with the
        // credentials.
        String pushClientId = getPushClientId();
        LoginAgentAction loginAgentAction = (LoginAgentAction) new LoginAgentAction()
                .setTelephone(mobileInput)
                .setPassword(pswdInput)
                .setPushClientId(pushClientId);
        YixingAgentBusinessProvider.getActionBusiness().request(LoginActivity.this, loginAgentAction, new OnActionResultListener<LoginAgentResult>(){
            @Override
            public void setResult(LoginAgentResult actionResult) {
                String message = actionResult.getMessage();
                // Any non-empty message counts as failure and is only shown; the stored data is
                // left as it was.
                if (message.length() != 0) {
                    BaseMessageLogger.showMessage(message);
                } else {
                    // A fresh AgentInfo replaces the stored one, so any field not set here keeps
                    // AgentInfo's default instead of its earlier stored value.
                    AgentInfo agentInfo = new AgentInfo();
                    agentInfo.setTelephone(mobileInput);
                    agentInfo.setAgentGuid(actionResult.getAgentGuid());
                    agentInfo.setAvatar(actionResult.getAvatar());
                    agentInfo.setBrandName(actionResult.getBrandName());
                    agentInfo.setNickName(actionResult.getNickName());
                    agentInfo.setTrueName(actionResult.getTrueName());
                    agentInfo.setAreaId(actionResult.getAreaId());
                    agentInfo.setAreaName(actionResult.getAreaName());
                    agentInfo.setShopName(actionResult.getShopName());
                    agentInfo.setShortTelephone(actionResult.getShortTelephone());
                    agentInfo.setToken(actionResult.getToken());
                    agentInfo.setExpire(actionResult.getExpire());
                    agentInfo.setAudit(actionResult.getAudit());
                    agentInfo.setLicense(actionResult.getLicense());
                    // Password login stores the fingerprint flag as off, so onCreate will not
                    // redirect to Login2Activity on the next visit.
                    agentInfo.setUseFingerPrint(false);
                    // Push is enabled only when the reply's status is exactly 1.
                    agentInfo.setPush(actionResult.getPushStatus() == 1);
                    String visitorMid = ActionConfig.getVisitorMid();
                    String visitorToken = ActionConfig.getVisitorToken();
                    // The account counts as a visitor when the returned guid matches the
                    // configured visitor id or the token matches the visitor token.
                    boolean isVisitor = actionResult.getAgentGuid().equals(visitorMid)
                            || actionResult.getToken().equals(visitorToken);
                    agentInfo.setVisitor(isVisitor);

                    // Storage is reached through HomeActivity's instance, as in onCreate.
                    YixingAgentSP yixingAgentSP = YixingAgentSP.getInstance(HomeActivity.getInstance());
                    yixingAgentSP.setAgentInfo(agentInfo);

                    BaseMessageLogger.showMessage(R.string.v2_err_login_success);
                    to(HomeActivity.class);
                }
            }
            @Override
            public void onError(Exception ex)
            {
            }
            @Override
            public void onError(Exception ex, int errorCode)
            {

            }
        });
    }
}
