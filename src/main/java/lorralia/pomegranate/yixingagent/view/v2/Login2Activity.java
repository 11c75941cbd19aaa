/*
 * Fingerprint login screen. init loads the stored AgentInfo. If fingerprint use is off, or the
 * stored guid or telephone fails its pattern, init forwards at once to LoginActivity; otherwise
 * both fingerprint controls open the verification prompt. A successful verification calls login,
 * which sends the stored telephone and guid to the server. When the reply message is empty, login
 * refreshes and saves AgentInfo and opens HomeActivity. The agentInfo field is shared by init and
 * login, so login relies on init having run first.
 */
package lorralia.pomegranate.yixingagent.view.v2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.weltevel.biometric.fingerprint.FingerprintCallback;
import com.weltevel.biometric.fingerprint.FingerprintVerifyManager;

import java.util.regex.Pattern;

import lorralia.pomegranate.actions.common.ActionConfig;
import lorralia.pomegranate.business.OnActionResultListener;
import lorralia.pomegranate.common.BaseMessageLogger;
import lorralia.pomegranate.ui.activity.BaseActivity;
import lorralia.pomegranate.yixingagent.R;
import lorralia.pomegranate.yixingagent.actions.FingerprintLoginAgentAction;
import lorralia.pomegranate.yixingagent.actions.FingerprintLoginAgentResult;
import lorralia.pomegranate.yixingagent.business.YixingAgentBusinessProvider;
import lorralia.pomegranate.yixingagent.common.YixingAgentSP;
import lorralia.pomegranate.yixingagent.view.common.Util;
import lorralia.pomegranate.yixingagent.view.startup.common.AgentInfo;

public class Login2Activity extends BaseActivity {

    /**
     * Replaced on every showFingerPrint call; only the latest builder is kept.
     */
    private FingerprintVerifyManager.Builder builder;
    private Button fingerPrintLogin;
    private ImageView fingerPrintLogin2;
    private TextView toLogin;
    private TextView toReset;
    /**
     * The activity itself, used as the Context by init, login and the fingerprint callback.
     */
    private final Context context = this;
    /**
     * Loaded once in init from YixingAgentSP and reused by login; it is not reloaded between
     * verification attempts.
     */
    private AgentInfo agentInfo;

    public Login2Activity() {
        super(0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getExtras returns null when the launching intent carries no extras, so the caller must
        // supply at least the prevActivity extra or getString below throws.
        Bundle bundle = getIntent().getExtras();
        String prevActivity = bundle.getString("prevActivity");
        setPrevActivity(prevActivity);
        setNeedBackPress();

        Util.navigationBarColor(Login2Activity.this, ContextCompat.getColor(getBaseContext(), R.color.v2White));

        setContentView(R.layout.login2);

        init();
    }

    private void init() {
        this.fingerPrintLogin = (Button) findViewById(R.id.buttonFingerPrintLogin);
        this.fingerPrintLogin2 = (ImageView) findViewById(R.id.imgFingerPrintLogin);
        this.toLogin = (TextView) findViewById(R.id.toLogin);
        this.toReset = (TextView) findViewById(R.id.toReset);
        // Password login link. It clears the stored fingerprint flag first, because LoginActivity
        // redirects back here while that flag is set.
        toLogin.setOnClickListener(view -> {
            YixingAgentSP yixingAgentSP = YixingAgentSP.getInstance(HomeActivity.getInstance());
            AgentInfo agentInfo = yixingAgentSP.getAgentInfo();
            agentInfo.setUseFingerPrint(false);
            yixingAgentSP.setAgentInfo(agentInfo);
            to(LoginActivity.class);
        });
        toReset.setOnClickListener(view -> {
            to(ResetActivity.class);
        });

        YixingAgentSP yixingAgentSP = YixingAgentSP.getInstance(context);
        agentInfo = yixingAgentSP.getAgentInfo();

        // All three checks must pass before fingerprint login is offered; a null AgentInfo makes
        // each of them false.
        boolean isUseFingerPrint = agentInfo != null && agentInfo.isUseFingerPrint();
        // Pattern.matches requires the whole string to match, so the lazy quantifier changes
        // nothing: the guid must be one or more digits only. For example "10245" passes and
        // "10a45" fails.
        boolean isValidGuid = agentInfo != null && Pattern.matches("^[0-9]+?", agentInfo.getAgentGuid());
        // Matching the whole string means exactly eleven digits with a leading 1: "13812345678"
        // passes, while "1381234567" (ten digits) and "23812345678" fail.
        boolean isValidMobile = agentInfo != null && Pattern.matches("^1[0-9]{10}?", agentInfo.getTelephone());

        // Without usable stored data the screen forwards to password login, and the fingerprint
        // controls get no listeners.
        if(!isUseFingerPrint || !isValidGuid || !isValidMobile) {
            readyLogin();
        } else {
            fingerPrintLogin.setOnClickListener(view -> showFingerPrint());
            fingerPrintLogin2.setOnClickListener(view -> showFingerPrint());
        }
    }

    /**
     * Repeats the pattern checks from init; if either fails, no request is sent and nothing is
     * shown.
     */
    private void login() {
        boolean isValidGuid = agentInfo != null && Pattern.matches("^[0-9]+?", agentInfo.getAgentGuid());
        boolean isValidMobile = agentInfo != null && Pattern.matches("^1[0-9]{10}?", agentInfo.getTelephone());
        if(isValidGuid && isValidMobile) {
            String guid = agentInfo.getAgentGuid();
            String mobile = agentInfo.getTelephone();
            FingerprintLoginAgentAction action = new FingerprintLoginAgentAction()
                    .setMobile(mobile)
                    .setGuid(guid);
            // The listener runs when the request returns. An empty message means success; any
            // other text is the server's error.
            YixingAgentBusinessProvider.getActionBusiness().request(Login2Activity.this, action, new OnActionResultListener<FingerprintLoginAgentResult>() {
                @Override
                public void setResult(FingerprintLoginAgentResult actionResult) {
                    String message = actionResult.getMessage();
                    if (message.length() == 0) {
                        message = getResources().getString(R.string.LoginView_Successed);
                        // Telephone and guid are written back as sent. The other fields come from
                        // the reply, and the fingerprint flag stays on.
                        agentInfo.setTelephone(mobile);
                        agentInfo.setAgentGuid(guid);
                        agentInfo.setBrandName(actionResult.getBrandName());
                        agentInfo.setNickName(actionResult.getNickName());
                        agentInfo.setTrueName(actionResult.getTrueName());
                        agentInfo.setShopName(actionResult.getShopName());
                        agentInfo.setShortTelephone(actionResult.getShortTelephone());
                        agentInfo.setToken(actionResult.getToken());
                        agentInfo.setExpire(actionResult.getExpire());
                        agentInfo.setUseFingerPrint(true);
                        // Push is enabled only when the reply's status is exactly 1.
                        agentInfo.setPush(actionResult.getPushStatus() == 1);
                        String visitorMid = ActionConfig.getVisitorMid();
                        String visitorToken = ActionConfig.getVisitorToken();
                        // The account counts as a visitor when either the returned guid or the
                        // returned token equals the configured visitor value.
                        boolean isVisitor = actionResult.getAgentGuid().equals(visitorMid)
                                || actionResult.getToken().equals(visitorToken);
                        agentInfo.setVisitor(isVisitor);

                        // Persists the refreshed record, so later reads from YixingAgentSP see the
                        // new token and expiry.
                        YixingAgentSP yixingAgentSP = YixingAgentSP.getInstance(context);
                        yixingAgentSP.setAgentInfo(agentInfo);

                        BaseMessageLogger.showMessage(R.string.v2_err_login_success);
                        to(HomeActivity.class);
                    }

                    // Runs on both branches. After a failure it shows the server's text; after
                    // success it shows LoginView_Successed in addition to the message shown above.
                    BaseMessageLogger.showMessage(message);
                }

                @Override
                public void onError(Exception ex) {
                }

                @Override
                public void onError(Exception ex, int exitCode) {
                }
            });
        }
    }

    /**
     * Fallback used when the stored data is unusable, when the prompt's password option is chosen,
     * and when fingerprint hardware is unavailable.
     */
    private void readyLogin() {
        to(LoginActivity.class);
    }

    /**
     * Creates a new builder and callback on each tap. The prompt gets a visible password option,
     * the resource tint, and a fixed notice about verifying with fingerprints stored on this
     * device.
     */
    private void showFingerPrint() {
        int fingerprintColor = getResColor(R.color.biometricprompt_color_82C785);
        FingerprintCallback fingerprintCallback = new MyFingerprintCallback(context);
        builder = new FingerprintVerifyManager.Builder(Login2Activity.this);
        builder.callback(fingerprintCallback)
                .usepwdVisible(true)
                .fingerprintColor(fingerprintColor)
                .description("本操作将使用本机保存的指纹来验证身份，为确保信息安全，请勿随意在本机保存其他人的指纹！")
                .build();
    }

    /**
     * Maps each prompt outcome to a screen action; the context it holds is this activity.
     */
    private class MyFingerprintCallback implements FingerprintCallback {

        private Context context;

        public MyFingerprintCallback(Context context) {
            this.context = context;
        }

        @Override
        public void onSucceeded(boolean isInitFlag) {
            // login runs only when the flag is true; a success reported with false does nothing.
            if (isInitFlag) {
                Toast.makeText(context, getString(R.string.biometricprompt_verify_success), Toast.LENGTH_SHORT).show();
                login();
            }
        }

        @Override
        public void onFailed() {
            // Shows a toast and nothing else, so the user stays on this screen and can tap again.
            Toast.makeText(context, getString(R.string.biometricprompt_verify_failed), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onUsepwd() {
            readyLogin();
        }

        /**
         * Cancelling leaves the user here with the fingerprint controls still active.
         */
        @Override
        public void onCancel() {
        }

        @Override
        public void onHwUnavailable() {
            readyLogin();
        }

        @Override
        public void onNoneEnrolled() {
            // Non-cancelable dialog. The negative button, labelled with the add-fingerprint text,
            // opens the system Settings screen through the android.settings.SETTINGS action; the
            // positive button, labelled cancel, only dismisses the dialog.
            new AlertDialog.Builder(context)
                    .setTitle(getString(R.string.biometricprompt_tip))
                    .setMessage(getString(R.string.biometricprompt_finger_add)).setCancelable(false)
                    .setNegativeButton(getString(R.string.biometricprompt_finger_add_confirm), (dialogInterface, i) -> {
                        Intent intent = new Intent("android.settings.SETTINGS");
                        context.startActivity(intent);
                    })
                    .setPositiveButton(getString(R.string.biometricprompt_cancel), (dialogInterface, i) -> dialogInterface.dismiss()).create().show();
        }
    }
}
