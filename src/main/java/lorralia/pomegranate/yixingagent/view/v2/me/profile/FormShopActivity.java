/*
 * Edits the agent's shop name. init fills the text field from the AgentInfo cached in
 * YixingAgentSP. Pressing save checks that the input is not empty and sends an
 * UpdateMemberShopAction through the action business. If the reply carries no error number above
 * zero, the new name is written back to the cached AgentInfo and the screen closes through
 * onBackPressed. Otherwise the server's message is shown and the user stays on the form.
 */
package lorralia.pomegranate.yixingagent.view.v2.me.profile;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import lorralia.pomegranate.business.OnActionResultListener;
import lorralia.pomegranate.common.BaseMessageLogger;
import lorralia.pomegranate.ui.activity.BaseActivity;
import lorralia.pomegranate.yixingagent.R;
import lorralia.pomegranate.yixingagent.actions.UpdateMemberShopAction;
import lorralia.pomegranate.yixingagent.actions.UpdateMemberShopResult;
import lorralia.pomegranate.yixingagent.business.YixingAgentBusinessProvider;
import lorralia.pomegranate.yixingagent.common.YixingAgentSP;
import lorralia.pomegranate.yixingagent.view.common.Util;
import lorralia.pomegranate.yixingagent.view.startup.common.AgentInfo;
import lorralia.pomegranate.yixingagent.view.v2.HomeActivity;

public class FormShopActivity extends BaseActivity {
    private ImageView doBackArrow;
    private TextView doBack;
    private EditText editTextShop;
    private Button buttonSave;

    public FormShopActivity() {
        super(0);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The starting Intent must carry extras; getExtras() returns null otherwise and this call
        // throws.
        setPrevActivity(getIntent().getExtras().getString("prevActivity"));
        setNeedBackPress();

        Util.navigationBarColor(this, ContextCompat.getColor(this, R.color.v2HomeTabBg));
        Util.statusBarColor(this, ContextCompat.getColor(this, R.color.v2ColorPrimaryRed), false);

        setContentView(R.layout.me_form_shop);

        prepare();
        init();
    }

    private void prepare() {
        doBackArrow = findViewById(R.id.doBackArrow);
        doBack = findViewById(R.id.doBack);
        editTextShop = findViewById(R.id.editTextShop);
        buttonSave = findViewById(R.id.buttonSave);

        View.OnClickListener backOnClickListener = view -> onBackPressed();
        doBack.setOnClickListener(backOnClickListener);
        doBackArrow.setOnClickListener(backOnClickListener);

        buttonSave.setOnClickListener(view -> {
            String shop = editTextShop.getText().toString();
            // Only a zero-length string is rejected here, with a message and no request. Input
            // made only of spaces is not empty and is sent.
            if (shop.isEmpty()) {
                BaseMessageLogger.showMessage(R.string.v2_err_not_empty);
                return;
            }

            YixingAgentBusinessProvider.getActionBusiness().request(this,
                    new UpdateMemberShopAction()
                            .setShop(shop),
                    new OnActionResultListener<UpdateMemberShopResult>() {
                        @Override
                        public void setResult(UpdateMemberShopResult updateMemberShopResult) {
                            // Any error number above zero counts as failure. The result's message
                            // is shown, and the cache is not updated and the screen does not
                            // close.
                            if (updateMemberShopResult.getErrorNumber() > 0) {
                                BaseMessageLogger.showMessage(updateMemberShopResult.getErrorMessage());
                                return;
                            }

                            // The cached AgentInfo is read, changed and stored again, so later
                            // reads from YixingAgentSP return the new shop name.
                            YixingAgentSP yixingAgentSP = YixingAgentSP.getInstance(HomeActivity.getInstance());
                            AgentInfo agentInfo = yixingAgentSP.getAgentInfo();
                            agentInfo.setShopName(shop);
                            YixingAgentSP.getInstance(HomeActivity.getInstance()).setAgentInfo(agentInfo);

                            // The screen closes only after the cache write.
                            onBackPressed();
                        }

                        @Override
                        public void onError(Exception e, int errorCode) {
                            // Errors reported with a code go to BaseActivity's processOnError, and
                            // the cached shop name stays unchanged.
                            processOnError(errorCode, e);
                        }

                        @Override
                        public void onError(Exception e) {

                        }
                    }
            );
        });
    }

    private void init() {
        YixingAgentSP yixingAgentSP = YixingAgentSP.getInstance(HomeActivity.getInstance());
        AgentInfo agentInfo = yixingAgentSP.getAgentInfo();
        // The field is filled only when the stored name is non-empty and differs from
        // DefualtValue; otherwise it keeps the layout's initial content.
        if (!agentInfo.getShopName().isEmpty() && !agentInfo.getShopName().equals(DefualtValue)) editTextShop.setText(agentInfo.getShopName());
    }
}
