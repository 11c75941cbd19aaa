/*
 * Edits the agent's nickname. init shows the stored nickname in the field. Save sends the text
 * with UpdateMemberNickNameAction when it is non-empty. A result whose error number is not
 * positive leads to the name being stored locally before the screen returns to the previous one.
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
import lorralia.pomegranate.yixingagent.actions.UpdateMemberNickNameAction;
import lorralia.pomegranate.yixingagent.actions.UpdateMemberNickNameResult;
import lorralia.pomegranate.yixingagent.business.YixingAgentBusinessProvider;
import lorralia.pomegranate.yixingagent.common.YixingAgentSP;
import lorralia.pomegranate.yixingagent.view.common.Util;
import lorralia.pomegranate.yixingagent.view.startup.common.AgentInfo;
import lorralia.pomegranate.yixingagent.view.v2.HomeActivity;

public class FormNickNameActivity extends BaseActivity {
    private ImageView doBackArrow;
    private TextView doBack;
    private Button buttonSave;
    private EditText editTextNickName;

    public FormNickNameActivity() {
        super(0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Extras must be present on the launching intent, since getExtras() returns null
        // otherwise; the "prevActivity" string is handed to setPrevActivity.
        setPrevActivity(getIntent().getExtras().getString("prevActivity"));
        setNeedBackPress();
        Util.navigationBarColor(this,ContextCompat.getColor(this, R.color.v2HomeTabBg));
        Util.statusBarColor(this,ContextCompat.getColor(this, R.color.v2ColorPrimaryRed),false);

        setContentView(R.layout.me_form_nickname);

        prepare();
        init();
    }

    private void prepare() {
        doBackArrow = findViewById(R.id.doBackArrow);
        doBack = findViewById(R.id.doBack);
        editTextNickName = findViewById(R.id.editTextNickName);
        buttonSave = findViewById(R.id.buttonSave);

        View.OnClickListener listener = (View v) -> {
            onBackPressed();
        };

        doBack.setOnClickListener(listener);
        doBackArrow.setOnClickListener(listener);

        buttonSave.setOnClickListener((View view)-> {
            String nickName = editTextNickName.getText().toString();

            // Only emptiness is checked, so a name made of spaces is not empty and is sent as
            // typed.
            if(nickName.isEmpty()) {
                BaseMessageLogger.showMessage(R.string.v2_err_not_empty);
                return ;
            }

            YixingAgentBusinessProvider.getActionBusiness().request(this,
                    new UpdateMemberNickNameAction().setNickName(nickName), new OnActionResultListener<UpdateMemberNickNameResult>(){
                        // processOnError handles failures that come with a request code; the
                        // overload without one has an empty body, so those errors show no message.
                        @Override
                        public void onError(Exception e,int requestCode) {
                            processOnError(requestCode,e);
                        }

                        @Override
                        public void onError(Exception e) {
                        }

                        @Override
                        public void setResult(UpdateMemberNickNameResult result) {
                            // A positive error number means the change was refused: its message is
                            // shown, and the stored info and the screen stay as they were.
                            if(result.getErrorNumber() > 0) {
                                BaseMessageLogger.showMessage(result.getErrorMessage());
                                return;
                            }

                            // On success the same text is written to both the nickname and the
                            // true name, then the whole agent info is saved back in one write.
                            AgentInfo agentInfo = YixingAgentSP.getInstance(HomeActivity.getInstance()).getAgentInfo();
                            agentInfo.setNickName(nickName);
                            agentInfo.setTrueName(nickName);
                            YixingAgentSP.getInstance(HomeActivity.getInstance()).setAgentInfo(agentInfo);

                            onBackPressed();
                        }
                    });
        });
    }

    private void init() {
        AgentInfo agentInfo = YixingAgentSP.getInstance(HomeActivity.getInstance()).getAgentInfo();
        // The field starts with the stored nickname, so pressing save without changes sends the
        // same name again.
        editTextNickName.setText(agentInfo.getNickName());
    }
}
