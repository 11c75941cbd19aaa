/*
 * Shows one rental listing fetched by its sid. onCreate reads the sid and the previous-activity
 * name from the intent extras, and loads the stored agent. prepare binds the views, then init asks
 * RequestHelper for the listing, and the success callback stores it in item and fills the screen
 * through initInfo. initInfo also wires the mark window, whose two switches send mark requests and
 * on success call init again so the whole page reloads from the server. It also wires the contact
 * bar, whose call and forward actions depend on the agent's audit state.
 */
package lorralia.pomegranate.yixingagent.view.v2.rent;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.youth.banner.Banner;

import java.util.ArrayList;

import lorralia.pomegranate.actions.common.JsonResult;
import lorralia.pomegranate.business.BusinessProvider;
import lorralia.pomegranate.business.ImageBusiness;
import lorralia.pomegranate.business.OnActionResultListener;
import lorralia.pomegranate.common.BaseMessageLogger;
import lorralia.pomegranate.ui.activity.BaseActivity;
import lorralia.pomegranate.yixingagent.R;
import lorralia.pomegranate.yixingagent.SliderPreviewActivity;
import lorralia.pomegranate.yixingagent.actions.LoadEstateForRentResult;
import lorralia.pomegranate.yixingagent.business.RequestHelper;
import lorralia.pomegranate.yixingagent.common.YixingAgentSP;
import lorralia.pomegranate.yixingagent.objects.EstateForRent;
import lorralia.pomegranate.yixingagent.view.common.SliderLoader;
import lorralia.pomegranate.yixingagent.view.common.Util;
import lorralia.pomegranate.yixingagent.view.startup.common.AgentInfo;

public class DetailActivity extends BaseActivity {

    /**
     * Holds this instance, set in the constructor.
     */
    Context context;

    /**
     * Created on the first init call and reused for every reload, mark and forward request.
     */
    protected RequestHelper requestHelper;
    /**
     * Read in onCreate before init runs. Its audit value "success" decides whether mark, call and
     * forward act or lead to the profile page, and its telephone is compared with the listing
     * author.
     */
    private AgentInfo agentInfo;

    private TextView doBack;
    private ImageView doBackArrow;
    private ImageView avatar;
    private ImageView goXiaoqu;
    private TextView nickName;
    private TextView shopName;
    private TextView roomCount;
    private TextView hallCount;
    private TextView toiletCount;
    private TextView title;
    private TextView price;
    private TextView leixing;
    private TextView zhuangxiu;
    private TextView mianji;
    private View bottom;
    private TextView chanquan;
    private TextView chaoxiang;
    private TextView quyu;
    private TextView summary;
    private TextView louceng;
    private TextView xiaoqu;
    private TextView fangling;
    private TextView peitao;
    private TextView tese;
    private View callView;
    private ImageView forwardIcon;

    private Banner slider;

    private TextView markHandle;
    private TextView markText;
    private ImageView markIcon;

    private ImageView markClose;
    private ConstraintLayout markWindow;

    private TextView markSoldText;
    private TextView markPriceText;
    private Switch markSoldSwitch;
    private Switch markPriceSwitch;

    /**
     * Listing from the latest init response; null until the first response arrives and replaced on
     * every reload.
     */
    private EstateForRent item;
    /**
     * Listing id from the intent extras, sent with every detail, mark and forward request.
     */
    private String sid;

    private ConstraintLayout bottomTabLayout;

    public DetailActivity() {
        super(0);
        context = this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The intent must carry extras holding "sid"; the next line dereferences the bundle
        // directly.
        Bundle bundle = getIntent().getExtras();

        sid = bundle.getString("sid");

        String prevActivity = bundle.getString("prevActivity");
        setPrevActivity(prevActivity);

        setNeedBackPress();

        Util.navigationBarColor(this, ContextCompat.getColor(this, R.color.v2White));
        Util.statusBarColor(this, ContextCompat.getColor(this, R.color.v2White), true);

        // The layout must be set before prepare, because its findViewById lookups need this view
        // tree.
        setContentView(R.layout.rent_detail);

        // Loaded before init so that initInfo, which runs from the network callback, can read the
        // audit state and telephone.
        agentInfo = YixingAgentSP.getInstance(this).getAgentInfo();

        prepare();

        init();
    }

    /**
     * Binds every view field and gives both back controls one listener; it loads no data, so it
     * only depends on the layout being set.
     */
    private void prepare() {
        bottomTabLayout = findViewById(R.id.rent_detail_tab_layout);
        doBack = findViewById(R.id.doBack);
        doBackArrow = findViewById(R.id.doBackArrow);
        avatar = findViewById(R.id.avatar);
        slider = findViewById(R.id.rent_detail_slider);
        goXiaoqu = findViewById(R.id.goXiaoqu);
        nickName = findViewById(R.id.nickName);
        shopName = findViewById(R.id.shopName);
        roomCount = findViewById(R.id.rent_detail_hx1);
        hallCount = findViewById(R.id.rent_detail_hx2);
        toiletCount = findViewById(R.id.rent_detail_hx3);
        title = findViewById(R.id.rent_detail_title);
        price = findViewById(R.id.rent_detail_price);
        leixing = findViewById(R.id.rent_detail_leixing);
        zhuangxiu = findViewById(R.id.rent_detail_zhuangxiu);
        mianji = findViewById(R.id.rent_detail_mianji);
        bottom = findViewById(R.id.rent_detail_bottom);
        chanquan = findViewById(R.id.rent_detail_chanquan);
        chaoxiang = findViewById(R.id.rent_detail_chaoxiang);
        quyu = findViewById(R.id.rent_detail_quyu);
        summary = findViewById(R.id.rent_detail_summary);
        louceng = findViewById(R.id.rent_detail_louceng);
        xiaoqu = findViewById(R.id.rent_detail_xiaoqu);
        fangling = findViewById(R.id.rent_detail_fangling);
        peitao = findViewById(R.id.rent_detail_peitao);
        tese = findViewById(R.id.rent_detail_tese);
        callView = findViewById(R.id.callView);
        forwardIcon = findViewById(R.id.forwardIcon);

        markHandle = findViewById(R.id.rent_detail_mark_handle);
        markText = findViewById(R.id.rent_detail_mark_text);
        markIcon = findViewById(R.id.rent_detail_mark_icon);
        markClose = findViewById(R.id.detail_mark_close);
        markWindow = findViewById(R.id.detail_mark_window);
        markSoldText = findViewById(R.id.detail_mark_switch_sold_text);
        markPriceText = findViewById(R.id.detail_mark_switch_price_text);
        markSoldSwitch = findViewById(R.id.detail_mark_switch_sold);
        markPriceSwitch = findViewById(R.id.detail_mark_switch_price);

        View.OnClickListener doBackClickListener = v -> onBackPressed();
        doBack.setOnClickListener(doBackClickListener);
        doBackArrow.setOnClickListener(doBackClickListener);
    }

    /**
     * Requests the listing for sid and redraws the page when it arrives. It runs from onCreate and
     * again after each successful mark change, so initInfo must cope with views and listeners that
     * are already set.
     */
    final void init() {
        if (requestHelper == null) {
            requestHelper = new RequestHelper(this);
        }

        requestHelper.getRentDetail(sid, new OnActionResultListener() {
            // Holds the enclosing activity, assigned by the instance initializer below, so the
            // callback can write its item field.
            DetailActivity self;

            {
                self = DetailActivity.this;
            }

            @Override
            public void setResult(JsonResult result) {
                // The result for getRentDetail is expected to be a LoadEstateForRentResult; any
                // other JsonResult type throws ClassCastException here.
                LoadEstateForRentResult r = (LoadEstateForRentResult) result;

                self.item = r.getEstateForRent();

                initInfo();
            }

            @Override
            public void onError(Exception error, int status) {
                // Errors that carry a status go to the base class handler; the overload without a
                // status below does nothing, so the page keeps its previous content.
                processOnError(status, error);
            }

            @Override
            public void onError(Exception error) {
            }
        });
    }

    /**
     * Copies item into the views and sets up the mark, contact and slider sections. It needs item
     * and agentInfo set, and the strings it tests with isEmpty or startsWith must be non-null.
     */
    private void initInfo() {
        // Appending "" makes setText receive a string; a bare int would be read as a string
        // resource id.
        roomCount.setText(item.getRoomCount() + "");
        hallCount.setText(item.getHallCount() + "");
        toiletCount.setText(item.getToiletCount() + "");
        title.setText(item.getTitle());
        price.setText(Util.double2string(item.getTotalPrice()));
        leixing.setText(item.getCatname());
        mianji.setText(item.getHouseearm());
        chanquan.setText(item.getCqxzname());
        chaoxiang.setText(item.getTowardname());
        quyu.setText(item.getAreaname());
        // The content is HTML; the flag adds a line break after each paragraph block.
        summary.setText(Html.fromHtml(item.getContent(), Html.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH));
        louceng.setText(item.getFloor1());
        xiaoqu.setText(item.getHousename());
        // A house year of 10 shows as "10年".
        fangling.setText(item.getHouseyear() + "年");
        peitao.setText(item.getPeitaorname());
        tese.setText(item.getFytsrname());

        // Fully qualified because it opens the other DetailActivity, in the me.profile package. It
        // is reused by every action an unaudited agent taps.
        View.OnClickListener goProfile = v -> to(lorralia.pomegranate.yixingagent.view.v2.me.profile.DetailActivity.class);

        // A value above zero enables the mark window; zero or below makes the handle only show a
        // message.
        int markEnable = item.getMarkEnable();
        if (markEnable > 0) {
            if (agentInfo.getAudit().equals("success")) {
                markHandle.setOnClickListener(view -> markWindow.setVisibility(View.VISIBLE));
            } else { // 审核未通过的跳到资料页面
                markHandle.setOnClickListener(goProfile);
            }

            // Tapping the window backdrop or the close icon hides the window again.
            markWindow.setOnClickListener(l -> markWindow.setVisibility(View.GONE));
            markClose.setOnClickListener(l -> markWindow.setVisibility(View.GONE));

            markSoldSwitch.setOnCheckedChangeListener((compoundButton, checked) -> {
                // Only real taps pass. setChecked calls from initMark and from the rollback below
                // also fire this listener, and without this check they would send another mark
                // request.
                if (!compoundButton.isPressed()) {
                    return;
                }
                // Sends the new "sold" state for this rent listing.
                requestHelper.markInfo("rent", "sold", checked, sid, new OnActionResultListener() {
                    @Override
                    public void setResult(JsonResult result) {
                        // When the server reports an error, the message is shown and the switch
                        // keeps the state the user chose.
                        if (result.getErrorNumber() > 0) {
                            BaseMessageLogger.showMessage(result.getErrorMessage());

                            return;
                        }

                        // A successful change reloads the listing so the mark text is refreshed.
                        // initMark leaves the switches alone while the window is open.
                        init();
                    }

                    @Override
                    public void onError(Exception error, int status) {
                        // Puts the switch back to its state before the tap.
                        compoundButton.setChecked(!checked);
                        processOnError(status, error);
                    }

                    @Override
                    public void onError(Exception error) {
                        compoundButton.setChecked(!checked);
                    }
                });
            });

            markPriceSwitch.setOnCheckedChangeListener((compoundButton, checked) -> {
                if (!compoundButton.isPressed()) {
                    return;
                }
                // Same flow as the sold switch, but for the "price" mark.
                requestHelper.markInfo("rent", "price", checked, sid, new OnActionResultListener() {
                    @Override
                    public void setResult(JsonResult result) {
                        if (result.getErrorNumber() > 0) {
                            BaseMessageLogger.showMessage(result.getErrorMessage());

                            return;
                        }

                        init();
                    }

                    @Override
                    public void onError(Exception error, int status) {
                        compoundButton.setChecked(!checked);
                        processOnError(status, error);
                    }

                    @Override
                    public void onError(Exception error) {
                        compoundButton.setChecked(!checked);
                    }
                });
            });

            initMark(item.getMarkInfo(), item.getMarkSold(), item.getMarkPrice());
        } else {
            markHandle.setOnClickListener(view -> BaseMessageLogger.showMessage(R.string.v2_err_do_not_mark_owner_info));
        }

        // 没有手机号或发布者以 "D" 开头时隐藏底部联系栏
        if (item.getMobile().isEmpty() || item.getAuthor().startsWith("D")) {
            bottomTabLayout.setVisibility(View.GONE);
        } else {
            bottomTabLayout.setVisibility(View.VISIBLE);
            // Captured here so the dial lambda uses the number of the listing drawn now.
            String mobile = item.getMobile();
            if (agentInfo.getAudit().equals("success")) {
                callView.setOnClickListener(view ->
                        BusinessProvider.getActivityBusiness().dial(
                                DetailActivity.this,
                                mobile
                        )
                );
            } else {
                callView.setOnClickListener(goProfile);
            }
            nickName.setText(item.getTrueName());
            shopName.setText(item.getCompany());

            String telephone = agentInfo.getTelephone();

            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) callView.getLayoutParams();
            // An empty author or a listing posted by this agent gets no forward icon, and the call
            // view takes the 22dp end margin instead of 5dp to fill the freed space.
            if (item.getAuthor().isEmpty() || telephone.equals(item.getAuthor())) {
                forwardIcon.setVisibility(View.GONE);
                forwardIcon.setOnClickListener(null);
                lp.setMarginEnd(Util.dp2px(DetailActivity.this, 22));
            } else {
                forwardIcon.setVisibility(View.VISIBLE);
                if (agentInfo.getAudit().equals("success")) {
                    // 仅审核通过的，并且是其他人添加的，可以分享
                    forwardIcon.setOnClickListener(l -> doForward());
                } else {
                    forwardIcon.setOnClickListener(goProfile);
                }
                lp.setMarginEnd(Util.dp2px(DetailActivity.this, 5));
            }
            callView.setLayoutParams(lp);

            if (!item.getAvatar().isEmpty()) {
                // Uses the listing's avatar URL when there is one, otherwise the app icon
                // drawable.
                ImageBusiness.load(DetailActivity.this, item.getAvatar(), avatar, false, 0.5f);
            } else {
                ImageBusiness.load(DetailActivity.this, R.drawable.icon, avatar, false, 0.5f);
            }
        }

        // Runs even when the contact bar is hidden, so the photos show for every listing.
        initSlider(item.getThumbs());
    }

    /**
     * Returns at once when item.getForward() is above zero. Otherwise it asks for confirmation,
     * and only the yes button sends forwardInfo and shows a success message when the server
     * reports no error.
     */
    private void doForward() {
        if (item.getForward() > 0) {
            return;
        }

        DialogInterface.OnClickListener pl = (d, which) -> {
            requestHelper.forwardInfo("rent", sid, new OnActionResultListener() {

                @Override
                public void setResult(JsonResult result) {
                    if (result.getErrorNumber() > 0) {
                        BaseMessageLogger.showMessage(result.getErrorMessage());

                        return;
                    }

                    BaseMessageLogger.showMessage(R.string.InfoView_ShareSuccess);
                }

                @Override
                public void onError(Exception error, int status) {
                    processOnError(status, error);
                }

                @Override
                public void onError(Exception error) {
                }
            });
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(DetailActivity.this, R.style.CommonDialog);
        builder.setMessage(R.string.Common_Share_Confirm);
        // With cancel disabled, only the yes or cancel button closes the dialog.
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.v2_common_yes, pl);
        builder.setNegativeButton(R.string.v2_common_cancel, (d, which) -> {
        });

        builder.show();
    }

    /**
     * Leaves the banner untouched when there are no thumbs. A tap on a slide opens
     * SliderPreviewActivity with the URL at that position under the key "url".
     */
    private void initSlider(final ArrayList<String> urls) {
        if (urls.isEmpty()) {
            return;
        }

        SliderLoader sliderLoader = new SliderLoader();

        slider.setDelayTime(3000);
        slider.setBannerStyle(0);
        slider.setIndicatorGravity(6);
        slider.setImageLoader(sliderLoader);
        slider.setOnBannerListener(position -> {
            Bundle bundle = new Bundle();
            bundle.putString("url", String.valueOf(urls.get(position)));

            to(SliderPreviewActivity.class, bundle);
        });
        slider.setImages(urls);
        slider.start();
    }

    /**
     * Shows the mark text and icon when markInfo is non-empty and hides them when it is empty. The
     * switches follow sold and price (above zero means on; empty info turns both off) only while
     * the window is hidden, so a reload started from the open window does not overwrite what the
     * user sees.
     */
    private void initMark(String markInfo, int sold, int price) {
        if (markInfo.isEmpty()) {
            markText.setText("");
            markText.setVisibility(View.GONE);
            markIcon.setVisibility(View.GONE);

            if (markWindow.getVisibility() != View.VISIBLE) {
                markSoldSwitch.setChecked(false);
                markPriceSwitch.setChecked(false);
            }

            return;
        }

        markText.setText(markInfo);
        markText.setVisibility(View.VISIBLE);
        markIcon.setVisibility(View.VISIBLE);

        if (markWindow.getVisibility() != View.VISIBLE) {
            markSoldSwitch.setChecked(sold > 0);
            markPriceSwitch.setChecked(price > 0);
        }
    }

}
