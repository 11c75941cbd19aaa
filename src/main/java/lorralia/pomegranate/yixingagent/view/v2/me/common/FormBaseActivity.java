/*
 * Base activity for the listing edit forms. In onCreate it reads the listing kind, origin, id and
 * previous screen from the launch extras, colours the system bars, and prepares the shared helpers
 * that subclasses use: image base URL, action business, dictionary preferences and request helper.
 * It also holds the listener that image rows read when they are built. back() picks the exit path:
 * when the form was opened from the home screen it opens the matching "mine" list for the current
 * type; otherwise it performs a normal back press.
 */
package lorralia.pomegranate.yixingagent.view.v2.me.common;

import android.os.Bundle;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import lorralia.pomegranate.actions.common.ActionConfig;
import lorralia.pomegranate.business.ActionBusiness;
import lorralia.pomegranate.business.BusinessProvider;
import lorralia.pomegranate.ui.activity.BaseActivity;
import lorralia.pomegranate.yixingagent.R;
import lorralia.pomegranate.yixingagent.business.RequestHelper;
import lorralia.pomegranate.yixingagent.common.DictionarySP;
import lorralia.pomegranate.yixingagent.view.common.Util;

public class FormBaseActivity extends BaseActivity {
    /**
     * Base URL from ActionConfig. Set in onCreate, so it is null until super.onCreate has run.
     */
    protected String imgPrefix;

    protected ActionBusiness business;

    protected RequestHelper requestHelper;
    protected DictionarySP sp;

    /**
     * Listing kind from the "type" extra. setType can replace it, and back() reads it to choose
     * the list screen.
     */
    private String type;
    private String from;
    /**
     * Read from the "sid" extra, not from an "id" extra.
     */
    private String id;

    // slider-controller
    public ControllerClickListener controllerClickListener;

    public FormBaseActivity(@LayoutRes int res) {
        super(res);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Extras are used without a null check, so every launch intent must carry a bundle.
        Bundle bundle = getIntent().getExtras();
        this.type = bundle.getString("type");
        this.from = bundle.getString("from");
        this.id = bundle.getString("sid");
        // The stored previous-activity name decides in back() whether to jump to a list or simply
        // go back.
        setPrevActivity(bundle.getString("prevActivity"));
        setNeedBackPress();

        Util.navigationBarColor(FormBaseActivity.this, ContextCompat.getColor(this, R.color.v2White));
        Util.statusBarColor(FormBaseActivity.this, ContextCompat.getColor(this, R.color.v2ColorPrimaryRed), false);

        imgPrefix = ActionConfig.getImgBaseUrl();

        business = BusinessProvider.getActionBusiness();
        // Preferences are opened with the base context, so they do not hold the activity itself.
        sp = DictionarySP.getInstance(FormBaseActivity.this.getBaseContext(), "DictionarySP");
        requestHelper = new RequestHelper(this);
    }

    /**
     * Overrides the type taken from the extras. This changes which list back() opens later.
     */
    protected void setType(String type) {
        this.type = type;
    }

    protected String getType() {
        return type;
    }

    protected String getFrom() {
        return from;
    }

    protected String getId() {
        return id;
    }

    public void setControllerClick(ControllerClickListener controllerClickListener) {
        this.controllerClickListener = controllerClickListener;
    }

    /**
     * getPrevActivity() and type are dereferenced directly, so both must be set before this is
     * called.
     */
    protected void back() {
        if (getPrevActivity().equals("HomeActivity")) {
            Bundle bundle = new Bundle();
            // Marks the target list as the user's own listings. Every branch below passes this
            // flag.
            bundle.putBoolean("isMine", true);
            // Only the two want types forward "type", because both open the same want ListActivity
            // and it must tell them apart. For example, "want_rent" opens want.ListActivity with
            // type=want_rent.
            if (type.equals("want_sale")) {
                bundle.putString("type", type);
                to(lorralia.pomegranate.yixingagent.view.v2.want.ListActivity.class, bundle);
            } else if (type.equals("want_rent")) {
                bundle.putString("type", type);
                to(lorralia.pomegranate.yixingagent.view.v2.want.ListActivity.class, bundle);
            } else if (type.equals("rent")) {
                to(lorralia.pomegranate.yixingagent.view.v2.rent.ListActivity.class, bundle);
            } else if (type.equals("plant_sale")) {
                to(lorralia.pomegranate.yixingagent.view.v2.plant.sale.ListActivity.class, bundle);
            } else if (type.equals("plant_rent")) {
                to(lorralia.pomegranate.yixingagent.view.v2.plant.rent.ListActivity.class, bundle);
            } else {
                to(lorralia.pomegranate.yixingagent.view.v2.sale.ListActivity.class, bundle);
            }
        } else {
            onBackPressed();
        }
    }
}
