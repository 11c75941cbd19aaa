/*
 * Shows the full record of one building for sale. It reads a "sid" extra, asks
 * RequestHelper.getBuildingDetail for that record, and fills the screen once the asynchronous
 * result arrives. onCreate must set the layout before prepare looks up the views, and prepare must
 * run before init, because the request callback writes straight into those views through initInfo.
 * The loaded BuildingForSell is kept in the item field; initInfo copies its fields into text views
 * and hands its image lists and agent list to a banner and two RecyclerViews. The inner holder and
 * adapter pairs render those lists and open preview, dialling or profile screens on tap.
 */
package lorralia.pomegranate.yixingagent.view.v2.building;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.Banner;

import java.util.ArrayList;

import lorralia.pomegranate.actions.common.JsonResult;
import lorralia.pomegranate.business.BusinessProvider;
import lorralia.pomegranate.business.ImageBusiness;
import lorralia.pomegranate.business.OnActionResultListener;
import lorralia.pomegranate.ui.activity.BaseActivity;
import lorralia.pomegranate.yixingagent.R;
import lorralia.pomegranate.yixingagent.SliderPreviewActivity;
import lorralia.pomegranate.yixingagent.actions.LoadBuildingForSellResult;
import lorralia.pomegranate.yixingagent.business.RequestHelper;
import lorralia.pomegranate.yixingagent.common.YixingAgentSP;
import lorralia.pomegranate.yixingagent.objects.BuildingForSell;
import lorralia.pomegranate.yixingagent.objects.common.BuildingAgent;
import lorralia.pomegranate.yixingagent.view.common.SliderLoader;
import lorralia.pomegranate.yixingagent.view.common.Util;
import lorralia.pomegranate.yixingagent.view.startup.common.AgentInfo;
import lorralia.pomegranate.yixingagent.view.v2.loan.LoanCalculatorActivity;

//楼盘详情
public class DetailActivity extends BaseActivity {
    /**
     * Created on first use in init; if a value is already present, init reuses it instead of
     * building a new one.
     */
    protected RequestHelper requestHelper;

    /**
     * Assigned to this activity in the constructor, so it is set before onCreate uses it for
     * colour lookups and the shared preferences read.
     */
    Context context;
    private TextView doBack;
    private ImageView doBackArrow;

    /**
     * Holds the record from the last successful detail request; it stays null until setResult
     * runs, so only code reached from that callback reads it.
     */
    private BuildingForSell item;
    /**
     * Read from YixingAgentSP in onCreate; its audit value decides what the call buttons in the
     * agent list do.
     */
    private AgentInfo agentInfo;

    /**
     * Identifier of the building, taken from the launching intent's "sid" extra (ListRowHolder
     * puts it there) and sent with the detail request.
     */
    private String sid;

    //UI
    private Banner slider;
    private TextView calc;
    private TextView tag;
    private TextView bus;
    private TextView type;
    private TextView quyu;
    private TextView wuye;
    private TextView bank;
    private TextView title;
    private TextView price;
    private TextView count;
    private TextView years;
    private TextView lvhua;
    private TextView mianji;
    private TextView rongji;
    private TextView feature;
    private TextView mianji1;
    private TextView mianji2;
    private TextView address;
    private TextView summary;
    private TextView category;
    private TextView wuye_fee;
    private TextView hospital;
    private TextView type_down;
    private TextView zhuangxiu;
    private TextView sale_date;
    private TextView send_date;
    private TextView education;
    private TextView price_tail;
    private TextView price_down;
    private TextView mianji_tail;
    private TextView mianji_down;
    private TextView sale_status;
    private TextView sale_mobile;
    private TextView constructor;
    private TextView sale_address;


    private RecyclerView huxing;
    private HuxingAdapter huxingAdapter;

    private RecyclerView support;
    private SupportAdapter supportAdapter;

    /**
     * The value 0 is passed to BaseActivity unchanged.
     */
    public DetailActivity() {
        super(0);
        context = this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The launcher supplies the extras bundle: "sid" selects the building and "prevActivity"
        // is handed to setPrevActivity.
        Bundle arg = getIntent().getExtras();
        sid = arg.getString("sid");

        setPrevActivity(arg.getString("prevActivity"));
        setNeedBackPress();
        Util.navigationBarColor(this, ContextCompat.getColor(context, R.color.v2White));
        Util.statusBarColor(this, ContextCompat.getColor(context, R.color.v2White), true);

        // The layout has to be set before prepare, otherwise every findViewById there would return
        // null.
        setContentView(R.layout.building_detail);

        agentInfo = YixingAgentSP.getInstance(context).getAgentInfo();

        // prepare binds the views and init then starts the request, so the callback that fills the
        // views never runs before they exist.
        prepare();
        init();
    }

    private void prepare() {
        doBack = findViewById(R.id.doBack);
        doBackArrow = findViewById(R.id.doBackArrow);

        slider = findViewById(R.id.building_detail_slider);
        calc = findViewById(R.id.building_detail_calc);
        tag = findViewById(R.id.building_detail_tag);
        bus = findViewById(R.id.building_detail_bus);
        type = findViewById(R.id.building_detail_type);
        quyu = findViewById(R.id.building_detail_quyu);
        wuye = findViewById(R.id.building_detail_wuye);
        bank = findViewById(R.id.building_detail_bank);
        title = findViewById(R.id.building_detail_title);
        price = findViewById(R.id.building_detail_price);
        count = findViewById(R.id.building_detail_count);
        years = findViewById(R.id.building_detail_years);
        lvhua = findViewById(R.id.building_detail_lvhua);
        mianji = findViewById(R.id.building_detail_mianji);
        rongji = findViewById(R.id.building_detail_rongji);
        huxing = findViewById(R.id.building_detail_huxing);
        feature = findViewById(R.id.building_detail_feature);
        mianji1 = findViewById(R.id.building_detail_mianji1);
        mianji2 = findViewById(R.id.building_detail_mianji2);
        address = findViewById(R.id.building_detail_address);
        summary = findViewById(R.id.building_detail_summary);
        support = findViewById(R.id.building_detail_support);

        category = findViewById(R.id.building_detail_category);
        wuye_fee = findViewById(R.id.building_detail_wuye_fee);
        hospital = findViewById(R.id.building_detail_hospital);
        type_down = findViewById(R.id.building_detail_type_down);
        zhuangxiu = findViewById(R.id.building_detail_zhuangxiu);
        sale_date = findViewById(R.id.building_detail_sale_date);
        send_date = findViewById(R.id.building_detail_send_date);
        education = findViewById(R.id.building_detail_education);
        price_tail = findViewById(R.id.building_detail_price_tail);
        price_down = findViewById(R.id.building_detail_price_down);
        mianji_tail = findViewById(R.id.building_detail_mianji_tail);
        mianji_down = findViewById(R.id.building_detail_mianji_down);
        sale_status = findViewById(R.id.building_detail_sale_status);
        sale_mobile = findViewById(R.id.building_detail_sale_mobile);
        constructor = findViewById(R.id.building_detail_constructor);
        sale_address = findViewById(R.id.building_detail_sale_address);

        // A single listener is shared by the back text and the arrow, so both go through the same
        // onBackPressed handling.
        View.OnClickListener backClick = view -> onBackPressed();
        doBack.setOnClickListener(backClick);
        doBackArrow.setOnClickListener(backClick);
    }

    private void init() {
        if (requestHelper == null)
            requestHelper = new RequestHelper(this);
        // The request is asynchronous; this listener is the only path by which item gets set and
        // the screen gets filled.
        requestHelper.getBuildingDetail(sid, new OnActionResultListener() {
            DetailActivity self = DetailActivity.this;

            @Override
            public void setResult(JsonResult jsonResult) {
                // The result is cast to LoadBuildingForSellResult, so the helper's detail call has
                // to deliver that subtype here.
                LoadBuildingForSellResult result = (LoadBuildingForSellResult) jsonResult;
                item = result.getBuildingForSell();
                initInfo();
            }

            @Override
            public void onError(Exception e) { }

            @Override
            public void onError(Exception e, int status) {
                processOnError(status, e);
            }
        });
    }

    /**
     * Copies each field of item into its view; it runs only from the request callback, after
     * prepare has bound every view, and it expects item to be non-null.
     */
    private void initInfo() {
        tag.setText(item.getTypename());
        bus.setText(item.getBus());
        type.setText(item.getCatname());
        quyu.setText(item.getAreaname());
        wuye.setText(item.getService());
        bank.setText(item.getBank());
        title.setText(item.getTitle());
        // A positive price is formatted by Util.double2string and followed by its tail text. A
        // price of 0 or below shows the empty-price string and removes the tail from layout with
        // GONE; for example, price 0 shows only the placeholder.
        if (item.getPrice() > 0) {
            price.setText(Util.double2string(item.getPrice()));
            price_tail.setVisibility(View.VISIBLE);
        } else {
            price.setText(R.string.Common_EmptyPriceBuilding);
            price_tail.setVisibility(View.GONE);
        }
        // Numeric fields become text by string concatenation with a unit suffix; rongji is
        // concatenated with an empty string so setText always receives text, whatever numeric type
        // the getter returns.
        count.setText(item.getNumber() + "户");
        years.setText(item.getYear() + "年");
        lvhua.setText(item.getGreen() + "%");
        mianji.setText(item.getArea() + "㎡");
        rongji.setText(item.getVolume() + "");
        feature.setText(item.getTedian());
        // getArea feeds both mianji and mianji1, so those two views always show the same text.
        mianji1.setText(item.getArea() + "㎡");
        mianji2.setText(item.getTotalarea() + "㎡");
        address.setText(item.getAddress());
        // The content is HTML; with FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH, paragraph elements
        // are separated by a single line break instead of blank lines.
        summary.setText(Html.fromHtml(item.getContent(), Html.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH));

        category.setText(item.getBuildtypename());
        wuye_fee.setText(item.getCosts() + "元/平米/月");
        hospital.setText(item.getHospital());
        zhuangxiu.setText(item.getZhuangxiuname());
        sale_date.setText(item.getSellTime());
        send_date.setText(item.getCompletionTime());
        education.setText(item.getEdu());
        // sale_status shows the same type name as tag.
        sale_status.setText(item.getTypename());
        sale_mobile.setText(item.getSellTelephone());
        constructor.setText(item.getKfs());
        sale_address.setText(item.getSellAddress());

        // Each init method returns early on an empty list, leaving that banner or list unset.
        initSlider(item.getThumbs());
        initHuxing(item.getPlan());
        initSupport(item.getBuildingAgentList());

        // The calculator opens through BaseActivity.to with no extras, so it receives nothing from
        // this building.
        View.OnClickListener onCalcClick = view -> to(LoanCalculatorActivity.class);
        calc.setOnClickListener(onCalcClick);
    }

    /**
     * Sets up the banner only when there are images; tapping the slide at a given index opens
     * SliderPreviewActivity with that image's string under "url".
     */
    private void initSlider(ArrayList<String> images) {
        if (images.isEmpty()) return;
        SliderLoader sliderLoader = new SliderLoader();
        // Slides change every 3000 ms; the style and gravity values are passed to the Banner
        // library as they stand.
        slider.setDelayTime(3000);
        slider.setBannerStyle(0);
        slider.setIndicatorGravity(6);
        slider.setImageLoader(sliderLoader);
        slider.setOnBannerListener(index -> {
            Bundle arg = new Bundle();
            arg.putString("url", String.valueOf(images.get(index)));
            to(SliderPreviewActivity.class, arg);
        });
        // Images, loader and click listener are all in place before start, so the banner begins
        // cycling fully configured.
        slider.setImages(images);
        slider.start();
    }

    /**
     * Shows the plan images as a horizontal row; an empty list leaves huxing without a layout
     * manager or adapter.
     */
    private void initHuxing(ArrayList<String> images) {
        if (images.isEmpty()) return;
        LinearLayoutManager layout = new LinearLayoutManager(this);
        layout.setOrientation(LinearLayoutManager.HORIZONTAL);
        huxing.setLayoutManager(layout);
        huxingAdapter = new HuxingAdapter(this, images);
        huxing.setAdapter(huxingAdapter);
    }

    /**
     * Lists the building's agents vertically with the list's own scrolling turned off; the audit
     * flag is computed once here and applies to every row.
     */
    private void initSupport(ArrayList<BuildingAgent> agents) {
        if (agents.isEmpty()) return;
        LinearLayoutManager layout = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        support.setLayoutManager(layout);
        // Only an audit value equal to "success" lets rows dial the agent directly.
        supportAdapter = new SupportAdapter(this, agents, agentInfo.getAudit().equals("success"));
        support.setAdapter(supportAdapter);
    }

    /**
     * Row view for one plan image; rowParams keeps the layout params the row layout gave the
     * image, so they can be restored on a recycled holder that was last used at position 0.
     */
    private class HuxingHolder extends RecyclerView.ViewHolder {
        private View itemView;
        private ImageView imgItem;
        private ViewGroup.LayoutParams rowParams;

        public HuxingHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            prepare();
        }

        private void prepare() {
            imgItem = itemView.findViewById(R.id.building_detail_huxing_img);
            // This is the params object from inflation; setLayoutParams in init replaces the
            // image's params but leaves this saved reference unchanged.
            rowParams = imgItem.getLayoutParams();
        }

        public void init(String url, int position) {
            ImageBusiness.load(DetailActivity.this, url, imgItem, false);
            // The item at position 0 fills its parent with no margins. Any later position goes
            // back to the inflated params, which matters when RecyclerView reuses a holder that
            // last showed position 0.
            if (position <= 0) {
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                param.setMargins(0, 0, 0, 0);
                imgItem.setLayoutParams(param);
            } else {
                imgItem.setLayoutParams(rowParams);
            }
            // Tapping a plan image opens the same preview screen as the banner, keyed by "url".
            View.OnClickListener click = view -> {
                Bundle arg = new Bundle();
                arg.putString("url", url);
                to(SliderPreviewActivity.class, arg);
            };
            imgItem.setOnClickListener(click);
        }
    }

    /**
     * Feeds plan image URLs to HuxingHolder; it keeps the caller's list itself, so the row count
     * follows that list.
     */
    private class HuxingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final Context context;
        private final ArrayList<String> sections;

        public HuxingAdapter(Context context, ArrayList<String> sections) {
            this.context = context;
            this.sections = sections;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(context);
            View itemView = inflater.inflate(R.layout.building_detail_huxing_row, parent, false);
            return new HuxingHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            String item = sections.get(position);
            HuxingHolder row = (HuxingHolder) holder;
            row.init(item, position);
        }

        @Override
        public int getItemCount() {
            return sections.size();
        }
    }

    /**
     * Row for one agent: it shows the company name, a fixed avatar drawable and a call button
     * whose action depends on the audit flag.
     */
    private class SupportHolder extends RecyclerView.ViewHolder {
        private Context context;
        private View itemView;

        private ImageView avatar;
        private TextView shopName;
        private ImageView goCall;

        public SupportHolder(Context context, View itemView) {
            super(itemView);
            this.context = context;
            this.itemView = itemView;
            prepare();
        }

        private void prepare() {
            avatar = itemView.findViewById(R.id.avatar);
            shopName = itemView.findViewById(R.id.shop_name);
            goCall = itemView.findViewById(R.id.goCall);
        }

        /**
         * With isAudit true, the button dials the agent's mobile through the activity business,
         * which casts context to BaseActivity. Otherwise the button opens the profile
         * DetailActivity from the me.profile package instead of calling.
         */
        public void init(BuildingAgent item, boolean isAudit) {
            String name = item.getCompany();
            String mobile = item.getMobile();
            shopName.setText(name);
            if (isAudit) {
                goCall.setOnClickListener(v -> BusinessProvider.getActivityBusiness().dial((BaseActivity) context, mobile));
            } else {
                goCall.setOnClickListener(v -> to(lorralia.pomegranate.yixingagent.view.v2.me.profile.DetailActivity.class));
            }
            // The avatar is always the app icon drawable, not an image from the agent record.
            ImageBusiness.load(DetailActivity.this, R.drawable.icon, avatar, false, 0.5f);
        }
    }

    /**
     * Supplies BuildingAgent rows and passes the same audit flag to every SupportHolder it binds.
     */
    private class SupportAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final Context context;
        private final ArrayList<BuildingAgent> sections;
        private final boolean isAuditSuccess;

        public SupportAdapter(Context context, ArrayList<BuildingAgent> sections, boolean isAudit) {
            this.context = context;
            this.sections = sections;
            this.isAuditSuccess = isAudit;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(context);
            View itemView = inflater.inflate(R.layout.building_detail_support_row, parent, false);
            // The adapter's context, which is this activity, goes to each holder because the dial
            // call casts it to BaseActivity.
            return new SupportHolder(context, itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            BuildingAgent item = sections.get(position);
            SupportHolder row = (SupportHolder) holder;
            row.init(item, isAuditSuccess);
        }

        @Override
        public int getItemCount() {
            return sections.size();
        }
    }

}
