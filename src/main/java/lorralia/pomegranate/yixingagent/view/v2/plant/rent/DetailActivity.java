/*
 * Shows the detail page of one plant-for-rent listing, chosen by the "sid" extra. onCreate reads
 * the extras, colours the system bars, inflates the layout and caches the agent info. prepare
 * binds the views and back buttons, then init asks RequestHelper for the listing. On success
 * initInfo fills the text fields and wires the mark panel, contact bar, forward icon and image
 * slider. Mark, call and forward actions work only when the agent's audit status is "success";
 * otherwise they open the profile detail screen, and a successful mark change calls init again so
 * the whole page is rebuilt from fresh data.
 */
package lorralia.pomegranate.yixingagent.view.v2.plant.rent;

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
import com.youth.banner.BannerConfig;

import java.util.ArrayList;

import lorralia.pomegranate.actions.common.JsonResult;
import lorralia.pomegranate.business.BusinessProvider;
import lorralia.pomegranate.business.ImageBusiness;
import lorralia.pomegranate.business.OnActionResultListener;
import lorralia.pomegranate.common.BaseMessageLogger;
import lorralia.pomegranate.ui.activity.BaseActivity;
import lorralia.pomegranate.yixingagent.R;
import lorralia.pomegranate.yixingagent.SliderPreviewActivity;
import lorralia.pomegranate.yixingagent.actions.LoadPlantForRentResult;
import lorralia.pomegranate.yixingagent.business.RequestHelper;
import lorralia.pomegranate.yixingagent.common.YixingAgentSP;
import lorralia.pomegranate.yixingagent.objects.PlantForRent;
import lorralia.pomegranate.yixingagent.view.common.SliderLoader;
import lorralia.pomegranate.yixingagent.view.common.Util;
import lorralia.pomegranate.yixingagent.view.startup.common.AgentInfo;

public class DetailActivity extends BaseActivity {
    /**
     * Set in the constructor, so it refers to this DetailActivity.
     */
    Context context;

    private String sid;
    /**
     * Null until the first load succeeds, then replaced on every init result; initInfo, initMark
     * and doForward all read it.
     */
    private PlantForRent item;
    /**
     * Read once in onCreate; its audit status and telephone decide which actions are enabled.
     */
    private AgentInfo agentInfo;
    private TextView title;
    private ImageView avatar;
    private TextView nickName;
    private TextView shopName;
    private View callView;
    private ImageView forwardIcon;
    private TextView markHandle;
    private TextView markText;
    private ImageView markIcon;
    private TextView markSoldText;
    private TextView markPriceText;

    private ImageView markClose;
    private Switch markSoldSwitch;
    private Switch markPriceSwitch;

    private ConstraintLayout markWindow;
    private Banner slider;
    private TextView price;
    private ConstraintLayout bottomTabLayout;
    private TextView quyu;
    private TextView tese;
    private TextView jiegou;
    private TextView mianji;
    private TextView xinjiu;
    private TextView leixing;
    private TextView louceng;
    private TextView peidian;
    private TextView shitang;
    private TextView mianji1;
    private TextView mianji2;
    private TextView mianji3;
    private TextView summary;
    private TextView xiaofang;
    private TextView zjlx;

    private TextView doBack;
    private ImageView doBackArrow;

    public DetailActivity() {
        super(0);
        context = this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Assumes the launching intent carries extras; getExtras returns null when there are none,
        // and reading sid would then fail.
        Bundle receveBundle = getIntent().getExtras();
        sid = receveBundle.getString("sid");
        setPrevActivity(receveBundle.getString("prevActivity"));

        setNeedBackPress();

        Util.navigationBarColor(this, ContextCompat.getColor(this, R.color.v2White));
        Util.statusBarColor(this, ContextCompat.getColor(this, R.color.v2White), true);

        // Must run before prepare, because findViewById can only find views once this layout is
        // inflated.
        setContentView(R.layout.plant_rent_detail);

        // Loaded before init so that initInfo can check the audit status whenever the result
        // arrives.
        agentInfo = YixingAgentSP.getInstance(this).getAgentInfo();

        prepare();
        init();
    }

    private void prepare() {
        bottomTabLayout = findViewById(R.id.plant_rent_detail_tab_layout);
        doBack = findViewById(R.id.doBack);
        doBackArrow = findViewById(R.id.doBackArrow);
        avatar = findViewById(R.id.avatar);
        nickName = findViewById(R.id.nickName);
        shopName = findViewById(R.id.shopName);
        quyu = findViewById(R.id.plant_rent_detail_quyu);
        tese = findViewById(R.id.plant_rent_detail_tese);
        title = findViewById(R.id.plant_rent_detail_title);
        price = findViewById(R.id.plant_rent_detail_price);
        zjlx = findViewById(R.id.plant_rent_detail_rent_type);
        slider = findViewById(R.id.plant_rent_detail_slider);
        jiegou = findViewById(R.id.plant_rent_detail_jiegou);
        mianji = findViewById(R.id.plant_rent_detail_mianji);
        xinjiu = findViewById(R.id.plant_rent_detail_xinjiu);
        leixing = findViewById(R.id.plant_rent_detail_leixing);
        louceng = findViewById(R.id.plant_rent_detail_louceng);
        peidian = findViewById(R.id.plant_rent_detail_peidian);
        shitang = findViewById(R.id.plant_rent_detail_shitang);
        mianji1 = findViewById(R.id.plant_rent_detail_mianji1);
        mianji2 = findViewById(R.id.plant_rent_detail_mianji2);
        mianji3 = findViewById(R.id.plant_rent_detail_mianji3);
        summary = findViewById(R.id.plant_rent_detail_summary);
        xiaofang = findViewById(R.id.plant_rent_detail_xiaofang);

        callView = findViewById(R.id.callView);
        forwardIcon = findViewById(R.id.forwardIcon);
        markHandle = findViewById(R.id.plant_rent_detail_mark_handle);
        markText = findViewById(R.id.plant_rent_detail_mark_text);
        markIcon = findViewById(R.id.plant_rent_detail_mark_icon);
        markClose = findViewById(R.id.detail_mark_close);
        markWindow = findViewById(R.id.detail_mark_window);
        markSoldText = findViewById(R.id.detail_mark_switch_sold_text);
        markPriceText = findViewById(R.id.detail_mark_switch_price_text);
        markSoldSwitch = findViewById(R.id.detail_mark_switch_sold);
        markPriceSwitch = findViewById(R.id.detail_mark_switch_price);

        View.OnClickListener back = view -> onBackPressed();

        doBack.setOnClickListener(back);
        doBackArrow.setOnClickListener(back);
    }

    protected RequestHelper requestHelper;

    /**
     * Creates requestHelper only on the first call and reuses it after that; the mark and forward
     * requests share it. Each call fetches the listing again, and initInfo rebinds every listener.
     */
    final void init() {
        if (requestHelper == null) {
            requestHelper = new RequestHelper(this);
        }
        requestHelper.getPlantRentDetail(sid,
                new OnActionResultListener() {
                    @Override
                    public void setResult(JsonResult jsonResult) {
                        // The result of this request is cast to LoadPlantForRentResult, so it must
                        // be of that type.
                        LoadPlantForRentResult result = (LoadPlantForRentResult) jsonResult;
                        item = result.getPlantForRent();
                        initInfo();
                    }

                    @Override
                    public void onError(Exception e) {
                        // 暂不处理
                    }

                    @Override
                    public void onError(Exception e, int errorNumber) {
                        // Errors that carry a number go to processOnError; the plain onError above
                        // ignores them, so the page stays empty.
                        processOnError(errorNumber, e);
                    }
                });
    }

    private void initInfo() {
        avatar = findViewById(R.id.avatar);

        title.setText(item.getTitle());
        price.setText(Util.double2string(item.getTotalPrice()));
        zjlx.setText(item.getPaytypename());
        jiegou.setText(item.getJiegouname());
        // mianji and mianji1 both show the house area, each with the square-metre sign appended.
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

        // This two-argument fromHtml overload needs API level 24; the flag separates paragraphs
        // with a single line break instead of a blank line.
        summary.setText(Html.fromHtml(item.getContent(), Html.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH));

        // Fallback for agents whose audit is not "success"; it opens the profile DetailActivity,
        // written fully qualified because it has the same simple name as this class.
        View.OnClickListener tipListener = v -> to(lorralia.pomegranate.yixingagent.view.v2.me.profile.DetailActivity.class);
        // A positive markEnable lets the agent mark this listing; otherwise tapping the handle
        // only shows an error message.
        if (item.getMarkEnable() > 0) {
            if (agentInfo.getAudit().equals("success")) {
                markHandle.setOnClickListener(view -> markWindow.setVisibility(View.VISIBLE));
            } else {
                markHandle.setOnClickListener(tipListener);
            }

            // The mark window closes when its backdrop or the close icon is tapped.
            markWindow.setOnClickListener(view -> markWindow.setVisibility(View.GONE));
            markClose.setOnClickListener(view -> markWindow.setVisibility(View.GONE));

            markSoldSwitch.setOnCheckedChangeListener((compoundButton, b) -> {
                // setChecked calls from initMark and from the rollbacks below also fire this
                // listener; checking isPressed makes sure only a user's touch sends a markInfo
                // request.
                if (!compoundButton.isPressed()) {
                    return;
                }
                // Sends the listing kind, the "sold" field, the new checked state and the listing
                // id.
                requestHelper.markInfo("plant_rent", "sold", b, sid,
                        new OnActionResultListener() {
                            @Override
                            public void setResult(JsonResult result) {
                                // On a server-reported error the message is shown and the switch
                                // keeps its new position; on success init reloads the listing so
                                // the mark text matches the server.
                                if (result.getErrorNumber() > 0) {
                                    BaseMessageLogger.showMessage(result.getErrorMessage());
                                } else {
                                    init();
                                }
                            }

                            @Override
                            public void onError(Exception ex) {
                                // A failed request undoes the toggle, so the switch shows the
                                // previous state again.
                                compoundButton.setChecked(!b);
                            }

                            @Override
                            public void onError(Exception ex, int errorNumber) {
                                compoundButton.setChecked(!b);
                                processOnError(errorNumber, ex);
                            }
                        });
            });
            // Same flow as the sold switch, but it updates the "price" field.
            markPriceSwitch.setOnCheckedChangeListener((compoundButton, b) -> {
                if (!compoundButton.isPressed()) {
                    return;
                }
                requestHelper.markInfo("plant_rent", "price", b, sid,
                        new OnActionResultListener() {
                            @Override
                            public void setResult(JsonResult result) {
                                if (result.getErrorNumber() > 0) {
                                    BaseMessageLogger.showMessage(result.getErrorMessage());
                                } else {
                                    init();
                                }
                            }

                            @Override
                            public void onError(Exception ex) {
                                compoundButton.setChecked(!b);
                            }

                            @Override
                            public void onError(Exception ex, int errorNumber) {
                                compoundButton.setChecked(!b);
                                processOnError(errorNumber, ex);
                            }
                        });
            });
            // Called after the listeners are attached; its setChecked calls are not user presses,
            // so the isPressed guard stops them from sending requests.
            initMark(item.getMarkInfo(), item.getMarkSold(), item.getMarkPrice());
        } else {
            markHandle.setOnClickListener(v -> BaseMessageLogger.showMessage(R.string.v2_err_do_not_mark_owner_info));
        }

        // The contact bar is hidden when the listing has no mobile number or its author value
        // starts with "D".
        if (item.getMobile().isEmpty() || item.getAuthor().startsWith("D")) {
            bottomTabLayout.setVisibility(View.GONE);
        } else {
            bottomTabLayout.setVisibility(View.VISIBLE);
            final String mobile = item.getMobile();
            if (agentInfo.getAudit().equals("success")) {
                // The mobile number is captured in a final local, so the dial action uses the
                // value from this load.
                callView.setOnClickListener(view -> BusinessProvider.getActivityBusiness().dial(this, mobile));
            } else {
                callView.setOnClickListener(tipListener);
            }
            nickName.setText(item.getTrueName());
            shopName.setText(item.getCompany());

            String telephone = agentInfo.getTelephone();
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) callView.getLayoutParams();
            // The forward icon is hidden when the author is empty or equals the agent's own
            // telephone. The call view's end margin is then 22dp on its own, or 5dp when the icon
            // sits beside it.
            if (item.getAuthor().isEmpty() || telephone.equals(item.getAuthor())) {
                // hide forward button
                forwardIcon.setVisibility(View.GONE);
                forwardIcon.setOnClickListener(null);

                layoutParams.setMarginEnd(Util.dp2px(this, (float) 22.0));
            } else {
                // show forward button
                forwardIcon.setVisibility(View.VISIBLE);
                if (agentInfo.getAudit().equals("success")) {
                    forwardIcon.setOnClickListener(view -> doForward());
                } else {
                    forwardIcon.setOnClickListener(tipListener);
                }
                layoutParams.setMarginEnd(Util.dp2px(this, (float) 5.0));
            }
            // The margin was changed on the LayoutParams object, so setting it again makes the
            // view apply the change.
            callView.setLayoutParams(layoutParams);
            // Listings without an avatar show the app icon instead.
            if (!item.getAvatar().isEmpty()) {
                ImageBusiness.load(this, item.getAvatar(), avatar, false, 0.5f);
            } else {
                ImageBusiness.load(this, R.drawable.icon, avatar, false, 0.5f);
            }
        }

        // Runs on every initInfo, so each reload configures the banner and starts it again.
        initSlider(item.getThumbs());
    }

    /**
     * Returns without showing anything when the item's forward value is positive. Otherwise a
     * confirm dialog that cannot be cancelled is shown, and only the yes button sends forwardInfo.
     */
    private void doForward() {
        if (item.getForward() > 0) {
            return;
        }
        DialogInterface.OnClickListener yesListener = (dialogInterface, i) -> requestHelper.forwardInfo("plant_rent"
                , sid, new OnActionResultListener() {
                    @Override
                    public void setResult(JsonResult result) {
                        if (result.getErrorNumber() > 0) {
                            BaseMessageLogger.showMessage(result.getErrorMessage());
                        } else {
                            BaseMessageLogger.showMessage(R.string.InfoView_ShareSuccess);
                        }
                    }

                    // Failures without an error number are ignored, so the user gets no message
                    // for them.
                    @Override
                    public void onError(Exception ex) {
                    }

                    @Override
                    public void onError(Exception ex, int errorNumber) {
                        processOnError(errorNumber, ex);
                    }
                });
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CommonDialog);
        builder.setMessage(R.string.Common_Share_Confirm);
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.v2_common_yes, yesListener);
        builder.setNegativeButton(R.string.v2_common_cancel, (dialogInterface, i) -> {
        });
        builder.show();
    }

    private void initSlider(ArrayList<String> thumbs) {
        // An empty list leaves the banner unconfigured and not started.
        if (thumbs.isEmpty()) {
            return;
        }
        final ArrayList<String> tempThumbs = thumbs;
        SliderLoader imageLoader = new SliderLoader();
        // Pages turn every 3000 ms, and no indicator is drawn.
        slider.setDelayTime(3000);
        slider.setBannerStyle(BannerConfig.NOT_INDICATOR);
        slider.setIndicatorGravity(BannerConfig.CENTER);
        slider.setImageLoader(imageLoader);
        slider.setOnBannerListener(position -> {
            Bundle bundle = new Bundle();
            // The banner position indexes straight into the thumbs list, so the preview opens the
            // same image that was tapped.
            bundle.putString("url", String.valueOf(tempThumbs.get(position)));
            to(SliderPreviewActivity.class, bundle);
        });

        //设置图片资源:url或本地资源
        slider.setImages(thumbs);

        //开始调用的方法，启动轮播图。
        slider.start();
    }

    /**
     * Shows the mark text and icon only when info is not empty. The switches are synced from the
     * server only while the mark window is hidden, so a window the user has open is not changed
     * under them. Example: info "x", isSoldMark 1, isPriceMark 0 turns sold on and price off; an
     * empty info turns both switches off whatever the flags are.
     */
    private void initMark(String info, int isSoldMark, int isPriceMark) {
        if (info.isEmpty()) {
            markText.setText("");
            markText.setVisibility(View.GONE);
            markIcon.setVisibility(View.GONE);
            if (markWindow.getVisibility() != View.VISIBLE) {
                markSoldSwitch.setChecked(false);
                markPriceSwitch.setChecked(false);
            }
        } else {
            markText.setText(info);
            markText.setVisibility(View.VISIBLE);
            markIcon.setVisibility(View.VISIBLE);
            if (markWindow.getVisibility() != View.VISIBLE) {
                markSoldSwitch.setChecked(isSoldMark > 0);
                markPriceSwitch.setChecked(isPriceMark > 0);
            }
        }
    }

}
