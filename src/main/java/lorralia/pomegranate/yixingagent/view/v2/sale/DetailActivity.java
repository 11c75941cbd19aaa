/*
 * Shows the full record of one listing for sale, identified by the "sid" extra. onCreate resolves
 * the views in prepare, and init then requests the record. When the record arrives, initInfo fills
 * the fields and wires the mark, call, forward, image slider and loan-estimate controls. Several
 * of those actions need the stored agent's audit status to equal "success"; otherwise they send
 * the user to the profile detail screen. Toggling a mark switch posts to the server and, on
 * success, calls init again, so the page reloads from a fresh record.
 */
package lorralia.pomegranate.yixingagent.view.v2.sale;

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

import lorralia.pomegranate.actions.common.ActionConfig;
import lorralia.pomegranate.actions.common.JsonResult;
import lorralia.pomegranate.business.BusinessProvider;
import lorralia.pomegranate.business.ImageBusiness;
import lorralia.pomegranate.business.OnActionResultListener;
import lorralia.pomegranate.common.BaseMessageLogger;
import lorralia.pomegranate.ui.activity.BaseActivity;
import lorralia.pomegranate.yixingagent.R;
import lorralia.pomegranate.yixingagent.SliderPreviewActivity;
import lorralia.pomegranate.yixingagent.actions.LoadEstateForSellResult;
import lorralia.pomegranate.yixingagent.business.RequestHelper;
import lorralia.pomegranate.yixingagent.common.YixingAgentSP;
import lorralia.pomegranate.yixingagent.objects.EstateForSell;
import lorralia.pomegranate.yixingagent.view.common.SliderLoader;
import lorralia.pomegranate.yixingagent.view.common.Util;
import lorralia.pomegranate.yixingagent.view.startup.common.AgentInfo;
import lorralia.pomegranate.yixingagent.view.v2.loan.LoanCalculator;
import lorralia.pomegranate.yixingagent.view.v2.loan.LoanCalculatorActivity;

public class DetailActivity extends BaseActivity {
    /**
     * Assigned in the constructor, so it refers to this DetailActivity.
     */
    Context context;

    /**
     * Read once in onCreate. Its audit status and telephone decide which actions initInfo enables.
     */
    private AgentInfo agentInfo;

    /**
     * Listing id from the launching intent, used for the detail load and for every mark and
     * forward request.
     */
    private String sid;

    private Banner slider;

    private View callView;
    private TextView roomCount;
    private TextView hallCount;
    private TextView toiletCount;
    private TextView price2;
    private TextView title;
    private TextView price;
    private TextView leixing;
    private TextView mianji;
    private TextView zhuangxiu;
    private TextView chanquan;
    private TextView chaoxiang;
    private TextView quyu;
    private TextView summary;
    private TextView louceng;
    private TextView xiaoqu;
    private TextView fangling;
    private TextView tese;
    private TextView peitao;
    private TextView doBack;
    private ImageView doBackArrow;
    private ImageView avatar;
    private TextView nickName;
    private TextView shopName;

    private TextView calcText;
    private ImageView calcIcon;
    private ImageView forwardIcon;
    private ImageView markIcon;
    private TextView markText;
    private TextView markHandle;

    private Switch markSoldSwitch;
    private Switch markPriceSwitch;
    private TextView markSoldText;
    private TextView markPriceText;
    private ImageView markClose;
    private ConstraintLayout markWindow;

    private ConstraintLayout bottomTabLayout;

    /**
     * Stays null until the first load succeeds. initInfo runs only from that load callback, and
     * doForward is wired only by initInfo, so both see it set.
     */
    private EstateForSell item = null;

    /**
     * Created on the first init and then reused by each reload that a mark change triggers.
     */
    protected RequestHelper requestHelper;

    public DetailActivity() {
        super(0);

        context = this;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getIntent().getExtras();

        // getExtras() must not be null, so the activity has to be started with a bundle that
        // carries "sid".
        this.sid = bundle.getString("sid");

        this.setPrevActivity(bundle.getString("prevActivity"));
        this.setNeedBackPress();

        Util.navigationBarColor(this,
                ContextCompat.getColor(this, R.color.v2White));

        Util.statusBarColor(this,
                ContextCompat.getColor(this, R.color.v2White),
                true);

        this.setContentView(R.layout.sale_detail);

        // Must come before init, because initInfo dereferences agentInfo without a null check.
        this.agentInfo = YixingAgentSP.getInstance(this).getAgentInfo();

        // prepare has to run first so the view fields exist before the load callback writes into
        // them.
        this.prepare();
        this.init();
    }

    private void prepare() {
        this.bottomTabLayout = this.findViewById(R.id.sale_detail_tab_layout);

        this.doBack = this.findViewById(R.id.doBack);
        this.doBackArrow = this.findViewById(R.id.doBackArrow);

        this.slider = this.findViewById(R.id.sale_detail_slider);

        this.avatar = this.findViewById(R.id.avatar);
        this.nickName = this.findViewById(R.id.nickName);
        this.shopName = this.findViewById(R.id.shopName);

        this.roomCount = this.findViewById(R.id.sale_detail_hx1);
        this.hallCount = this.findViewById(R.id.sale_detail_hx2);
        this.toiletCount = this.findViewById(R.id.sale_detail_hx3);
        this.price2 = this.findViewById(R.id.sale_detail_price2);
        this.title = this.findViewById(R.id.sale_detail_title);
        this.price = this.findViewById(R.id.sale_detail_price);
        this.leixing = this.findViewById(R.id.sale_detail_leixing);
        this.zhuangxiu = this.findViewById(R.id.sale_detail_zhuangxiu);
        this.mianji = this.findViewById(R.id.sale_detail_mianji);
        this.chanquan = this.findViewById(R.id.sale_detail_chanquan);
        this.chaoxiang = this.findViewById(R.id.sale_detail_chaoxiang);
        this.quyu = this.findViewById(R.id.sale_detail_quyu);
        this.summary = this.findViewById(R.id.sale_detail_summary);

        this.calcText = this.findViewById(R.id.sale_detail_calc_text);
        this.calcIcon = this.findViewById(R.id.sale_detail_calc_icon);

        this.louceng = this.findViewById(R.id.sale_detail_louceng);
        this.xiaoqu = this.findViewById(R.id.sale_detail_xiaoqu);
        this.fangling = this.findViewById(R.id.sale_detail_fangling);
        this.peitao = this.findViewById(R.id.sale_detail_peitao);
        this.tese = this.findViewById(R.id.sale_detail_tese);

        this.callView = this.findViewById(R.id.callView);
        this.forwardIcon = this.findViewById(R.id.forwardIcon);
        this.markHandle = this.findViewById(R.id.sale_detail_mark_handle);
        this.markText = this.findViewById(R.id.sale_detail_mark_text);
        this.markIcon = this.findViewById(R.id.sale_detail_mark_icon);

        this.markClose = this.findViewById(R.id.detail_mark_close);
        this.markWindow = this.findViewById(R.id.detail_mark_window);
        this.markSoldText = this.findViewById(R.id.detail_mark_switch_sold_text);
        this.markPriceText = this.findViewById(R.id.detail_mark_switch_price_text);
        this.markSoldSwitch = this.findViewById(R.id.detail_mark_switch_sold);
        this.markPriceSwitch = this.findViewById(R.id.detail_mark_switch_price);

        // The back text and the back arrow share one handler.
        View.OnClickListener doBack = v -> this.onBackPressed();

        this.doBack.setOnClickListener(doBack);
        this.doBackArrow.setOnClickListener(doBack);
    }

    final void init() {
        if (this.requestHelper == null) {
            this.requestHelper = new RequestHelper(this);
        }

        // The load is asynchronous: the fields stay empty until setResult stores the record and
        // calls initInfo.
        this.requestHelper.getSaleDetail(this.sid, new OnActionResultListener() {
            DetailActivity self = DetailActivity.this;

            @Override
            public void setResult(JsonResult jsonResult) {
                LoadEstateForSellResult jr = (LoadEstateForSellResult) jsonResult;

                this.self.item = jr.getEstateForSell();

                initInfo();
            }

            @Override
            public void onError(Exception e) {
            }

            @Override
            public void onError(Exception e, int messageId) {
                DetailActivity.this.processOnError(messageId, e);
            }
        });
    }

    private void initInfo() {
        // Each count is concatenated onto an empty string to turn the number into text for
        // setText.
        this.roomCount.setText("" + item.getRoomCount());
        this.hallCount.setText("" + item.getHallCount());
        this.toiletCount.setText("" + item.getToiletCount());
        this.price2.setText(item.getPrice2() + "万元");
        this.title.setText(item.getTitle());
        this.price.setText(Util.double2string(item.getTotalPrice()));
        this.leixing.setText(item.getCatname());
        this.mianji.setText(item.getHouseearm());
        this.chanquan.setText(item.getCqxzname());
        this.chaoxiang.setText(item.getTowardname());
        this.quyu.setText(item.getAreaname());
        // The content is parsed as HTML, with paragraphs separated by single line breaks rather
        // than blank lines.
        this.summary.setText(Html.fromHtml(item.getContent(), Html.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH));

        this.louceng.setText(item.getFloor1());
        this.xiaoqu.setText(item.getHousename());
        this.fangling.setText(item.getHouseyear() + "年");
        this.peitao.setText(item.getPeitaoname());
        this.tese.setText(item.getFytsname());

        // Shared handler for gated actions when the agent's audit status is not "success".
        View.OnClickListener showAgentLogin = v -> this.to(lorralia.pomegranate.yixingagent.view.v2.me.profile.DetailActivity.class);

        // Marking is offered only when the record allows it. Otherwise the handle only shows a
        // refusal message.
        if (this.item.getMarkEnable() > 0) {
            // Approved agents get the mark window, and everyone else is sent to the profile
            // screen.
            if(this.agentInfo.getAudit().equals("success")) {
                this.markHandle.setOnClickListener(v -> this.markWindow.setVisibility(View.VISIBLE));
            } else {
                this.markHandle.setOnClickListener(showAgentLogin);
            }

            // Tapping either the backdrop or the close icon hides the window.
            this.markWindow.setOnClickListener(v -> this.markWindow.setVisibility(View.GONE));
            this.markClose.setOnClickListener(v -> this.markWindow.setVisibility(View.GONE));

            this.markSoldSwitch.setOnCheckedChangeListener((v, isChecked) -> {
                // Ignores changes not made by a finger, so the setChecked calls in initMark and
                // the rollback in onError do not send another request.
                if (!v.isPressed()) {
                    return;
                }

                this.requestHelper.markInfo("sale", "sold", isChecked, this.sid,
                        new OnActionResultListener() {
                            @Override
                            public void setResult(JsonResult jsonResult) {
                                // A positive error number shows the server's message and leaves
                                // the switch as the user toggled it, without reloading.
                                if (jsonResult.getErrorNumber() > 0) {
                                    BaseMessageLogger.showMessage(jsonResult.getErrorMessage());

                                    return;
                                }

                                // The reload refreshes the mark text. While the window is still
                                // open, initMark leaves the switches as they are.
                                init();
                            }

                            @Override
                            public void onError(Exception e) {
                                // Puts the switch back to its state before the tap; the isPressed
                                // guard keeps this from looping into a new request.
                                v.setChecked(!isChecked);
                            }
                            @Override
                            public void onError(Exception e, int messageId) {
                                v.setChecked(!isChecked);
                                DetailActivity.this.processOnError(messageId, e);
                            }
                        });
            });

            // Same flow as the sold switch, but it sends the "price" mark.
            this.markPriceSwitch.setOnCheckedChangeListener((v, isChecked) -> {
                if (!v.isPressed()) {
                    return;
                }

                this.requestHelper.markInfo("sale", "price", isChecked, this.sid,
                        new OnActionResultListener() {
                            @Override
                            public void setResult(JsonResult jsonResult) {
                                if (jsonResult.getErrorNumber() > 0) {
                                    BaseMessageLogger.showMessage(jsonResult.getErrorMessage());

                                    return;
                                }

                                init();
                            }

                            @Override
                            public void onError(Exception e) {
                                v.setChecked(!isChecked);
                            }
                            @Override
                            public void onError(Exception e, int messageId) {
                                v.setChecked(!isChecked);
                                DetailActivity.this.processOnError(messageId, e);
                            }
                        });
            });

            this.initMark(this.item.getMarkInfo(), this.item.getMarkSold(), this.item.getMarkPrice());
        } else {
            this.markHandle.setOnClickListener(v -> BaseMessageLogger.showMessage(R.string.v2_err_do_not_mark_owner_info));
        }

        // The contact bar appears under the same mobile and author test that the list rows use for
        // the publisher line.
        if(!item.getMobile().isEmpty() && !item.getAuthor().startsWith("D")) {
            this.bottomTabLayout.setVisibility(View.VISIBLE);

            String mobile = item.getMobile();

            // Only approved agents can dial; others are routed to the profile screen.
            if(this.agentInfo.getAudit().equals("success")) {
                this.callView.setOnClickListener(v -> BusinessProvider.getActivityBusiness().dial(this, mobile));
            } else {
                this.callView.setOnClickListener(showAgentLogin);
            }

            this.nickName.setText(item.getTrueName());
            this.shopName.setText(item.getCompany());

            String myTelephone = agentInfo.getTelephone();

            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) this.callView.getLayoutParams();

            // The forward icon is shown only when the listing has a non-empty author that differs
            // from this agent's telephone.
            if(!item.getAuthor().isEmpty() && !myTelephone.equals(item.getAuthor())) {
                this.forwardIcon.setVisibility(View.VISIBLE);

                if(this.agentInfo.getAudit().equals("success")) {
                    this.forwardIcon.setOnClickListener(v -> this.doForward());
                } else {
                    this.forwardIcon.setOnClickListener(showAgentLogin);
                }

                // The call button's end margin is 5dp when the forward icon sits beside it and
                // 22dp when the icon is hidden.
                layoutParams.setMarginEnd(Util.dp2px(this, 5.0F));
            } else {
                this.forwardIcon.setVisibility(View.GONE);

                this.forwardIcon.setOnClickListener(null);

                layoutParams.setMarginEnd(Util.dp2px(this, 22.0F));
            }

            // Assigning the params back makes the changed margin take effect.
            this.callView.setLayoutParams(layoutParams);

            if(!item.getAvatar().isEmpty()) {
                ImageBusiness.load(this, item.getAvatar(), this.avatar, false, .5f);
            } else {
                ImageBusiness.load(this, Integer.valueOf(R.drawable.icon), this.avatar, false, .5f);
            }
        } else {
            this.bottomTabLayout.setVisibility(View.GONE);
        }

        this.initSlider(item.getThumbs());

        // The monthly estimate assumes a loan of 70% of the total price over 240 months. For
        // example, a total price of 100 gives a loan of 100 * 0.7 * 10000 = 700000. The configured
        // LPR is divided by 100, so 4.2 becomes 0.042.
        LoanCalculator loanCalculator = LoanCalculator.getInstance();

        loanCalculator.setCalcType(1);
        loanCalculator.setBusinessAmount(item.getTotalPrice() * .7 * 10000);
        loanCalculator.setTotalBusinessMonth(240);
        loanCalculator.setBusinessRateType(1);
        loanCalculator.setBusinessRateLpr(ActionConfig.getLoanRateLpr() / 100.0);

        // The amount, term and rate passed here are read back from the values just set above.
        LoanCalculator.Result result = loanCalculator.loan(
                loanCalculator.getBusinessAmount(),
                loanCalculator.getTotalBusinessMonth(),
                loanCalculator.getBusinessRateLpr()
        );

        // The repayment is formatted with no decimal places.
        this.calcText.setText(String.format("月供%.0f元", result.getRepayEveryMonth()));

        // Both the estimate text and its icon open the full calculator screen.
        View.OnClickListener gotoCalc = v -> to(LoanCalculatorActivity.class);

        this.calcText.setOnClickListener(gotoCalc);
        this.calcIcon.setOnClickListener(gotoCalc);
    }

    /**
     * Returns at once if the listing has already been forwarded. Otherwise it asks for
     * confirmation, and only the yes button sends the forward request.
     */
    private void doForward() {
        if(this.item.getForward() > 0) {
            return;
        }

        DialogInterface.OnClickListener doShare = (dialog, which) -> {
            this.requestHelper.forwardInfo("sale", this.sid, new OnActionResultListener() {
                @Override
                public void setResult(JsonResult jsonResult) {
                    // A positive error number shows the server's message instead of the success
                    // notice.
                    if (jsonResult.getErrorNumber() > 0) {
                        BaseMessageLogger.showMessage(jsonResult.getErrorMessage());

                        return;
                    }

                    BaseMessageLogger.showMessage(R.string.InfoView_ShareSuccess);
                }

                @Override
                public void onError(Exception e) {
                }
                @Override
                public void onError(Exception e, int messageId) {
                    DetailActivity.this.processOnError(messageId, e);
                }
            });
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CommonDialog);

        builder.setMessage(R.string.Common_Share_Confirm);
        // The dialog is not cancelable, so it closes only through its yes or cancel button.
        builder.setCancelable(false);

        builder.setPositiveButton(R.string.v2_common_yes, doShare);
        builder.setNegativeButton(R.string.v2_common_cancel, (dialog, which) -> {
        });

        builder.show();
    }

    /**
     * With an empty list the banner is left unconfigured and never started.
     */
    private void initSlider(ArrayList<String> thumbs) {
        if (thumbs.isEmpty()) {
            return;
        }

        SliderLoader sliderLoader = new SliderLoader();

        this.slider.setDelayTime(3000);
        this.slider.setBannerStyle(0);
        this.slider.setIndicatorGravity(6);
        this.slider.setImageLoader(sliderLoader);
        // Tapping a slide opens a preview of the image URL at that banner position.
        this.slider.setOnBannerListener(position -> {
            Bundle bundle = new Bundle();
            bundle.putString("url", String.valueOf(thumbs.get(position)));
            this.to(SliderPreviewActivity.class, bundle);
        });

        this.slider.setImages(thumbs);
        this.slider.start();
    }

    /**
     * Empty mark info clears and hides the label and icon; non-empty info shows them. In both
     * cases the switches are overwritten only while the mark window is closed, so a reload
     * triggered from inside the window does not undo what the user sees. For example, markSold 1
     * and markPrice 0 tick only the sold switch.
     */
    private void initMark(String markInfo, int markSold, int markPrice) {
        if(markInfo.isEmpty()) {
            this.markText.setText("");
            this.markText.setVisibility(View.GONE);
            this.markIcon.setVisibility(View.GONE);

            if(this.markWindow.getVisibility() != View.VISIBLE) {
                this.markSoldSwitch.setChecked(false);
                this.markPriceSwitch.setChecked(false);
            }

            return;
        }

        this.markText.setText(markInfo);
        this.markText.setVisibility(View.VISIBLE);
        this.markIcon.setVisibility(View.VISIBLE);

        if(this.markWindow.getVisibility() != View.VISIBLE) {
            this.markSoldSwitch.setChecked(markSold > 0);
            this.markPriceSwitch.setChecked(markPrice > 0);
        }
    }
}
