/*
 * Shows a customer-service screen where the back arrow and the back label both return to the
 * previous screen, and tapping the phone number opens the dialer. onCreate inflates the layout
 * before prepare looks up the views, and init runs after it.
 */
package lorralia.pomegranate.yixingagent.view.v2.me.profile;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;

import java.util.List;

import lorralia.pomegranate.common.BaseMessageLogger;
import lorralia.pomegranate.ui.activity.BaseActivity;
import lorralia.pomegranate.yixingagent.R;
import lorralia.pomegranate.yixingagent.view.common.Util;

public class FormCustomerServiceActivity extends BaseActivity {
    private ImageView doBackArrow;
    private TextView doBack,textViewMobile;

    public FormCustomerServiceActivity() {
        super(0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The launching intent must carry extras, because getExtras() returns null when none were
        // put. Its "prevActivity" string is passed to setPrevActivity.
        setPrevActivity(getIntent().getExtras().getString("prevActivity"));
        setNeedBackPress();
        Util.navigationBarColor(this,ContextCompat.getColor(this, R.color.v2HomeTabBg));
        Util.statusBarColor(this,ContextCompat.getColor(this, R.color.v2ColorPrimaryRed),false);

        setContentView(R.layout.me_form_customer_service);

        prepare();
        init();
    }

    private void prepare() {
        doBackArrow = findViewById(R.id.doBackArrow);
        doBack = findViewById(R.id.doBack);
        textViewMobile = findViewById(R.id.textViewMobile);

        View.OnClickListener listener = (View v) -> {
            onBackPressed();
        };

        doBack.setOnClickListener(listener);
        doBackArrow.setOnClickListener(listener);

        // The number is read once, here, so the dial target is fixed to the layout's text at this
        // moment. An empty text leaves the number with no click handler.
        String mobile = textViewMobile.getText().toString();
        if(!mobile.isEmpty()) {
            textViewMobile.setOnClickListener((View v)-> {
                // CALL_PHONE is requested on every tap. The dialer opens from hasPermission
                // whatever the all flag says, and a refusal only shows the permission-denied
                // message.
                XXPermissions.with(this).permission(Manifest.permission.CALL_PHONE).request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted,boolean all) {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:"+mobile));
                        startActivity(intent);
                    }

                    @Override
                    public void noPermission(List<String> denied,boolean quick) {
                        BaseMessageLogger.showMessage(R.string.Permission_Denied);
                    }

                });
            });

        }
    }

    private void init() {
    }
}
