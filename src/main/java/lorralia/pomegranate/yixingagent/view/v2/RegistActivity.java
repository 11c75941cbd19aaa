/*
 * Drives a registration screen. It builds a consent line with two tappable links, requests an SMS
 * confirmation code for a phone number, then validates the form and submits a registration request
 * through the action business from YixingAgentBusinessProvider. A code can only be requested while
 * the consent radio button is checked, and that state is mirrored in agreeTermAndPrivacy. Both
 * requests are asynchronous: their listeners either update the buttons or show the server message.
 * A successful registration passes LoginActivity.class to to(). Input fields are looked up at
 * click time rather than in init.
 */
package lorralia.pomegranate.yixingagent.view.v2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.regex.Pattern;

import lorralia.pomegranate.actions.common.ActionConfig;
import lorralia.pomegranate.business.ActionBusiness;
import lorralia.pomegranate.business.OnActionResultListener;
import lorralia.pomegranate.common.BaseMessageLogger;
import lorralia.pomegranate.ui.activity.BaseActivity;
import lorralia.pomegranate.yixingagent.R;
import lorralia.pomegranate.yixingagent.actions.RegisterAgentAction;
import lorralia.pomegranate.yixingagent.actions.RegisterAgentResult;
import lorralia.pomegranate.yixingagent.actions.RequestTelephoneAuthAction;
import lorralia.pomegranate.yixingagent.actions.RequestTelephoneAuthResult;
import lorralia.pomegranate.yixingagent.business.YixingAgentBusinessProvider;
import lorralia.pomegranate.yixingagent.view.common.Util;

public class RegistActivity extends BaseActivity {
    private Context context;
    private boolean isFirstLaunch = true;

    /**
     * Mirrors buttonReadAndAgree's checked state and is written only by its change listener;
     * getCode refuses to send a request while it is false.
     */
    private boolean agreeTermAndPrivacy = false;

    private TextView toLogin;
    private Button buttonGetCode;
    private Button buttonRegist;

    private RadioButton buttonReadAndAgree;
    private TextView textReadAndAgree;

    private EditText nickName;
    private EditText mobile;
    private EditText code;
    private EditText pswd;

    public RegistActivity() {
        super(0);
        context = this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The starting Intent must carry extras, because getExtras() is dereferenced directly; the
        // "prevActivity" string is handed to setPrevActivity.
        setPrevActivity(getIntent().getExtras().getString("prevActivity"));
        setNeedBackPress();

        Util.navigationBarColor(this, ContextCompat.getColor(getBaseContext(), R.color.v2White));

        // init() runs after setContentView so that findViewById can find the views of
        // R.layout.regist.
        setContentView(R.layout.regist);

        init();
    }

    private void init() {
        toLogin = (TextView) findViewById(R.id.toLogin);
        buttonGetCode = (Button) findViewById(R.id.buttonGetCode);
        buttonRegist = (Button) findViewById(R.id.buttonRegist);
        buttonReadAndAgree = (RadioButton) findViewById(R.id.buttonReadAndAgree);
        textReadAndAgree = (TextView) findViewById(R.id.textReadAndAgree);

        toLogin.setOnClickListener(v -> {
            to(LoginActivity.class);
        });

        buttonGetCode.setOnClickListener(v -> {
            getCode();
        });

        buttonRegist.setOnClickListener(v -> {
            doRegister();
        });

        initReadAndAgree();
    }

    /**
     * Builds the text "我已阅读并同意" + terms title + "和" + privacy title. Each title is a red span
     * that, on tap, builds a VIEW intent for its ActionConfig URL and hands it to to().
     */
    private void initReadAndAgree() {
        String part1 = "我已阅读并同意";
        SpannableStringBuilder part = new SpannableStringBuilder(part1);
        SpannableString title;
        // 用户协议
        title = new SpannableString(ActionConfig.getUserTermTitle());
        // The span covers the whole title, from 0 to title.length(), and EXCLUSIVE_EXCLUSIVE keeps
        // it from spreading over text appended next to it, such as "和".
        title.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(ActionConfig.getUserTermHref()); // - 用户服务协议
                intent.setData(content_url);
                to(intent);
            }
        }, 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        title.setSpan(new ForegroundColorSpan(getResColor(R.color.v2ColorPrimaryRed)), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        part.append(title);
        part.append("和");
        // 隐私政策
        title = new SpannableString(ActionConfig.getUserPrivacyTitle());
        title.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(ActionConfig.getUserPrivacyHref()); // - 隐私政策
                intent.setData(content_url);
                to(intent);
            }
        }, 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        title.setSpan(new ForegroundColorSpan(getResColor(R.color.v2ColorPrimaryRed)), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        part.append(title);

        // Without LinkMovementMethod the TextView would not dispatch taps to the ClickableSpans,
        // so both links would do nothing.
        textReadAndAgree.setMovementMethod(LinkMovementMethod.getInstance());
        textReadAndAgree.setText(part);

        // A transparent highlight stops the tapped link from being drawn with the default
        // selection background.
        textReadAndAgree.setHighlightColor(getResColor(android.R.color.transparent));

        buttonReadAndAgree.setOnCheckedChangeListener((buttonView, isChecked) -> {
            agreeTermAndPrivacy = isChecked;
        });
    }

    /**
     * 执行注册
     */
    private void doRegister() {
        ActionBusiness bz = YixingAgentBusinessProvider.getActionBusiness();

        nickName = (EditText) findViewById(R.id.editTextName);
        mobile = (EditText) findViewById(R.id.editTextMobile);
        code = (EditText) findViewById(R.id.editTextCode);
        pswd = (EditText) findViewById(R.id.editTextPassword);

        String nickNameText = nickName.getText().toString();
        String mobileText = mobile.getText().toString();
        String codeText = code.getText().toString();
        String pswdText = pswd.getText().toString();

        // Empty fields are checked first, then each format in turn; the first failure shows its
        // message and ends the method, so only one error appears per tap.
        if (nickNameText.isEmpty() || mobileText.isEmpty() || codeText.isEmpty() || pswdText.isEmpty()) {
            // 不能为空
            BaseMessageLogger.showMessage(R.string.v2_err_not_empty);
        } else {
            // The phone number must be exactly 11 digits starting with 1: "13800000000" passes,
            // while "23800000000" and the 10-digit "1380000000" fail.
            if (!Pattern.matches("^1[0-9]{10}$", mobileText)) {
                // 手机号不合法
                BaseMessageLogger.showMessage(R.string.v2_err_mobile_format);
                return;
            }
            // The confirmation code must be exactly six digits, e.g. "123456"; "12345" and
            // "12a456" fail.
            if (!Pattern.matches("^[0-9]{6}$", codeText)) {
                // 验证码不合法
                BaseMessageLogger.showMessage(R.string.v2_err_code_format);
                return;
            }
            // The password must be 6 to 32 ASCII letters or digits: "abc123" passes, "abc12" is
            // too short and "abc-123" fails on the hyphen.
            if (!Pattern.matches("^[0-9a-zA-Z]{6,32}$", pswdText)) {
                // 密码不合法
                BaseMessageLogger.showMessage(R.string.v2_err_pswd_format);
                return;
            }
            // The push client id from getPushClientId() is sent together with the validated form
            // fields in one RegisterAgentAction.
            String pushClientId = getPushClientId();
            bz.request(this,
                    (RegisterAgentAction) new RegisterAgentAction()
                            .setPassword(pswdText)
                            .setNickName(nickNameText)
                            .setTelephone(mobileText)
                            .setTelephoneConfirmCode(codeText)
                            .setPushClientId(pushClientId),
                    new OnActionResultListener<RegisterAgentResult>() {
                        @Override
                        public void setResult(RegisterAgentResult result) {
                            String message = result.getMessage();
                            // An empty message counts as success, so a fixed success text is shown
                            // and LoginActivity.class goes to to(); any non-empty message is shown
                            // verbatim as the failure reason.
                            if (message.length() == 0) {
                                BaseMessageLogger.showMessage(R.string.RegisterView_Success);
                                to(LoginActivity.class);
                            } else {
                                BaseMessageLogger.showMessage(message);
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

    }

    /**
     * 获取验证码
     */
    private void getCode() {
        // Consent is enforced here, before any code request. The mobile number is then checked for
        // emptiness first and format second, stopping at the first failure.
        if (!agreeTermAndPrivacy) {
            BaseMessageLogger.showMessage(R.string.v2_err_operate_agree_terms_privacy);
        } else {
            ActionBusiness bz = YixingAgentBusinessProvider.getActionBusiness();

            mobile = (EditText) findViewById(R.id.editTextMobile);
            String mobileText = mobile.getText().toString();
            if (mobileText.isEmpty()) {
                // 请输入手机号
                BaseMessageLogger.showMessage(R.string.v2_err_mobile_not_empty);
                return;
            }
            if (!Pattern.matches("^1[0-9]{10}$", mobileText)) {
                // 手机号不合法
                BaseMessageLogger.showMessage(R.string.v2_err_mobile_format);
                return;
            }

            // This screen sends type "1"; the reset screen sends "2" for the same action.
            bz.request(this,
                    new RequestTelephoneAuthAction()
                            .setTelephoneNumber(mobileText)
                            .setType("1"),
                    new OnActionResultListener<RequestTelephoneAuthResult>() {
                        @Override
                        public void setResult(RequestTelephoneAuthResult result) {
                            // On an OK result the button text changes to the sent-code string and
                            // buttonRegist is enabled; a result that is not OK changes nothing.
                            if (result.isOk()) {
                                buttonGetCode.setText(R.string.v2_regist_send_code);
                                buttonRegist.setEnabled(true);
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
    }
}
