/*
 * Shows one sale listing, fetched by the "sid" extra, and lets the viewing agent call, forward or
 * mark it. onCreate reads the extras, sets the layout, reads the stored agent info, binds views in
 * prepare and then calls init, which requests the listing. When the reply arrives, initInfo fills
 * the views and installs listeners based on the listing's flags and on whether the agent's audit
 * is "success". A successful mark calls init again, so the whole screen is refilled from a fresh
 * reply.
 */
package lorralia.pomegranate.yixingagent.view.v2.plant.sale;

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
import lorralia.pomegranate.yixingagent.actions.LoadPlantForSellResult;
import lorralia.pomegranate.yixingagent.business.RequestHelper;
import lorralia.pomegranate.yixingagent.common.YixingAgentSP;
import lorralia.pomegranate.yixingagent.objects.PlantForSell;
import lorralia.pomegranate.yixingagent.view.common.SliderLoader;
import lorralia.pomegranate.yixingagent.view.common.Util;
import lorralia.pomegranate.yixingagent.view.startup.common.AgentInfo;

public class DetailActivity extends BaseActivity {

    /**
     * Set by the constructor, so it refers to this instance.
     */
    Context context;
    /**
     * Listing id from the launching intent; the detail request and every mark and forward request
     * use it.
     */
    private String sid;

    private ConstraintLayout bottomTabLayout;
    private TextView doBack;
    private ImageView doBackArrow;
    private Banner slider;
    private ImageView avatar;
    private TextView nickName;
    private TextView shopName;
    private TextView title;
    private TextView quyu;
    private TextView tese;
    private TextView price;
    private TextView jiegou;
    private TextView mianji;
    private TextView mianji1;
    private TextView mianji2;
    private TextView mianji3;
    private TextView leixing;
    private TextView xinjiu;
    private TextView louceng;
    private TextView peidian;
    private TextView shitang;
    private TextView xiaofang;
    private TextView summary;

    private AgentInfo agentInfo;
    private View callView;
    private ImageView forwardIcon;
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
     * Null until the first detail reply arrives and replaced on each later reply; initInfo,
     * doForward and the mark callbacks read it.
     */
    private PlantForSell item;
    /**
     * Created on the first init call and reused for every later request.
     */
    protected RequestHelper requestHelper;

    public DetailActivity() {
        super(0);
        context = this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The activity must be started with extras; without them getExtras returns null and the
        // next line throws.
        Bundle bundle = getIntent().getExtras();
        this.sid = bundle.getString("sid");
        String prevActivity = bundle.getString("prevActivity");
        this.setPrevActivity(prevActivity);
        this.setNeedBackPress();

        int color = ContextCompat.getColor(this, R.color.v2White);
        Util.navigationBarColor(this, color);
        Util.statusBarColor(this, color, true);

        // The layout must be set before prepare, because findViewById only finds views in the
        // current content view.
        setContentView(R.layout.plant_sale_detail);

        YixingAgentSP sp = YixingAgentSP.getInstance(context);
        agentInfo = sp.getAgentInfo();

        prepare();
        init();
    }

    private void prepare() {
        this.bottomTabLayout = findViewById(R.id.plant_sale_detail_tab_layout);
        this.doBack = findViewById(R.id.doBack);
        this.doBackArrow = findViewById(R.id.doBackArrow);

        this.avatar = findViewById(R.id.avatar);
        this.nickName = findViewById(R.id.nickName);
        this.shopName = findViewById(R.id.shopName);

        this.quyu = findViewById(R.id.plant_sale_detail_quyu);
        this.tese = findViewById(R.id.plant_sale_detail_tese);
        this.title = findViewById(R.id.plant_sale_detail_title);
        this.price = findViewById(R.id.plant_sale_detail_price);
        this.slider = findViewById(R.id.plant_sale_detail_slider);

        this.jiegou = findViewById(R.id.plant_sale_detail_jiegou);
        this.mianji = findViewById(R.id.plant_sale_detail_mianji);
        this.xinjiu = findViewById(R.id.plant_sale_detail_xinjiu);
        this.leixing = findViewById(R.id.plant_sale_detail_leixing);

        this.louceng = findViewById(R.id.plant_sale_detail_louceng);
        this.peidian = findViewById(R.id.plant_sale_detail_peidian);
        this.shitang = findViewById(R.id.plant_sale_detail_shitang);

        this.mianji1 = findViewById(R.id.plant_sale_detail_mianji1);
        this.mianji2 = findViewById(R.id.plant_sale_detail_mianji2);
        this.mianji3 = findViewById(R.id.plant_sale_detail_mianji3);

        this.summary = findViewById(R.id.plant_sale_detail_summary);
        this.xiaofang = findViewById(R.id.plant_sale_detail_xiaofang);

        this.callView = findViewById(R.id.callView);
        this.forwardIcon = findViewById(R.id.forwardIcon);
        this.markHandle = findViewById(R.id.plant_sale_detail_mark_handle);
        this.markText = findViewById(R.id.plant_sale_detail_mark_text);
        this.markIcon = findViewById(R.id.plant_sale_detail_mark_icon);

        markClose = findViewById(R.id.detail_mark_close);
        markWindow = findViewById(R.id.detail_mark_window);
        markSoldText = findViewById(R.id.detail_mark_switch_sold_text);
        markPriceText = findViewById(R.id.detail_mark_switch_price_text);
        markSoldSwitch = findViewById(R.id.detail_mark_switch_sold);
        markPriceSwitch = findViewById(R.id.detail_mark_switch_price);

        // The back text and the arrow share one listener, so both go back the same way.
        View.OnClickListener onClickListener = v -> this.onBackPressed();
        this.doBack.setOnClickListener(onClickListener);
        this.doBackArrow.setOnClickListener(onClickListener);
    }

    /**
     * Called from onCreate and again after each successful mark; each call sends a new detail
     * request whose reply reruns initInfo.
     */
    final void init() {
        if (requestHelper == null) {
            requestHelper = new RequestHelper(this);
        }

        // The callback keeps this activity as self so the reply can assign item and refill the
        // views.
        requestHelper.getPlantSaleDetail(this.sid, new OnActionResultListener() {
            DetailActivity self = DetailActivity.this;

            @Override
            public void setResult(JsonResult jsonResult) {
                LoadPlantForSellResult result = (LoadPlantForSellResult)jsonResult;
                self.item = result.getPlantForSell();
                self.initInfo();
            }

            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onError(Exception e, int code) {
                processOnError(code, e);
            }
        });
    }

    /**
     * Runs on each detail reply and sets every listener again, so repeated calls replace earlier
     * handlers rather than adding to them.
     */
    private void initInfo() {
        avatar = findViewById(R.id.avatar);
        title.setText(item.getTitle());
        price.setText(Util.double2string(item.getTotalPrice()));
        jiegou.setText(item.getJiegouname());
        mianji.setText(item.getHouseearm() + "㎡");

        mianji1.setText(item.getHouseearm() + "㎡");
        mianji2.setText(item.getBgmj() + "㎡");
        mianji3.setText(item.getSsmj() + "㎡");

        leixing.setText(item.getCatname());
        xinjiu.setText(item.getXinjiuname());
        louceng.setText(item.getLoucengname());
        peidian.setText(item.getPeidianname());
        shitang.setText(item.getShitangname());
        xiaofang.setText(item.getXiaofangname());
        quyu.setText(item.getAreaname());
        tese.setText(item.getTesename());
        summary.setText(Html.fromHtml(item.getContent(), 1));

        // Fallback for agents whose audit is not "success": call, forward and mark taps open the
        // profile screen instead of acting.
        View.OnClickListener checkAuditListerner = view -> this.to(lorralia.pomegranate.yixingagent.view.v2.me.profile.DetailActivity.class);
        // Marking is offered only when markEnable is positive; otherwise tapping the handle shows
        // a refusal message.
        if (this.item.getMarkEnable() > 0) {
            if (this.agentInfo.getAudit().equals("success")) {
                markHandle.setOnClickListener(v -> {
                    markWindow.setVisibility(View.VISIBLE);
                });
            } else {
                markHandle.setOnClickListener(checkAuditListerner);
            }
            // Tapping the window background or the close icon hides the window and keeps the
            // switch states.
            markWindow.setOnClickListener(v -> markWindow.setVisibility(View.GONE));
            markClose.setOnClickListener(v -> markWindow.setVisibility(View.GONE));
            markSoldSwitch.setOnCheckedChangeListener((v, isChecked) -> {
                // Only a touch counts here: setChecked calls from initMark or from the rollback
                // below also reach this listener, and the isPressed check stops them from sending
                // another request.
                if (!v.isPressed()) {
                    return;
                }
                // For example, turning the sold switch on sends ("plant_sale", "sold", true, sid);
                // a reply with errorNumber 0 reloads the listing, while an exception flips the
                // switch back off.
                requestHelper.markInfo("plant_sale", "sold", isChecked, sid, new OnActionResultListener() {
                    @Override
                    public void setResult(JsonResult result) {
                        // A server-reported error shows its message and leaves the switch as the
                        // user set it.
                        if (result.getErrorNumber() > 0) {
                            BaseMessageLogger.showMessage(result.getErrorMessage());
                        } else {
                            init();
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        v.setChecked(!isChecked);
                    }

                    @Override
                    public void onError(Exception e, int code) {
                        v.setChecked(!isChecked);
                        processOnError(code, e);
                    }
                });
            });
            // Same flow as the sold switch, for the "price" mark.
            markPriceSwitch.setOnCheckedChangeListener((v, isChecked) -> {
                if (!v.isPressed()) {
                    return;
                }
                requestHelper.markInfo("plant_sale", "price", isChecked, sid, new OnActionResultListener() {
                    @Override
                    public void setResult(JsonResult result) {
                        if (result.getErrorNumber() > 0) {
                            BaseMessageLogger.showMessage(result.getErrorMessage());
                        } else {
                            init();
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        v.setChecked(!isChecked);
                    }

                    @Override
                    public void onError(Exception e, int code) {
                        v.setChecked(!isChecked);
                        processOnError(code, e);
                    }
                });
            });
            // Runs after the switch listeners are attached; the setChecked calls it makes are
            // filtered out by the isPressed check.
            initMark(item.getMarkInfo(), item.getMarkSold(), item.getMarkPrice());
        } else {
            markHandle.setOnClickListener(v -> {
                BaseMessageLogger.showMessage(R.string.v2_err_do_not_mark_owner_info);
            });
        }

        // The contact bar is hidden when there is no mobile number or the author starts with "D".
        if (item.getMobile().isEmpty() || item.getAuthor().startsWith("D")) {
            bottomTabLayout.setVisibility(View.GONE);
        } else {
            bottomTabLayout.setVisibility(View.VISIBLE);

            // Held in a local so the dial lambda uses the number from this reply.
            String mobile = item.getMobile();
            if (agentInfo.getAudit().equals("success")) {
                callView.setOnClickListener(view -> {
                    final BaseActivity activity = DetailActivity.this;
                    BusinessProvider.getActivityBusiness().dial(activity, mobile);
                });
            } else {
                callView.setOnClickListener(checkAuditListerner);
            }

            nickName.setText(item.getTrueName());
            shopName.setText(item.getCompany());

            String telephone = agentInfo.getTelephone();
            // The cast needs callView's parent to be a ConstraintLayout.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) callView.getLayoutParams();
            // The forward icon appears only for listings by someone else, meaning the author is
            // non-empty and differs from the agent's own telephone; the call view's end margin
            // shrinks to 5dp to sit beside it, and returns to 22dp when the icon is hidden.
            if (!item.getAuthor().isEmpty() && !telephone.equals(item.getAuthor())) {
                forwardIcon.setVisibility(View.VISIBLE);
                if (agentInfo.getAudit().equals("success")) {
                    forwardIcon.setOnClickListener(view -> this.doForward());
                } else {
                    forwardIcon.setOnClickListener(checkAuditListerner);
                }
                layoutParams.setMarginEnd(Util.dp2px(this, 5.0f));
            } else {
                forwardIcon.setVisibility(View.GONE);
                forwardIcon.setOnClickListener(null);
                layoutParams.setMarginEnd(Util.dp2px(this, 22.0f));
            }
            // Setting the params again is what applies the changed margin.
            callView.setLayoutParams(layoutParams);

            if (!item.getAvatar().isEmpty()) {
                ImageBusiness.load(this, item.getAvatar(), avatar, false, 0.5f);
            } else {
                ImageBusiness.load(this, Integer.valueOf(R.drawable.icon), avatar, false, 0.5f);
            }
        }
        initSlider(item.getThumbs());
    }

    /**
     * Does nothing when the listing has already been forwarded (positive forward count); otherwise
     * asks for confirmation before calling forwardInfo.
     */
    private void doForward() {
        final PlantForSell that = this.item;
        if (that.getForward() > 0) {
            return;
        }
        DialogInterface.OnClickListener listener = (dialog, which) -> {
            requestHelper.forwardInfo("plant_sale", sid, new OnActionResultListener() {
                @Override
                public void setResult(JsonResult result) {
                    if (result.getErrorNumber() > 0) {
                        BaseMessageLogger.showMessage(result.getErrorMessage());
                    } else {
                        BaseMessageLogger.showMessage(R.string.InfoView_ShareSuccess);
                    }
                }

                @Override
                public void onError(Exception e) {

                }

                @Override
                public void onError(Exception e, int code) {
                    processOnError(code, e);
                }
            });
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CommonDialog);
        builder.setMessage(R.string.Common_Share_Confirm);
        // The dialog cannot be cancelled, so it closes only through the yes or cancel button.
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.v2_common_yes, listener);
        builder.setNegativeButton(R.string.v2_common_cancel, (dialog, which) -> {});
        builder.show();
    }

    /**
     * An empty thumbs list returns early and leaves the banner unconfigured.
     */
    private void initSlider(final ArrayList<String> list) {
        if (list.isEmpty()) {
            return;
        }
        SliderLoader sliderLoader = new SliderLoader();
        // The banner moves to the next page every 3000 ms.
        this.slider.setDelayTime(3000);
        this.slider.setBannerStyle(0);
        this.slider.setIndicatorGravity(6);
        this.slider.setImageLoader(sliderLoader);
        // Tapping a page passes that page's URL, taken from the same list by position, to the
        // preview screen.
        this.slider.setOnBannerListener(position -> {
            Bundle bundle = new Bundle();
            bundle.putString("url", String.valueOf(list.get(position)));
            this.to(SliderPreviewActivity.class, bundle);
        });
        this.slider.setImages(list);
        this.slider.start();
    }

    /**
     * Shows the mark text and icon, or hides both when markInfo is empty. The switches follow the
     * server values (above zero means on, so markSold 1 and markPrice 0 gives sold on and price
     * off) only while the mark window is closed. A reload started from inside the open window
     * therefore does not overwrite what the user just toggled.
     */
    private void initMark(String markInfo, int markSold, int markPrice) {
        if (markInfo.isEmpty()) {
            markText.setText("");
            markText.setVisibility(View.GONE);
            markIcon.setVisibility(View.GONE);
            if (markWindow.getVisibility() != View.VISIBLE) {
                markSoldSwitch.setChecked(false);
                markPriceSwitch.setChecked(false);
            }
        } else {
            markText.setText(markInfo);
            markText.setVisibility(View.VISIBLE);
            markIcon.setVisibility(View.VISIBLE);
            if (markWindow.getVisibility() != View.VISIBLE) {
                markSoldSwitch.setChecked(markSold > 0);
                markPriceSwitch.setChecked(markPrice > 0);
            }
        }
    }
}
