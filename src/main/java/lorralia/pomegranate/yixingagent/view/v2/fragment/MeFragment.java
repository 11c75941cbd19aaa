/*
 * Shows the agent's profile page, or a visitor version of it, and connects each entry on it to the
 * screen it opens. The agent record is read from YixingAgentSP when the fragment is built and
 * again on each resume; a null record or a visitor record selects the visitor layout.
 * onViewCreated runs prepare before init, because prepare looks up the views that init fills in
 * and attaches clicks to. prepare sets the visible group and what each list and option entry
 * opens, once per created view; init repaints the header from the current record each time it
 * runs. The password and exit entries go through confirmation dialogs, and confirming exit clears
 * the stored token before opening MainActivity.
 */
package lorralia.pomegranate.yixingagent.view.v2.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;

import lorralia.pomegranate.actions.common.ActionConfig;
import lorralia.pomegranate.business.ImageBusiness;
import lorralia.pomegranate.ui.BaseResources;
import lorralia.pomegranate.yixingagent.MainActivity;
import lorralia.pomegranate.yixingagent.R;
import lorralia.pomegranate.yixingagent.common.YixingAgentSP;
import lorralia.pomegranate.yixingagent.view.startup.common.AgentInfo;
import lorralia.pomegranate.yixingagent.view.v2.HomeActivity;
import lorralia.pomegranate.yixingagent.view.v2.RegistActivity;
import lorralia.pomegranate.yixingagent.view.v2.loan.LoanCalculatorActivity;
import lorralia.pomegranate.yixingagent.view.v2.me.profile.DetailActivity;
import lorralia.pomegranate.yixingagent.view.v2.me.profile.FormCustomerServiceActivity;
import lorralia.pomegranate.yixingagent.view.v2.me.profile.FormFingerPrintActivity;
import lorralia.pomegranate.yixingagent.view.v2.me.profile.FormPasswordActivity;
import lorralia.pomegranate.yixingagent.view.v2.me.profile.FormServiceFilesActivity;

public class MeFragment extends BaseFragment {
    private Context context;
    /**
     * Snapshot of the stored agent record. Everywhere in prepare a null record is handled like a
     * visitor, while init skips painting entirely when it is null.
     */
    private AgentInfo agentInfo;
    private View rootView;
    private Group groupForVisitor;
    private Group groupForUser;
    private ImageView showAvatar;
    private TextView showNickName;
    private TextView showShopName;
    private TextView goDetailText;
    private ImageView goMySaleListIcon;
    private TextView goMySaleList;
    private ImageView goMyRentListIcon;
    private TextView goMyRentList;
    private ImageView goMyPlantSaleListIcon;
    private TextView goMyPlantSaleList;
    private ImageView goMyPlantRentListIcon;
    private TextView goMyPlantRentList;
    private ImageView goMyWantSaleListIcon;
    private TextView goMyWantSaleList;
    private ImageView goMyWantRentListIcon;
    private TextView goMyWantRentList;
    private ImageView goMyServiceIcon1;
    private ImageView goMyServiceIcon2;
    private ImageView goMyServiceIcon3;
    private ImageView goMyServiceIcon4;
    private TextView goMyService1;
    private TextView goMyService2;
    private TextView goMyService3;
    private TextView goMyService4;
    private ImageView goMyOptionIcon1;
    private ImageView goMyOptionIcon2;
    private ImageView goMyOptionIcon4;
    private TextView goMyOption1;
    private TextView goMyOption2;
    private TextView goMyOption4;
    private ImageView goDetail;
    private TextView appInfo;
    /**
     * These three are looked up only on the visitor path, so they stay null for a signed-in agent.
     */
    private ImageView visitorLogo;
    private TextView visitorText1;
    private TextView visitorText2;

    /**
     * The record is read here, before any view exists, so prepare can pick the visitor or user
     * layout as soon as the view is created.
     */
    public MeFragment(Context context, int layoutId) {
        super(layoutId);
        this.context = context;
        agentInfo = YixingAgentSP.getInstance(context).getAgentInfo();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        this.rootView = getView();

        // prepare must run first, because init writes to showNickName, showAvatar, showShopName,
        // goDetailText and goDetail, which only prepare assigns.
        prepare();
        init();
    }

    /**
     * agentInfo is reread on every resume, and init repaints the name, avatar and shop. The groups and
     * listeners set by prepare stay as they were when the view was created.
     */
    @Override
    public void onResume() {
        super.onResume();

        this.agentInfo = YixingAgentSP.getInstance(context).getAgentInfo();

        init();
    }

    private void prepare() {
        groupForVisitor = (Group) rootView.findViewById(R.id.group_for_visitor);
        groupForUser = (Group) rootView.findViewById(R.id.group_for_user);
        // The two groups get opposite visibilities, so exactly one of them shows.
        groupForVisitor.setVisibility(agentInfo==null || agentInfo.isVisitor() ? View.VISIBLE : View.GONE);
        groupForUser.setVisibility(agentInfo==null || agentInfo.isVisitor() ? View.GONE : View.VISIBLE);
        showAvatar = (ImageView)rootView.findViewById(R.id.showAvatar);
        goDetail  = (ImageView)rootView.findViewById(R.id.goDetail);
        showNickName = (TextView)rootView.findViewById(R.id.showNickName);
        showShopName = (TextView)rootView.findViewById(R.id.showShopName);
        goDetailText = (TextView)rootView.findViewById(R.id.goDetailText);
        goMySaleListIcon = (ImageView)rootView.findViewById(R.id.goMySaleListIcon);
        goMySaleList = (TextView)rootView.findViewById(R.id.goMySaleList);
        goMyRentListIcon = (ImageView)rootView.findViewById(R.id.goMyRentListIcon);
        goMyRentList = (TextView)rootView.findViewById(R.id.goMyRentList);
        goMyPlantSaleListIcon = (ImageView)rootView.findViewById(R.id.goMyPlantSaleListIcon);
        goMyPlantSaleList = (TextView)rootView.findViewById(R.id.goMyPlantSaleList);
        goMyPlantRentListIcon = (ImageView)rootView.findViewById(R.id.goMyPlantRentListIcon);
        goMyPlantRentList = (TextView)rootView.findViewById(R.id.goMyPlantRentList);
        goMyWantSaleListIcon = (ImageView)rootView.findViewById(R.id.goMyWantSaleListIcon);
        goMyWantSaleList = (TextView)rootView.findViewById(R.id.goMyWantSaleList);
        goMyWantRentListIcon = (ImageView)rootView.findViewById(R.id.goMyWantRentListIcon);
        goMyWantRentList = (TextView)rootView.findViewById(R.id.goMyWantRentList);
        goMyServiceIcon1 = (ImageView)rootView.findViewById(R.id.goMyServiceIcon1);
        goMyServiceIcon2 = (ImageView)rootView.findViewById(R.id.goMyServiceIcon2);
        goMyServiceIcon3 = (ImageView)rootView.findViewById(R.id.goMyServiceIcon3);
        goMyServiceIcon4 = (ImageView)rootView.findViewById(R.id.goMyServiceIcon4);
        goMyService1 = (TextView)rootView.findViewById(R.id.goMyService1);
        goMyService2 = (TextView)rootView.findViewById(R.id.goMyService2);
        goMyService3 = (TextView)rootView.findViewById(R.id.goMyService3);
        goMyService4 = (TextView)rootView.findViewById(R.id.goMyService4);
        goMyOptionIcon1 = (ImageView)rootView.findViewById(R.id.goMyOptionIcon1);
        goMyOptionIcon2 = (ImageView)rootView.findViewById(R.id.goMyOptionIcon2);
        goMyOptionIcon4 = (ImageView)rootView.findViewById(R.id.goMyOptionIcon4);
        goMyOption1 = (TextView)rootView.findViewById(R.id.goMyOption1);
        goMyOption2 = (TextView)rootView.findViewById(R.id.goMyOption2);
        goMyOption4 = (TextView)rootView.findViewById(R.id.goMyOption4);

        // On the visitor path the exit entry gets no listener and is hidden with INVISIBLE, which
        // keeps its space in the layout. Every list entry and options 1 and 2 lead to the
        // registration screen instead.
        if(agentInfo==null || agentInfo.isVisitor()) {
            goMyOptionIcon4.setVisibility(View.INVISIBLE);
            goMyOption4.setVisibility(View.INVISIBLE);

            // The visitor prompt views have generic ids, and all three open registration.
            visitorLogo = (ImageView)rootView.findViewById(R.id.imageView2);
            visitorText1 = (TextView)rootView.findViewById(R.id.textView20);
            visitorText2 = (TextView)rootView.findViewById(R.id.textView22);

            View.OnClickListener goRegist = view -> to(RegistActivity.class);
            visitorLogo.setOnClickListener(goRegist);
            visitorText1.setOnClickListener(goRegist);
            visitorText2.setOnClickListener(goRegist);
            goMySaleListIcon.setOnClickListener(goRegist);
            goMySaleList.setOnClickListener(goRegist);
            goMyRentListIcon.setOnClickListener(goRegist);
            goMyRentList.setOnClickListener(goRegist);
            goMyPlantSaleListIcon.setOnClickListener(goRegist);
            goMyPlantSaleList.setOnClickListener(goRegist);
            goMyPlantRentListIcon.setOnClickListener(goRegist);
            goMyPlantRentList.setOnClickListener(goRegist);
            goMyWantSaleListIcon.setOnClickListener(goRegist);
            goMyWantSaleList.setOnClickListener(goRegist);
            goMyWantRentListIcon.setOnClickListener(goRegist);
            goMyWantRentList.setOnClickListener(goRegist);
            goMyOptionIcon1.setOnClickListener(goRegist);
            goMyOption1.setOnClickListener(goRegist);
            goMyOptionIcon2.setOnClickListener(goRegist);
            goMyOption2.setOnClickListener(goRegist);
        }else{
            // Only an audit value of exactly "success" opens the agent's own lists.
            if(agentInfo.getAudit().equals("success")) {
                // One bundle is shared by all six list listeners, so isMine true and isLow false
                // reach every list screen.
                Bundle bundle = new Bundle();
                bundle.putBoolean("isMine", true);
                bundle.putBoolean("isLow", false);

                View.OnClickListener goSaleList = view -> {
                    to(lorralia.pomegranate.yixingagent.view.v2.sale.ListActivity.class, bundle);
                };
                goMySaleListIcon.setOnClickListener(goSaleList);
                goMySaleList.setOnClickListener(goSaleList);

                View.OnClickListener goRentList = view -> {
                    to(lorralia.pomegranate.yixingagent.view.v2.rent.ListActivity.class, bundle);
                };
                goMyRentListIcon.setOnClickListener(goRentList);
                goMyRentList.setOnClickListener(goRentList);

                View.OnClickListener goPlantSaleList = view -> {
                    to(lorralia.pomegranate.yixingagent.view.v2.plant.sale.ListActivity.class, bundle);
                };
                goMyPlantSaleListIcon.setOnClickListener(goPlantSaleList);
                goMyPlantSaleList.setOnClickListener(goPlantSaleList);

                View.OnClickListener goPlantRentList = view -> {
                    to(lorralia.pomegranate.yixingagent.view.v2.plant.rent.ListActivity.class, bundle);
                };
                goMyPlantRentListIcon.setOnClickListener(goPlantRentList);
                goMyPlantRentList.setOnClickListener(goPlantRentList);

                // Each want listener writes its own type into the shared bundle just before
                // navigating, so the value matches the entry tapped even after the other want
                // entry was used.
                View.OnClickListener goWantSaleList = view -> {
                    bundle.putString("type", "want_sale");
                    to(lorralia.pomegranate.yixingagent.view.v2.want.ListActivity.class, bundle);
                };
                goMyWantSaleListIcon.setOnClickListener(goWantSaleList);
                goMyWantSaleList.setOnClickListener(goWantSaleList);

                View.OnClickListener goWantRentList = view -> {
                    bundle.putString("type", "want_rent");
                    to(lorralia.pomegranate.yixingagent.view.v2.want.ListActivity.class, bundle);
                };
                goMyWantRentListIcon.setOnClickListener(goWantRentList);
                goMyWantRentList.setOnClickListener(goWantRentList);
            }else{
                // Any other audit value sends all twelve list views to the profile detail screen.
                // Inside this block the local goDetail shadows the field of the same name.
                View.OnClickListener goDetail = view -> {
                    to(DetailActivity.class);
                };
                goMySaleListIcon.setOnClickListener(goDetail);
                goMySaleList.setOnClickListener(goDetail);
                goMyRentListIcon.setOnClickListener(goDetail);
                goMyRentList.setOnClickListener(goDetail);
                goMyPlantSaleListIcon.setOnClickListener(goDetail);
                goMyPlantSaleList.setOnClickListener(goDetail);
                goMyPlantRentListIcon.setOnClickListener(goDetail);
                goMyPlantRentList.setOnClickListener(goDetail);
                goMyWantSaleListIcon.setOnClickListener(goDetail);
                goMyWantSaleList.setOnClickListener(goDetail);
                goMyWantRentListIcon.setOnClickListener(goDetail);
                goMyWantRentList.setOnClickListener(goDetail);
            }

            // Option 1 goes through confirmPassword, which may ask for confirmation first. Option
            // 4 gets a listener only on this signed-in path.
            View.OnClickListener password = view -> confirmPassword();
            goMyOptionIcon1.setOnClickListener(password);
            goMyOption1.setOnClickListener(password);

            View.OnClickListener fingerprint = view -> to(FormFingerPrintActivity.class);
            goMyOptionIcon2.setOnClickListener(fingerprint);
            goMyOption2.setOnClickListener(fingerprint);

            View.OnClickListener exit = view -> confirmExit();
            goMyOptionIcon4.setOnClickListener(exit);
            goMyOption4.setOnClickListener(exit);
        }

        // The four service entries get the same listeners for visitors and agents alike.
        View.OnClickListener goLoanCalculator = view -> to(LoanCalculatorActivity.class);
        goMyServiceIcon1.setOnClickListener(goLoanCalculator);
        goMyService1.setOnClickListener(goLoanCalculator);

        View.OnClickListener goServiceOnly = view -> to(FormCustomerServiceActivity.class);
        goMyServiceIcon2.setOnClickListener(goServiceOnly);
        goMyService2.setOnClickListener(goServiceOnly);

        View.OnClickListener goServiceFileOnly = view -> to(FormServiceFilesActivity.class);
        goMyServiceIcon3.setOnClickListener(goServiceFileOnly);
        goMyService3.setOnClickListener(goServiceFileOnly);

        View.OnClickListener goDownload = view -> showDownload();
        goMyServiceIcon4.setOnClickListener(goDownload);
        goMyService4.setOnClickListener(goDownload);

        appInfo = (TextView) rootView.findViewById(R.id.appInfo);

        // The label is the app name followed by " v" and the version string. If the version lookup
        // throws NameNotFoundException, the label keeps its layout text.
        try {
            String appName = getString(R.string.app_name);
            String appVersion = BaseResources.getVersion();
            appInfo.setText(appName + " v"+appVersion);
        } catch (PackageManager.NameNotFoundException e) {
        }
    }

    /**
     * Does nothing when agentInfo is null. An empty nickname leaves the text from the layout, and an empty
     * or placeholder avatar leaves the current image.
     */
    private void init() {
        if(this.agentInfo == null) {
            return;
        }

        if(!this.agentInfo.getNickName().isEmpty()) {
            showNickName.setText(this.agentInfo.getNickName());
        }

        String imageBaseUrl = ActionConfig.getImgBaseUrl();
        // A shop name that is empty or equal to this value shows the fixed unverified-shop label
        // instead.
        String notAuth = ActionConfig.getRegistDefaultValue();

        if(!this.agentInfo.getAvatar().isEmpty() && !this.agentInfo.getAvatar().equals(notAuth)) {
            // The avatar path is appended to the image base URL. The current time is added as a t
            // query parameter, so no two loads use the same URL.
            ImageBusiness.load(getContext(), imageBaseUrl + this.agentInfo.getAvatar()+"?t="+System.currentTimeMillis(), showAvatar, false, 0.5F);
        }

        if(!this.agentInfo.getShopName().isEmpty() && !this.agentInfo.getShopName().equals(notAuth)) {
            showShopName.setText(this.agentInfo.getShopName());
        }else{
            showShopName.setText("未认证店铺");
        }

        // The header listeners are attached again on every init, each replacing the previous one.
        // The local goDetail shadows the field, which is why the image view is reached through
        // this.goDetail.
        View.OnClickListener goDetail = view -> {
            to(DetailActivity.class);
        };
        showAvatar.setOnClickListener(goDetail);
        showNickName.setOnClickListener(goDetail);
        showShopName.setOnClickListener(goDetail);
        goDetailText.setOnClickListener(goDetail);
        this.goDetail.setOnClickListener(goDetail);
    }

    /**
     * Shows the QR code layout in a dialog with no buttons. The dialog stays cancelable by
     * default, so back or a tap outside closes it.
     */
    private void showDownload() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.CommonDialog);
        builder.setView(R.layout.dialog_qrcode);
        builder.show();
    }

    private void confirmPassword() {
        // The fingerprint flag comes from a fresh read of the stored record, not from the
        // agentInfo field. When fingerprint is not in use, the password form opens without a
        // dialog.
        if(!YixingAgentSP.getInstance(HomeActivity.getInstance()).getAgentInfo().isUseFingerPrint()) {
            to(FormPasswordActivity.class);
            return;
        }

        DialogInterface.OnClickListener dialogClick = (dialogInterface, i) -> to(FormPasswordActivity.class);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.CommonDialog);
        builder.setMessage(R.string.common_confirm_password_tip);
        // The dialog is not cancelable, so it closes only through Yes, which opens the password
        // form, or Cancel, which does nothing.
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.v2_common_yes, dialogClick);
        builder.setNegativeButton(R.string.v2_common_cancel, (dialogInterface, i) -> { });
        builder.show();
    }

    private void confirmExit() {
        DialogInterface.OnClickListener dialogClick = (dialogInterface, i) -> {
            // On confirm, the stored record is read again, its token is set to empty and its
            // expiry to 0, and it is written back. All its other fields stay stored, and
            // MainActivity opens only after the write.
            AgentInfo agentInfo = YixingAgentSP.getInstance(HomeActivity.getInstance()).getAgentInfo();
            agentInfo.setToken("");
            agentInfo.setExpire(0);
            YixingAgentSP.getInstance(HomeActivity.getInstance()).setAgentInfo(agentInfo);
            to(MainActivity.class);
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.CommonDialog);
        builder.setMessage(R.string.common_confirm_exit_tip);
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.v2_common_exit, dialogClick);
        builder.setNegativeButton(R.string.v2_common_cancel, (dialogInterface, i) -> { });
        builder.show();
    }
}
