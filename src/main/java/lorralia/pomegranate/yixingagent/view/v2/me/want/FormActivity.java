/*
 * Shows a one-field form for a rent or buy requirement and returns the result to the caller.
 * onCreate takes the id and type from the base class, builds a Want carrying that id, wires the
 * buttons, and loads the stored title when the id is not zero. save checks the title, sends an
 * update request that creates a record when the id is 0 and updates it otherwise, then puts the
 * Want as JSON in a RESULT_OK intent and finishes. The fields id, sid, wantType and want are
 * shared by the UI, request and callback code.
 */
package lorralia.pomegranate.yixingagent.view.v2.me.want;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;

import lorralia.pomegranate.business.OnActionResultListener;
import lorralia.pomegranate.common.BaseMessageLogger;
import lorralia.pomegranate.yixingagent.R;
import lorralia.pomegranate.yixingagent.actions.LoadRequirementAction;
import lorralia.pomegranate.yixingagent.actions.LoadRequirementResult;
import lorralia.pomegranate.yixingagent.actions.UpdateRequirementAction;
import lorralia.pomegranate.yixingagent.actions.UpdateRequirementResult;
import lorralia.pomegranate.yixingagent.objects.Requirement;
import lorralia.pomegranate.yixingagent.view.common.Util;
import lorralia.pomegranate.yixingagent.view.common.v2.form.Want;
import lorralia.pomegranate.yixingagent.view.v2.me.common.FormBaseActivity;
import lorralia.pomegranate.yixingagent.view.v2.me.common.FormType;

public class FormActivity extends FormBaseActivity {

    /**
     * Numeric form of sid; 0 marks a new requirement, which makes save send append=true and makes
     * init skip loading.
     */
    private int id;
    private String sid;
    private String wantType;
    /**
     * Collects the title and id that are returned to the caller as JSON.
     */
    private Want want;
    private Context context = this;

    private ImageView doBackArrow;
    private TextView doBack;
    private Button formWantReset;
    private Button formWantSave;

    private EditText textTitle;

    public FormActivity() {
        super(0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.want_form);
        // Get data
        sid = getId();
        // parseInt throws NumberFormatException if the id string is not a plain integer, so getId
        // must return digits such as "0" or "42".
        id = Integer.parseInt(sid);
        wantType = getType();
        want = new Want();
        // The sid is stored here so the success callback can tell a new record ("0") from an
        // existing one.
        want.setSid(sid);
        // UI
        prepare();
        init();
    }

    private void prepare() {
        TextView title = (TextView) findViewById(R.id.myTitle);
        // Any type other than "want_rent" is shown with the buy title; the same test picks typeId
        // 1 or 0 for the requests.
        title.setText(wantType.equals("want_rent") ? R.string.v2_home_tab_want_rent : R.string.v2_home_tab_want_buy);
        doBackArrow = (ImageView) findViewById(R.id.doBackArrow);
        doBack = (TextView) findViewById(R.id.doBack);
        formWantReset = (Button) findViewById(R.id.formWantReset);
        formWantSave = (Button) findViewById(R.id.formWantSave);
        // Click event
        View.OnClickListener back = v -> {
            FormActivity.this.onBackPressed();
        };
        doBack.setOnClickListener(back);
        doBackArrow.setOnClickListener(back);
        // Reset shares the back handler, so it leaves the screen without saving instead of
        // clearing the field.
        formWantReset.setOnClickListener(back);
        formWantSave.setOnClickListener(v -> {
            save();
        });
        // Title
        textTitle = (EditText) findViewById(R.id.want_form_text_title);
    }

    private void save() {
        boolean append = id == 0;
        String inputTitle = textTitle.getText().toString();

        // Title
        if (inputTitle.isEmpty()) {
            Util.alert(context, R.string.Info_Error_Title).show();
            return;
        }
        // 长度
        int titleLength = inputTitle.length();
        // The length counts UTF-16 chars, so "ab" passes while "a" or a 131-char title fails;
        // empty input never gets here because the check above returns first.
        if (titleLength < 2 || titleLength > 130) {
            Util.alert(context, R.string.Info_Error_Title_Length).show();
            return;
        }
        // The title is copied into want only after both checks pass, so a rejected title never
        // reaches the request.
        want.setTitle(inputTitle);

        // Create actions
        UpdateRequirementAction basicAction = new UpdateRequirementAction()
                .setTitle(want.getTitle())
                .setTypeId(wantType.equals("want_rent") ? 1 : 0)
                .setId(sid)
                .setAppend(append);
        OnActionResultListener onActionResultListener = new OnActionResultListener<UpdateRequirementResult>() {
            @Override
            public void setResult(UpdateRequirementResult result) {
                // For a new record the id from the server replaces "0", so the caller gets the
                // real id and not the placeholder.
                if(want.getSid().equals("0")) {
                    want.setSid(result.getId());
                }
                // Data
                Bundle bundle = new Bundle();
                // The caller reads the whole Want from FOR_WANT_DATA_KEY, so fields added to Want
                // are serialized here too.
                bundle.putString(FormType.FOR_WANT_DATA_KEY, new Gson().toJson(want));
                Intent intent = new Intent();
                intent.putExtras(bundle);
                FormActivity.this.setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onError(Exception e) {
                // The form stays open after a failed save, so the user can retry.
                BaseMessageLogger.showMessage(e.getMessage());
            }

            @Override
            public void onError(Exception e, int action) {
                FormActivity.this.processOnError(action, e);
            }
        };
        business.request(this, basicAction,onActionResultListener);
    }

    private void init() {
        // A new requirement has no stored title to fetch.
        if(id == 0) return;

        LoadRequirementAction basicAction = new LoadRequirementAction().setId(sid).setType(wantType.equals("want_rent") ? 1 : 0);
        OnActionResultListener onActionResultListener = new OnActionResultListener<LoadRequirementResult>() {
            @Override
            public void setResult(LoadRequirementResult result) {
                // Only the title is taken from the loaded Requirement; other fields are ignored.
                load(result.getRequirement());
            }

            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onError(Exception e, int action) {
                FormActivity.this.processOnError(action, e);
            }
        };
        business.request(this, basicAction,onActionResultListener);
    }

    private void load(Requirement data) {
        want.setTitle(data.getTitle());
        doUpdateUI();
    }

    private void doUpdateUI() {
        textTitle.setText(want.getTitle());
    }
}
