/*
 * Drives a password-reset screen. One button requests an SMS code for a validated phone number.
 * Another validates the phone, code and new password and sends a reset request. Both go through a
 * single action business that init fetches and the click listeners capture. Links pass
 * RegistActivity.class or LoginActivity.class to to(). A reset counts as done only when the server
 * replies "ok" with exactly one affected record, and only then is LoginActivity.class passed to
 * to().
 */
package lorralia.pomegranate.yixingagent.view.v2;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.regex.Pattern;

import lorralia.pomegranate.business.ActionBusiness;
import lorralia.pomegranate.business.OnActionResultListener;
import lorralia.pomegranate.common.BaseMessageLogger;
import lorralia.pomegranate.ui.activity.BaseActivity;
import lorralia.pomegranate.yixingagent.R;
import lorralia.pomegranate.yixingagent.actions.RequestTelephoneAuthAction;
import lorralia.pomegranate.yixingagent.actions.RequestTelephoneAuthResult;
import lorralia.pomegranate.yixingagent.actions.ResetAgentAction;
import lorralia.pomegranate.yixingagent.actions.ResetAgentResult;
import lorralia.pomegranate.yixingagent.business.YixingAgentBusinessProvider;
import lorralia.pomegranate.yixingagent.view.common.Util;

public class ResetActivity extends BaseActivity {
    private TextView toRegist;
    private TextView toLogin;
    /**
     * Package-private, unlike the other views. It is read inside the asynchronous code listener,
     * which changes its text and enables buttonReset.
     */
    Button buttonGetCode;
    Button buttonReset;

    private EditText mobile;
    private EditText pswd;
    private EditText code;

    public ResetActivity() {
        super(0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // As on the registration screen, the starting Intent must carry extras, since getExtras()
        // is dereferenced without a check.
        setPrevActivity(getIntent().getExtras().getString("prevActivity"));
        setNeedBackPress();

        Util.navigationBarColor(this, ContextCompat.getColor(getBaseContext(), R.color.v2White));

        setContentView(R.layout.reset);

        init();
    }

    private void init() {
        toRegist = (TextView) findViewById(R.id.toRegist);
        toLogin = (TextView) findViewById(R.id.toLogin);

        buttonGetCode = (Button) findViewById(R.id.buttonGetCode);
        buttonReset = (Button) findViewById(R.id.buttonReset);

        toRegist.setOnClickListener(v -> {
            to(RegistActivity.class);
        });

        toLogin.setOnClickListener(v -> {
            to(LoginActivity.class);
        });

        // Fetched once here and shared by both click listeners below, rather than fetched on each
        // tap.
        ActionBusiness bz = YixingAgentBusinessProvider.getActionBusiness();

        buttonGetCode.setOnClickListener(v -> {
            mobile = (EditText) findViewById(R.id.editTextMobile);
            String mobileText = mobile.getText().toString();
            // The else-if chain stops at the first failed check: an empty number first, then the
            // pattern of 11 digits starting with 1.
            if (mobileText.isEmpty()) {
                // 请输入手机号
                BaseMessageLogger.showMessage(R.string.v2_err_mobile_not_empty);
            } else if (!Pattern.matches("^1[0-9]{10}$", mobileText)) {
                // 手机号不合法
                BaseMessageLogger.showMessage(R.string.v2_err_mobile_format);
            } else {
                bz.request(this,
                        new RequestTelephoneAuthAction()
                                .setTelephoneNumber(mobileText)
                                .setType("2"),
                        new OnActionResultListener<RequestTelephoneAuthResult>() {
                            @Override
                            public void setResult(RequestTelephoneAuthResult result) {
                                // Only an OK result changes the button text and enables
                                // buttonReset; any other result leaves both untouched.
                                if (result.isOk()) {
                                    buttonGetCode.setText(R.string.v2_regist_send_code);
                                    buttonReset.setEnabled(true);
                                }
                            }

                            @Override
                            public void onError(Exception exception) {

                            }

                            @Override
                            public void onError(Exception exception, int errCode) {

                            }
                        });
            }
        });

        buttonReset.setOnClickListener(v -> {
            mobile = (EditText) findViewById(R.id.editTextMobile);
            pswd = (EditText) findViewById(R.id.editTextPassword);
            code = (EditText) findViewById(R.id.editTextCode);

            String mobileText = mobile.getText().toString();
            String pswdText = pswd.getText().toString();
            String codeText = code.getText().toString();

            // Checks run in order: any empty field, then the phone as 11 digits starting with 1,
            // the code as exactly six digits, and the password as 6 to 32 letters or digits. For
            // example, "abc123" passes, but "abc-123" shows the password-format message.
            if (mobileText.isEmpty() || codeText.isEmpty() || pswdText.isEmpty()) {
                // 不能为空
                BaseMessageLogger.showMessage(R.string.v2_err_not_empty);
            } else if (!Pattern.matches("^1[0-9]{10}$", mobileText)) {
                // 手机号不合法
                BaseMessageLogger.showMessage(R.string.v2_err_mobile_format);
            } else if (!Pattern.matches("^[0-9]{6}$", codeText)) {
                // 验证码不合法
                BaseMessageLogger.showMessage(R.string.v2_err_code_format);
            } else if (!Pattern.matches("^[0-9a-zA-Z]{6,32}$", pswdText)) {
                // 密码不合法
                BaseMessageLogger.showMessage(R.string.v2_err_pswd_format);
            } else {
                bz.request(this,
                        new ResetAgentAction()
                                .setTelephone(mobileText)
                                .setTelephoneConfirmCode(codeText)
                                .setPassword(pswdText),
                        new OnActionResultListener<ResetAgentResult>() {
                            @Override
                            public void setResult(ResetAgentResult result) {
                                String resultMessage = result.getResultMessage();
                                int affect = result.getAffect();

                                // Both conditions must hold. A reply of "ok" with affect 0 or 2
                                // falls to the else branch, which shows "ok" itself as the
                                // message.
                                if (resultMessage.equals("ok") && affect == 1) {
                                    BaseMessageLogger.showMessage(R.string.ResetView_Successed);
                                    to(LoginActivity.class);
                                } else {
                                    BaseMessageLogger.showMessage(resultMessage);
                                }
                            }

                            @Override
                            public void onError(Exception exception) {

                            }

                            @Override
                            public void onError(Exception exception, int errCode) {

                            }
                        });
            }
        });
    }
}
