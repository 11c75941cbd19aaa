/*
 * Shows the signed-in agent's profile (avatar, phone, short phone, nickname, shop name, shop
 * license, area) and lets the agent edit it, log out or delete the account. onCreate reads
 * "prevActivity" from the intent extras, prepare() wires the click handlers according to the
 * stored audit status, and init() fills the views from the AgentInfo held in YixingAgentSP. Image
 * edits go through the activity business's picture upload, then an update action, and only a
 * successful result rewrites the stored AgentInfo and reloads the image. Area choice uses a
 * RecyclerView overlay fed from DictionarySP, and account deletion uses a dialog whose confirm
 * button a CountDownTimer holds disabled; onDestroy cancels that timer.
 */
package lorralia.pomegranate.yixingagent.view.v2.me.profile;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import lorralia.pomegranate.actions.common.ActionConfig;
import lorralia.pomegranate.actions.common.JsonResult;
import lorralia.pomegranate.business.ActionBusiness;
import lorralia.pomegranate.business.BusinessProvider;
import lorralia.pomegranate.business.ImageBusiness;
import lorralia.pomegranate.business.OnActionResultListener;
import lorralia.pomegranate.business.UploadPictureResultListener;
import lorralia.pomegranate.common.BaseMessageLogger;
import lorralia.pomegranate.ui.GlideApp;
import lorralia.pomegranate.ui.activity.BaseActivity;
import lorralia.pomegranate.yixingagent.R;
import lorralia.pomegranate.yixingagent.actions.UpdateMemberAvatarAction;
import lorralia.pomegranate.yixingagent.actions.UpdateMemberAvatarResult;
import lorralia.pomegranate.yixingagent.actions.UpdateMemberShopLicenseAction;
import lorralia.pomegranate.yixingagent.actions.UpdateMemberShopLicenseResult;
import lorralia.pomegranate.yixingagent.business.RequestHelper;
import lorralia.pomegranate.yixingagent.business.YixingAgentBusinessProvider;
import lorralia.pomegranate.yixingagent.common.DictionarySP;
import lorralia.pomegranate.yixingagent.common.YixingAgentSP;
import lorralia.pomegranate.yixingagent.objects.Area;
import lorralia.pomegranate.yixingagent.view.common.Util;
import lorralia.pomegranate.yixingagent.view.startup.common.AgentInfo;
import lorralia.pomegranate.yixingagent.view.v2.HomeActivity;
import lorralia.pomegranate.yixingagent.view.v2.Login2Activity;
import lorralia.pomegranate.yixingagent.view.v2.LoginActivity;

/**
 * Every read and write of AgentInfo here goes through YixingAgentSP obtained with
 * HomeActivity.getInstance() as its context, not this activity, and each write is a full
 * setAgentInfo of the object just read.
 */
public class DetailActivity extends BaseActivity {

    /**
     * Set to this activity in the constructor; the delete dialog, the area adapter and the Glide
     * cache calls use it as their Context.
     */
    private Context context;

    private ImageView showAvatar, showAvatarArrow;
    private TextView showMobile, showNickName, showShopName;
    private ImageView showNickNameArrow, showShopNameArrow;
    private TextView showMobile2;
    private ImageView showMobile2Arrow;
    /**
     * Overlay holding the area list; the area label shows it, and a tap on its background or a
     * successful area update hides it.
     */
    ConstraintLayout floatAreaLayout;
    private View floatAreaListBg;
    private RecyclerView floatAreaList;
    private View showAuditWait, showAuditSuccess;
    private TextView deleteAccount;
    TextView showArea;
    /**
     * Built lazily by initAreaList; once it exists and reports created, later openings reuse it,
     * so the list and its selection persist between openings.
     */
    AreaAdapter floatAreaAdapter;
    /**
     * Kept as a field so onDestroy can cancel it; each deleteAccount call assigns a new timer
     * here.
     */
    private CountDownTimer countDownTimer;

    private ImageView showShopLicense, showShopLicenseArrow;

    private TextView myTitle, doBack;
    private ImageView doBackArrow;

    /**
     * Created lazily by deleteAccount only; initAreaList and the area update build their own
     * RequestHelper each time.
     */
    protected RequestHelper requestHelper;

    /**
     * Codes passed to uploadImage; AVATAR also sends the agent's telephone as the upload user name
     * and sets the avatar flag of doUploadPicture.
     */
    private interface UploadType {
        public static final int AVATAR = 1;
        public static final int LICENSE = 2;
    }

    public DetailActivity() {
        super(0);
        // Captured so lambdas and inner classes can reach the activity as a Context without
        // writing DetailActivity.this.
        this.context = this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The launching intent must carry extras, since getExtras() returning null would throw
        // here before any view exists.
        setPrevActivity(getIntent().getExtras().getString("prevActivity"));
        setNeedBackPress();
        Util.navigationBarColor(this, ContextCompat.getColor(this, R.color.v2HomeTabBg));
        Util.statusBarColor(this, ContextCompat.getColor(this, R.color.v2ColorPrimaryRed), false);
        // The layout must be set before prepare(), because every findViewById there needs it.
        setContentView(R.layout.me_detail);
        prepare();
        // onResume also calls init(), so on a first start the views are filled twice.
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the views after returning from the form activities, which change the stored
        // AgentInfo.
        init();
    }

    private void prepare() {
        // views
        myTitle = (TextView)findViewById(R.id.myTitle);

        showAvatar = findViewById(R.id.showAvatar);
        showAvatarArrow = findViewById(R.id.showAvatarArrow);

        doBackArrow = findViewById(R.id.doBackArrow);
        doBack = findViewById(R.id.doBack);

        showMobile = findViewById(R.id.showMobile);

        showMobile2 = findViewById(R.id.showMobile2);
        showMobile2Arrow = findViewById(R.id.showMobile2Arrow);

        showNickName = findViewById(R.id.showNickName);
        showNickNameArrow = findViewById(R.id.showNickNameArrow);

        showShopName = findViewById(R.id.showShopName);
        showShopNameArrow = findViewById(R.id.showShopNameArrow);

        showShopLicense = findViewById(R.id.showShopLicense);
        showShopLicenseArrow = findViewById(R.id.showShopLicenseArrow);

        showAuditWait = findViewById(R.id.showAuditWait);
        showAuditSuccess = findViewById(R.id.showAuditSuccess);
        showArea = findViewById(R.id.showArea);
        floatAreaLayout = findViewById(R.id.float_area);
        floatAreaList = findViewById(R.id.float_area_list);
        floatAreaListBg = findViewById(R.id.float_area_list_bg);

        deleteAccount = findViewById(R.id.deleteAccount);

        // titles
        View.OnClickListener backEvent;
        // When opened from LoginActivity or MainActivity, back asks to log out through readyExit;
        // from anywhere else the back label is changed and back only pops this screen.
        if (prevActivity.equals("LoginActivity") || prevActivity.equals("MainActivity")) {
            myTitle.setText(R.string.v2_update_profile);
            backEvent = view -> {

                readyExit();
            };
        } else {
            myTitle.setText(R.string.v2_update_profile_success);
            backEvent = view -> {

                onBackPressed();
            };
            doBack.setText(R.string.v2_common_back);
        }
        doBack.setOnClickListener(backEvent);
        doBackArrow.setOnClickListener(backEvent);

        // The audit status is read once here, and prepare() runs only from onCreate, so the locked
        // or editable handlers stay as chosen until the activity is recreated.
        AgentInfo agentInfo = YixingAgentSP.getInstance(HomeActivity.getInstance()).getAgentInfo();
        // mobile2
        View.OnClickListener mobile2Event;
        // With audit "success", the short phone, shop name, shop license and area only show the
        // audit-success message; nickname and avatar stay editable in every state.
        if (agentInfo.getAudit().equals("success")) {
            mobile2Event = view -> {

                BaseMessageLogger.showMessage(R.string.v2_err_audit_success);
            };
        } else {
            mobile2Event = view -> {

                to(FormMobile2Activity.class);
            };
        }
        showMobile2.setOnClickListener(mobile2Event);
        showMobile2Arrow.setOnClickListener(mobile2Event);

        // nick name
        View.OnClickListener nickNameEvent = view -> {

            to(FormNickNameActivity.class);
        };
        showNickName.setOnClickListener(nickNameEvent);
        showNickNameArrow.setOnClickListener(nickNameEvent);

        // shop name
        View.OnClickListener shopNameEvent;
        if (agentInfo.getAudit().equals("success")) {
            shopNameEvent = view -> {

                BaseMessageLogger.showMessage(R.string.v2_err_audit_success);
            };
        } else {
            shopNameEvent = view -> {

                to(FormShopActivity.class);
            };
        }
        showShopName.setOnClickListener(shopNameEvent);
        showShopNameArrow.setOnClickListener(shopNameEvent);

        // avatar
        View.OnClickListener avatarEvent;
        // The avatar opens the upload flow whatever the audit status.
        avatarEvent = view -> {

            uploadImage(UploadType.AVATAR);
        };
        showAvatar.setOnClickListener(avatarEvent);
        showAvatarArrow.setOnClickListener(avatarEvent);

        // shop license
        View.OnClickListener shopLicenseEvent;
        if (agentInfo.getAudit().equals("success")) {
            shopLicenseEvent = view -> {

                BaseMessageLogger.showMessage(R.string.v2_err_audit_success);
            };
        } else {
            shopLicenseEvent = view -> {

                uploadImage(UploadType.LICENSE);
            };
        }
        showShopLicense.setOnClickListener(shopLicenseEvent);
        showShopLicenseArrow.setOnClickListener(shopLicenseEvent);

        // area
        if (agentInfo.getAudit().equals("success")) {
            showArea.setOnClickListener(view -> {

                BaseMessageLogger.showMessage(R.string.v2_err_audit_success);
            });
        } else {
            showArea.setOnClickListener(view -> {

                floatAreaLayout.setVisibility(View.VISIBLE);
                initAreaList();
            });
            floatAreaListBg.setOnClickListener(view -> {

                floatAreaLayout.setVisibility(View.GONE);
            });
        }

        // Account deletion is offered whatever the audit status; only the dialog text depends on
        // it.
        deleteAccount.setOnClickListener(view -> {

            deleteAccount();
        });

    }

    /**
     * Builds and shows the confirmation dialog; the delete request is sent only from its positive
     * button, which the timer below keeps disabled for the first 15 seconds.
     */
    private void deleteAccount() {

        if (requestHelper == null) {
            requestHelper = new RequestHelper(this);
        }

        DialogInterface.OnClickListener onClickListener = (dialog, which) -> {

            // The request runs when the confirm button is pressed, not when the dialog opens, so
            // cancelling sends nothing.
            requestHelper.deleteAccount(new OnActionResultListener() {
                @Override
                public void setResult(final JsonResult result) {

                    // An error number above zero is treated as failure: the server message is
                    // shown and the stored profile and this screen are left as they are.
                    if (result.getErrorNumber() > 0) {
                        BaseMessageLogger.showMessage(result.getErrorMessage());
                        return;
                    }

                    // return success
                    BaseMessageLogger.showMessage(R.string.Common_Delete_Account_Success);

                    AgentInfo agentInfo = YixingAgentSP.getInstance(HomeActivity.getInstance()).getAgentInfo();
                    // Clears the stored agent fields and writes them back before moving to
                    // LoginActivity, so the next screen sees no logged-in agent.
                    agentInfo.clearAll();
                    YixingAgentSP.getInstance(HomeActivity.getInstance()).setAgentInfo(agentInfo);

                    // jump to login
                    to(LoginActivity.class);
                    // This screen is finished so back from the login screen cannot return to the
                    // deleted profile.
                    finish();
                }
                @Override
                public void onError(final Exception error, final int phase) {

                    processOnError(phase, error);
                }
                // Errors without a phase are ignored, so the dialog is already gone and nothing is
                // shown.
                @Override
                public void onError(final Exception error) {

                }
            });
        };

        AgentInfo agentInfo = YixingAgentSP.getInstance(HomeActivity.getInstance()).getAgentInfo();

        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.CommonDialog);
        builder.setIcon(R.drawable.v2_detail_notice);
        builder.setTitle(R.string.Common_Delete_Account_Title);
        // The dialog text differs for audited and unaudited agents.
        if (agentInfo.getAudit().equals("success")) {
            builder.setMessage(R.string.Common_Delete_Account_Confirm);
        } else {
            builder.setMessage(R.string.Common_Delete_Account_Confirm2);
        }
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.Common_Delete_Account_Yes, onClickListener);
        builder.setNegativeButton(R.string.v2_common_cancel, (dialog, which) -> {});
        // getButton returns the buttons only after show() has built the dialog, so the styling
        // below must follow show().
        AlertDialog dialog = builder.show();
        Button buttonPositive = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        Button buttonNegative = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        buttonNegative.setTextColor(getResColor(R.color.v2HomeGrey6));
        buttonPositive.setTextColor(getResColor(R.color.v2White));
        buttonPositive.setBackgroundColor(getResColor(R.color.v2HomeGrey9));
        buttonPositive.setPadding(50, 1, 50, 1);
        buttonPositive.setTextSize(16);
        // Starts disabled with a grey background; onFinish enables it and turns it red.
        buttonPositive.setEnabled(false);

        // the confirm button stays disabled for 15 seconds
        countDownTimer = new CountDownTimer(1000 * 15,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (buttonPositive == null) {
                    return;
                }
                String seconds = String.valueOf((int)(millisUntilFinished/1000));
                buttonPositive.setText("确认注销我的账号(" + seconds + ")");
            }
            @Override
            public void onFinish() {
                if (buttonPositive == null) {
                    return;
                }
                // After the countdown the normal label returns and the button can be pressed.
                buttonPositive.setText(R.string.Common_Delete_Account_Yes);
                buttonPositive.setBackgroundColor(getResColor(R.color.v2ColorPrimaryRed));
                buttonPositive.setEnabled(true);
            }
        };
        countDownTimer.start();
    }

    /**
     * Fills the views from the stored AgentInfo; a field whose value is empty, or for some fields
     * equal to DefualtValue, leaves that view's current text or image as it is.
     */
    private void init() {

        AgentInfo agentInfo = YixingAgentSP.getInstance(HomeActivity.getInstance()).getAgentInfo();

        // Exactly one of the two audit badges is visible, chosen by whether the audit status
        // equals "success".
        showAuditSuccess.setVisibility(agentInfo.getAudit().equals("success") ? View.VISIBLE : View.GONE);
        showAuditWait.setVisibility(agentInfo.getAudit().equals("success") ? View.GONE : View.VISIBLE);

        showMobile.setText(agentInfo.getTelephone());

        if (!agentInfo.getNickName().isEmpty()) {
            showNickName.setText(agentInfo.getNickName());
        }

        if (!agentInfo.getShortTelephone().isEmpty() && !agentInfo.getShortTelephone().equals(DefualtValue)) {
            showMobile2.setText(agentInfo.getShortTelephone());
        }

        if (!agentInfo.getAreaName().isEmpty()) {
            showArea.setText(agentInfo.getAreaName());
        }

        if (!agentInfo.getShopName().isEmpty() && !agentInfo.getShopName().equals(DefualtValue)) {
            showShopName.setText(agentInfo.getShopName());
        }

        String imgBaseUrl = ActionConfig.getImgBaseUrl();
        if (!agentInfo.getAvatar().isEmpty() && !agentInfo.getAvatar().equals(DefualtValue)) {
            // The avatar URL is the image base URL, the stored path, then "?t=" and the current
            // millis, so each load uses a new URL and a cached copy of an earlier image under the
            // same path is not reused.
            ImageBusiness.load(
                    this,
                    String.format("%s%s?t=%s", imgBaseUrl, agentInfo.getAvatar(), System.currentTimeMillis()),
                    showAvatar,
                    false,
                    0.5f,
                    false
            );
        }

        // The license URL has no timestamp, so an image cached earlier for the same path may be
        // shown.
        if (!agentInfo.getLicense().isEmpty() && !agentInfo.getLicense().equals(DefualtValue)) {
            ImageBusiness.load(
                this,
                String.format("%s%s", imgBaseUrl, agentInfo.getLicense()),
                    showShopLicense,
                    false,
                    12
            );
        }
    }

    /**
     * Has three outcomes: fetch the dictionary and retry when no area list is stored, return when
     * the adapter already exists, or build the list and its click handling.
     */
    private void initAreaList() {

        DictionarySP dictionarySP = DictionarySP.getInstance(this.context, "DictionarySP");

        // With no "Area" list stored, it requests the dictionary and calls itself again on
        // success, relying on that request to store the list; a failure leaves the overlay open
        // and empty.
        if (dictionarySP.getList("Area") == null) {
            new RequestHelper(DetailActivity.this).getDictionary(new OnActionResultListener() {
                @Override
                public void setResult(JsonResult result) {

                    initAreaList();
                }
                @Override
                public void onError(Exception e, int errorCode) {

                    processOnError(errorCode, e);
                }
                @Override
                public void onError(Exception e) {

                }
            });
            return;
        }

        // Stops a rebuild each time the overlay opens, so the adapter and its selection survive.
        if (floatAreaAdapter != null && floatAreaAdapter.isCreated()) {
            return;
        }

        ArrayList<Area> data = dictionarySP.getList("Area");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(DetailActivity.this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        floatAreaList.setLayoutManager(linearLayoutManager);

        floatAreaAdapter = new AreaAdapter(this.context, data);
        floatAreaList.setAdapter(floatAreaAdapter);
        // Picking an area sends the update at once. Only on success is the area stored, the label
        // changed, the selection cleared and the overlay hidden. On error the overlay stays open
        // with the row still highlighted.
        floatAreaAdapter.setOnItemClick((view, id, name, position) -> {
            new RequestHelper(DetailActivity.this)
                    .updateMyArea(id, new OnActionResultListener() {
                        @Override
                        public void setResult(JsonResult result) {

                            AgentInfo agentInfo = YixingAgentSP.getInstance(HomeActivity.getInstance()).getAgentInfo();
                            // id and name come from the tapped row, captured in the click lambda,
                            // so the stored area always matches the row sent to the server.
                            agentInfo.setAreaId(id);
                            agentInfo.setAreaName(name);
                            YixingAgentSP.getInstance(HomeActivity.getInstance()).setAgentInfo(agentInfo);
                            showArea.setText(name);
                            floatAreaAdapter.clear();
                            floatAreaLayout.setVisibility(View.GONE);
                        }
                        @Override
                        public void onError(Exception e, int errorCode) {

                            processOnError(errorCode, e);
                        }
                        @Override
                        public void onError(Exception e) {

                        }
                    });
        });
    }
    /**
     * Single-choice list adapter: the chosen row is tracked by selectedId, and each bind
     * highlights a row only when its id equals selectedId.
     */
    class AreaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private boolean created;
        private final Context context;
        private final ArrayList<Area> data;
        private int selectedPosition;
        private String selectedId;
        private String selectedName;
        private ItemClickInterface itemClickInterface;

        public AreaAdapter(@NonNull Context context, ArrayList<Area> data) {

            // created goes false and then true within the constructor, so isCreated() is true for
            // every constructed adapter.
            this.created = false;
            this.context = context;
            this.data = data;
            // -1 with empty id and name means nothing is selected.
            this.selectedPosition = -1;
            this.selectedId = "";
            this.selectedName = "";
            this.created = true;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            LayoutInflater inflater = LayoutInflater.from(this.context);
            return new Holder(
                    this.context,
                    inflater.inflate(R.layout.me_detail_area_row, parent, false)
            );
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            Area area = this.data.get(position);
            ((Holder)holder).init(area, position);
        }

        @Override
        public int getItemCount() {

            return data.size();
        }

        public boolean isCreated() {

            return this.created;
        }

        /**
         * Resets the selection and rebinds the old row so its highlight goes; the area update
         * calls it after success to unmark the chosen row.
         */
        public void clear() {

            int oldPosition = this.selectedPosition;
            this.selectedPosition = -1;
            this.selectedId = "";
            this.selectedName = "";
            notifyItemChanged(oldPosition);
        }

        /**
         * Clears first so the previous row loses its highlight, then records the new choice; the
         * caller highlights the new row itself.
         */
        private void setClick(String id, String name, int position) {

            clear();

            this.selectedPosition = position;
            this.selectedId = id;
            this.selectedName = name;
        }

        public void setOnItemClick(ItemClickInterface itemClickInterface) {

            this.itemClickInterface = itemClickInterface;
        }

        private class Holder extends RecyclerView.ViewHolder {

            private final Context context;
            private LinearLayout wrapItem;
            private final TextView title;

            public Holder(@NonNull Context context, @NonNull View itemView) {

                super(itemView);
                this.context = context;

                title = itemView.findViewById(R.id.showItem);
                wrapItem = itemView.findViewById(R.id.wrapItem);
            }

            /**
             * Binds one row; since highlight is decided by comparing ids on every bind, a recycled
             * holder shows the right state, e.g. selectedId "7" highlights only the row with id
             * "7".
             */
            public void init(Area area, int position) {

                String id = area.getId();
                String name = area.getName();

                title.setTag(id);
                title.setText(name);
                toggleHighlight(selectedId.equals(id));
                // The click lambda captures this bind's id, name and position, so a rebind
                // replaces them with those of the row's new item.
                wrapItem.setOnClickListener(view -> {

                    setClick(id, name, position);
                    // Highlights the tapped row directly, without waiting for a rebind, before the
                    // outer handler sends the update.
                    toggleHighlight(true);
                    if (itemClickInterface != null) {
                        itemClickInterface.onItemClick(view, id, name, position);
                    }
                });
            }

            private void toggleHighlight(boolean highlight) {

                int background = highlight ? R.drawable.background_filter_item_hot : R.drawable.background_filter_item;
                // The holder's context is the adapter's context, which must be a BaseActivity for
                // getResColor; here it is this activity.
                int textColor = highlight ? ((BaseActivity)context).getResColor(R.color.v2White) : ((BaseActivity)context).getResColor(R.color.v2ColorPrimaryBlack);
                title.setBackgroundResource(background);
                title.setTextColor(textColor);
            }
        }
    }

    /**
     * Starts the picture picker and upload for the given UploadType, then sends the matching
     * update action with the uploaded path.
     */
    private void uploadImage(int type) {

        // Only an avatar upload sends a user name, the agent's telephone; a license upload sends
        // an empty string.
        String username = "";
        if (type == UploadType.AVATAR) {
            username = YixingAgentSP.getInstance(HomeActivity.getInstance()).getAgentInfo().getTelephone();
        }

        final String user = username;

        // Image base URL read once, before the upload, and joined to the returned path to reload
        // the image.
        final String prefix = ActionConfig.getImgBaseUrl();

        UploadPictureResultListener listener = new UploadPictureResultListener() {

            @Override
            public void onResult(final String path) {

                ActionBusiness actionBusiness = YixingAgentBusinessProvider.getActionBusiness();

                // The returned path is what the server stores and what is saved in AgentInfo on
                // success; the type decides which of the two actions is sent.
                if (type == UploadType.AVATAR) {
                    UpdateMemberAvatarAction action = new UpdateMemberAvatarAction().setAvatar(path);
                    OnActionResultListener<UpdateMemberAvatarResult> handler = new OnActionResultListener<UpdateMemberAvatarResult>(

                    ) {
                        @Override
                        public void setResult(UpdateMemberAvatarResult result) {
                            // An error number above zero leaves the stored avatar and the shown
                            // image unchanged and shows the server message.
                            if (result.getErrorNumber() > 0) {
                                BaseMessageLogger.showMessage(result.getErrorMessage());
                                return;
                            }

                            AgentInfo agentInfo = YixingAgentSP.getInstance(HomeActivity.getInstance()).getAgentInfo();
                            agentInfo.setAvatar(path);
                            YixingAgentSP.getInstance(HomeActivity.getInstance()).setAgentInfo(agentInfo);

                            // Reloads with a fresh "?t=" timestamp, then clears Glide's memory
                            // cache and calls Util.clearGlideCache, so a cached copy of the old
                            // avatar is not shown.
                            ImageBusiness.load(DetailActivity.this, prefix + path + "?t=" + System.currentTimeMillis(), showAvatar, false, 0.5f, false);
                            GlideApp.get(context).clearMemory();
                            Util.clearGlideCache(context);
                        }
                        @Override
                        public void onError(Exception error, int phase) {

                            processOnError(phase, error);
                        }
                        @Override
                        public void onError(Exception error) {

                        }
                    };
                    actionBusiness.request(DetailActivity.this, action, handler);
                }

                if (type == UploadType.LICENSE) {
                    UpdateMemberShopLicenseAction action = new UpdateMemberShopLicenseAction().setShopLicense(path);
                    OnActionResultListener<UpdateMemberShopLicenseResult> handler = new OnActionResultListener<UpdateMemberShopLicenseResult>(

                    ) {
                        @Override
                        public void setResult(UpdateMemberShopLicenseResult result) {
                            // On failure the stored license and the shown image stay as they were.
                            if (result.getErrorNumber() > 0) {
                                BaseMessageLogger.showMessage(result.getErrorMessage());
                                return;
                            }

                            AgentInfo agentInfo = YixingAgentSP.getInstance(HomeActivity.getInstance()).getAgentInfo();
                            // The path is saved before the reload, so the next init() also shows
                            // the new license.
                            agentInfo.setLicense(path);
                            YixingAgentSP.getInstance(HomeActivity.getInstance()).setAgentInfo(agentInfo);

                            ImageBusiness.load(DetailActivity.this, prefix + path, showShopLicense, false, 20);
                        }
                        @Override
                        public void onError(Exception error, int phase) {

                            processOnError(phase, error);
                        }
                        @Override
                        public void onError(Exception error) {

                        }
                    };
                    actionBusiness.request(DetailActivity.this, action, handler);
                }
            }

            @Override
            public void onError(Exception error) {

                BaseMessageLogger.showMessage(R.string.InfoView_ThumbFailed);
                BaseMessageLogger.showMessage(error.getMessage());
            }
        };

        // The third argument is true only for the avatar, matching the user name chosen above.
        BusinessProvider.getActivityBusiness().doUploadPicture(this, true, type == UploadType.AVATAR, user, listener);
    }

    /**
     * Asks to confirm logout; on confirm only the token and expiry are cleared, other profile
     * fields stay stored, and this screen is not finished.
     */
    private void readyExit() {

        DialogInterface.OnClickListener onClickListener = (dialog, which) -> {

            AgentInfo agentInfo = YixingAgentSP.getInstance(HomeActivity.getInstance()).getAgentInfo();
            agentInfo.setToken("");
            agentInfo.setExpire(0);
            YixingAgentSP.getInstance(HomeActivity.getInstance()).setAgentInfo(agentInfo);
            // Agents with fingerprint use enabled go to Login2Activity, all others to
            // LoginActivity.
            if (agentInfo.isUseFingerPrint()) {
                to(Login2Activity.class);
            } else {
                to(LoginActivity.class);
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CommonDialog);
        builder.setMessage(R.string.common_confirm_exit_tip);
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.v2_common_exit, onClickListener);
        builder.setNegativeButton(R.string.v2_common_cancel, (dialog, which) -> {});
        builder.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancelling stops ticks that would still set the dialog button's text and state after the
        // activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Called by a row click after the adapter has recorded the choice and highlighted the row;
     * initAreaList uses it to send the area update.
     */
    private interface ItemClickInterface {
        void onItemClick(View view, String id, String name, int position);
    }
}
