/*
 * Shows a paged list of homes for sale: either every listing or only the agent's own (isMine),
 * optionally limited to the urgent-sale subset (isLow). onCreate reads the intent extras and then
 * calls prepare, which binds views, wires the filter panels, and runs initSearch and initList;
 * after that, init requests the first page. The search box and the four filter panels all feed one
 * EstateSaleFilter, which init sends with every page request. Any change that needs fresh data
 * goes through reload, which resets paging, clears rows and bumps loadGeneration so late replies
 * are dropped. On the agent's own list, manage mode collects checked ids for batch delete or
 * refresh, each confirmed in a dialog. Visitors' search trigger, clear button and apply buttons
 * open RegistActivity instead of filtering.
 */
package lorralia.pomegranate.yixingagent.view.v2.sale;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.regex.Pattern;

import lorralia.pomegranate.actions.common.JsonResult;
import lorralia.pomegranate.business.OnActionResultListener;
import lorralia.pomegranate.common.BaseMessageLogger;
import lorralia.pomegranate.ui.activity.BaseActivity;
import lorralia.pomegranate.yixingagent.R;
import lorralia.pomegranate.yixingagent.actions.GetEstateForSellResult;
import lorralia.pomegranate.yixingagent.business.RequestHelper;
import lorralia.pomegranate.yixingagent.common.DictionarySP;
import lorralia.pomegranate.yixingagent.common.YixingAgentSP;
import lorralia.pomegranate.yixingagent.objects.EstateForSell;
import lorralia.pomegranate.yixingagent.view.common.Util;
import lorralia.pomegranate.yixingagent.view.common.v2.filter.DecorationAdapter;
import lorralia.pomegranate.yixingagent.view.common.v2.filter.EstateFaceAdapter;
import lorralia.pomegranate.yixingagent.view.common.v2.filter.EstateSaleFilter;
import lorralia.pomegranate.yixingagent.view.common.v2.filter.EstateTypeAdapter;
import lorralia.pomegranate.yixingagent.view.common.v2.filter.ItemClickInterface;
import lorralia.pomegranate.yixingagent.view.common.v2.filter.QuyuAdapter;
import lorralia.pomegranate.yixingagent.view.common.v2.filter.RoomTypeAdapter;
import lorralia.pomegranate.yixingagent.view.common.v2.filter.SalePrice;
import lorralia.pomegranate.yixingagent.view.common.v2.filter.SalePriceAdapter;
import lorralia.pomegranate.yixingagent.view.common.v2.form.CheckboxClickListener;
import lorralia.pomegranate.yixingagent.view.common.v2.form.HouseSale;
import lorralia.pomegranate.yixingagent.view.common.v2.form.ItemLongClickListener;
import lorralia.pomegranate.yixingagent.view.startup.common.AgentInfo;
import lorralia.pomegranate.yixingagent.view.v2.RegistActivity;
import lorralia.pomegranate.yixingagent.view.v2.me.common.FormType;
import lorralia.pomegranate.yixingagent.view.v2.me.common.Search;
import lorralia.pomegranate.yixingagent.view.v2.me.sale.FormActivity;

public class ListActivity extends BaseActivity {

    private TextView doBack;
    private ImageView doBackArrow;
    private RecyclerView listRecyclerView;
    private ListAdapter listAdapter;
    private SwipeRefreshLayout listRefreshLayout;
    /**
     * Backing list shared with listAdapter, which receives it in initList; code here changes it
     * and then notifies the adapter of the exact range. It is created in initList, which prepare
     * runs before onCreate's first init call.
     */
    private ArrayList<EstateForSell> rows;
    private TextView titleView;
    Context context;
    /**
     * True from the moment init sends a request until the current generation's reply or error
     * arrives; init and the scroll listener return early while it is set, so page requests never
     * overlap.
     */
    private boolean isLoading = false;
    /**
     * Copied from each reply's isHasMore; once it is false, init does nothing until reload sets it
     * back to true.
     */
    private boolean hasMore = true;
    /**
     * Number of the next page to request: 1 at first and after reload, and it grows only when a
     * reply brings at least one row.
     */
    private int page = 1;
    /**
     * Bumped by reload; each request captures the current value, and its callbacks do nothing if
     * the value has changed since. Example: the page-3 request goes out under generation 2, the
     * user applies a filter (generation 3, rows cleared), and the late page-3 reply is dropped
     * instead of being appended to the new results.
     */
    private int loadGeneration = 0;

    private ConstraintLayout myOperate;

    // 标题
    private String title;

    // 是否自己的
    private boolean isMine;

    /**
     * First created in init, which onCreate runs before any user action; the delete, refresh and
     * quick-search calls then use the same instance.
     */
    protected RequestHelper requestHelper;

    private AgentInfo agentInfo;

    // 筛选视图
    private TextView filterHandlerTextQuyu, filterHandlerTextPrice, filterHandlerTextHuxing, filterHandlerTextMore;
    private ImageView filterHandlerArrowQuyu, filterHandlerArrowPrice, filterHandlerArrowHuxing, filterHandlerArrowMore;
    private ConstraintLayout filterLayoutQuyu, filterLayoutPrice, filterLayoutHuxing, filterLayoutMore;
    private RecyclerView filterFlowQuyu, filterFlowPrice, filterFlowHuxing, filterFlowDecorationMore, filterFlowEstateTypeMore, filterFlowEstateFaceMore;
    private EditText filterTextPriceMin,  filterTextPriceMax, filterTextMianjiMin, filterTextMianjiMax;
    private Button filterBtnResetQuyu, filterBtnOkQuyu;
    private Button filterBtnResetPrice, filterBtnOkPrice;
    private Button filterBtnResetHuxing, filterBtnOkHuxing;
    private Button filterBtnResetMore, filterBtnOkMore;

    /**
     * From the intent extra; it picks the title and is passed to both getSaleList and
     * getQuickSearch.
     */
    private boolean isLow;
    /**
     * Search text handed over in the "search" extra, or empty when the key is absent; when
     * non-empty, prepare puts it into the filter before the first page request.
     */
    private String fromHomeSearch;

    private QuyuAdapter filterAdapterQuyu;
    private SalePriceAdapter filterAdapterPrice;
    private RoomTypeAdapter filterAdapterHuxing;
    private DecorationAdapter filterAdapterDecorationMore;
    private EstateTypeAdapter filterAdapterEstateTypeMore;
    private EstateFaceAdapter filterAdapterEstateFaceMore;

    /**
     * Chip choices per panel: replaced by the adapters' click callbacks and again by
     * getSelectedIds in doFilter, and emptied by the reset buttons.
     */
    private ArrayList<String> filterSelectedQuyu;
    private ArrayList<String> filterSelectedHuxing;
    private ArrayList<String> filterSelectedDecorationMore;
    private ArrayList<String> filterSelectedEstateTypeMore;
    private ArrayList<String> filterSelectedEstateFaceMore;
    /**
     * Id of the chosen price chip as a string, empty when none is chosen; the price chip callback
     * parses it as a 1-based index into SalePrice.getDefault().
     */
    private String filterSelectedPrice;
    /**
     * Price and area bounds parsed from the text boxes; -1 means no bound, and doFilter recomputes
     * all four on every apply.
     */
    private double filterPriceMin = -1;
    private double filterPriceMax = -1;
    private double filterMianjiMin = -1;
    private double filterMianjiMax = -1;

    private Group groupSearchFilter;
    private TextView topManageCancel, topManageDelete, topManageRefresh;
    private Group mySaleOperateGroupNormal, mySaleOperateGroupMultiple;
    /**
     * Set by the manage buttons, by a long press on a row and by the cancel button; operate
     * applies it to the toolbars and the adapter, but only when isMine.
     */
    private boolean manageMode;
    /**
     * Ids of the checked rows, kept free of duplicates by the checkbox listener and cleared after
     * a delete or refresh succeeds.
     */
    private ArrayList<String> manageSelectedIds;

    // 筛选集合
    private EstateSaleFilter filter = null;
    // 搜索
    private Search search;
    private Search.Adapter searchAdapter;
    /**
     * Tapping this view opens the search overlay, or the registration screen for visitors.
     */
    private View searchTrigger;
    private TextView searchHint;
    private TextView clearFilter;

    /**
     * context is the activity itself; dialogs, adapters, the dictionary store and keyboard calls
     * all use it.
     */
    public ListActivity() {
        super(0);
        context = this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Extras are read first because prepare uses isMine, title and fromHomeSearch, and the
        // layout is set before prepare calls findViewById.
        super.onCreate(savedInstanceState);

        // 读取页面参数
        Bundle bundle = getIntent().getExtras();
        // A missing key reads as false, as Bundle.getBoolean does by default, so by default the
        // list shows everyone's listings and not only the urgent ones.
        isMine = bundle.getBoolean("isMine");
        isLow = bundle.getBoolean("isLow");
        title = isLow ? "急卖" : "二手房";
        // Never left null, so prepare can call isEmpty on it directly.
        if(bundle.containsKey("search")) {
            fromHomeSearch = bundle.getString("search");
        } else {
            fromHomeSearch = "";
        }
        setPrevActivity(bundle.getString("prevActivity"));
        setNeedBackPress();

        Util.navigationBarColor(ListActivity.this, ContextCompat.getColor(ListActivity.this, R.color.v2White));
        Util.statusBarColor(ListActivity.this, ContextCompat.getColor(ListActivity.this, R.color.v2White), true);
        setContentView(R.layout.sale_list);

        // Loaded before prepare because the visitor checks in prepare, initSearch and initList
        // decide which listeners get attached.
        agentInfo = YixingAgentSP.getInstance(context).getAgentInfo();

        // prepare ends by running initSearch and initList, so rows, listAdapter and any search
        // from the home screen are ready before init sends the page-1 request.
        prepare();
        init();
    }

    /**
     * Switches the screen between normal and batch-manage layouts, and does nothing on someone
     * else's list. Entering manage mode closes every filter panel, hides the search and filter
     * bar, swaps the normal toolbar for the delete/refresh/cancel toolbar, and turns the status
     * bar red; leaving restores the white bar and the normal groups.
     */
    private void operate() {
        if(!isMine) {
            return;
        }
        if(manageMode) {
            // 管理模式
            toggleFilter("all", false);
            groupSearchFilter.setVisibility(View.GONE);
            mySaleOperateGroupNormal.setVisibility(View.GONE);
            mySaleOperateGroupMultiple.setVisibility(View.VISIBLE);
            Util.statusBarColor(ListActivity.this, ContextCompat.getColor(ListActivity.this, R.color.v2ColorPrimaryRed), false);
        } else {
            groupSearchFilter.setVisibility(View.VISIBLE);
            mySaleOperateGroupNormal.setVisibility(View.VISIBLE);
            mySaleOperateGroupMultiple.setVisibility(View.GONE);
            Util.statusBarColor(ListActivity.this, ContextCompat.getColor(ListActivity.this, R.color.v2White), true);
        }
        // 重置管理模式
        listAdapter.setManageMode(manageMode);
    }

    /**
     * Runs only from the confirm dialog, after confirmManageAction has checked the mode and that
     * the selection is not empty; the checks here repeat those conditions. The whole id list goes
     * in one "sale" request. An error number above zero shows the server's message and keeps the
     * selection; otherwise the selection is cleared and reload fetches page 1 again, so removed
     * rows disappear.
     */
    private void doDelete() {
        if(!manageMode) {
            return;
        }
        int count = manageSelectedIds.size();
        if(count == 0) {
            return;
        }

        requestHelper.removeInfo("sale", manageSelectedIds, new OnActionResultListener() {
            @Override
            public void setResult(JsonResult r) {
                // Any error number of zero or below counts as success.
                if(r.getErrorNumber() > 0) {
                    BaseMessageLogger.showMessage(r.getErrorMessage());
                } else {
                    BaseMessageLogger.showMessage(R.string.v2_err_operate_success);
                    manageSelectedIds.clear();
                    reload();
                }
            }

            @Override
            public void onError(Exception ex) {

            }

            @Override
            public void onError(Exception ex, int errorType) {
                // processOnError gets the error type first, then the exception.
                processOnError(errorType, ex);
            }
        });

    }

    /**
     * Same flow as doDelete but calls refreshInfo: one request for all selected ids, then on
     * success clear the selection and reload from page 1.
     */
    private void doRefresh() {
        if(!manageMode) {
            return;
        }
        int count = manageSelectedIds.size();
        if(count == 0) {
            return;
        }

        requestHelper.refreshInfo("sale", manageSelectedIds, new OnActionResultListener() {
            @Override
            public void setResult(JsonResult r) {
                if(r.getErrorNumber() > 0) {
                    BaseMessageLogger.showMessage(r.getErrorMessage());
                } else {
                    BaseMessageLogger.showMessage(R.string.v2_err_operate_success);
                    manageSelectedIds.clear();
                    reload();
                }
            }

            @Override
            public void onError(Exception ex) {

            }

            @Override
            public void onError(Exception ex, int errorType) {
                processOnError(errorType, ex);
            }
        });
    }

    /**
     * Gate for the two batch actions: any other action string, or a call outside manage mode, is
     * ignored, and an empty selection shows an alert instead of a dialog. Confirming in the
     * non-cancelable dialog runs doDelete or doRefresh; Cancel does nothing.
     */
    private void confirmManageAction(String action) {
        if(!action.equals("delete") && !action.equals("refresh")) {
            return;
        }
        if(!manageMode) {
            return;
        }

        int count = manageSelectedIds.size();
        if(count == 0) {
            Util.alert(context, R.string.v2_err_switch_one_unless).show();
            return;
        }

        // Refresh is refused if any selected id matches a loaded row whose getForward() is above
        // zero. Example: with [a, b] selected and row b having forward 1, the alert shows and no
        // dialog or request follows. Ids that match no loaded row are not checked.
        if(action.equals("refresh")) {
            for(String id : manageSelectedIds) {
                for(EstateForSell row : rows) {
                    if(!id.equals(row.getId())) {
                        continue;
                    }
                    if(row.getForward() > 0) {
                        Util.alert(context, R.string.v2_err_is_forward2).show();
                        return;
                    }
                    // Stops scanning rows once the matching id is found and moves to the next
                    // selected id.
                    break;
                }
            }
        }

        // The lambda captures action, so one listener serves both buttons and picks the request
        // when Yes is tapped.
        DialogInterface.OnClickListener dialogListener = (diAlog, which) -> {
            if (action.equals("delete")) {
                doDelete();
            }
            if (action.equals("refresh")) {
                doRefresh();
            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.CommonDialog);
        if(action.equals("delete")) {
            builder.setMessage(R.string.Common_Delete_Confirm);
        }
        if(action.equals("refresh")) {
            builder.setMessage(R.string.Common_Refresh_Confirm);
        }
        // Back and outside taps do not close the dialog; the user must choose Yes or Cancel.
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.v2_common_yes, dialogListener);
        builder.setNegativeButton(R.string.v2_common_cancel, (dialog, which) -> {});
        builder.show();

    }

    // 准备，绑定视图
    private void prepare() {
        doBack = (TextView)findViewById(R.id.doBack);
        doBackArrow = (ImageView) findViewById(R.id.doBackArrow);
        listRefreshLayout = (SwipeRefreshLayout)findViewById(R.id.sale_list_refresh_layout);
        listRecyclerView = (RecyclerView)findViewById(R.id.sale_list_recycler_view);

        titleView = (TextView)findViewById(R.id.sale_list_title);
        titleView.setText(title);
        myOperate = findViewById(R.id.mySaleOperateLayout);

        // 分组
        groupSearchFilter = findViewById(R.id.sale_list_group_search_filter);

        mySaleOperateGroupNormal = (Group) findViewById(R.id.mySaleOperateGroupNormal);
        mySaleOperateGroupMultiple = (Group) findViewById(R.id.mySaleOperateGroupMultiple);

        // 按钮
        topManageCancel = findViewById(R.id.topManageCancel);
        topManageDelete = findViewById(R.id.topManageDelete);
        topManageRefresh = findViewById(R.id.topManageRefresh);

        // The screen always opens in normal mode: search and filter bar shown, batch toolbar
        // hidden.
        groupSearchFilter.setVisibility(View.VISIBLE);
        mySaleOperateGroupNormal.setVisibility(View.VISIBLE);
        mySaleOperateGroupMultiple.setVisibility(View.GONE);

        topManageDelete.setOnClickListener(view -> confirmManageAction("delete"));
        topManageRefresh.setOnClickListener(view -> confirmManageAction("refresh"));

        // Created here, before initList builds the checkbox listener that writes to it.
        manageSelectedIds = new ArrayList<>();

        // Own-list layout: a left-aligned title padded 80dp from the start, plus the add and
        // manage controls.
        if(isMine) {
            // 居左
            titleView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            titleView.setPadding(Util.dp2px(context, 80),0,0,0);

            myOperate.setVisibility(View.VISIBLE);

            ImageView doAddSaleIcon = findViewById(R.id.doAddSaleIcon);
            TextView doAddSale = findViewById(R.id.doAddSale);

            View.OnClickListener addListener = view -> {
                // 跳转到发布页面
                Bundle bundle = new Bundle();
                // The add form opens with sid "0" and request code FOR_SALE_ADD; its result is
                // handled by the activity-result listener registered in initList.
                bundle.putString("sid", "0");
                to(FormActivity.class, bundle, FormType.FOR_SALE_ADD);
            };
            doAddSaleIcon.setOnClickListener(addListener);
            doAddSale.setOnClickListener(addListener);

            ImageView doManageSaleIcon = findViewById(R.id.doManageSaleIcon);
            TextView doManageSale = findViewById(R.id.doManageSale);
            // Both the icon and the label enter manage mode; a long press on a row does the same
            // through initList's listener.
            View.OnClickListener manageListener = view -> {
                // 进入批量管理模式
                manageMode = true;
                operate();
            };
            doManageSaleIcon.setOnClickListener(manageListener);
            doManageSale.setOnClickListener(manageListener);

            // 取消管理
            topManageCancel.setOnClickListener(view -> {
                manageMode = false;
                operate();
            });
        } else {
            // 居中
            titleView.setGravity(Gravity.CENTER);
            titleView.setPadding(0,0,0,0);
            myOperate.setVisibility(View.GONE);

            // Other people's lists never register manage listeners, so the flag stays false here.
            manageMode = false;
        }

        // 返回
        View.OnClickListener goBack = view -> onBackPressed();
        doBack.setOnClickListener(goBack);
        doBackArrow.setOnClickListener(goBack);

        // 筛选
        filterHandlerTextQuyu = (TextView)findViewById(R.id.sale_list_filter_quyu);
        filterHandlerArrowQuyu = (ImageView) findViewById(R.id.sale_list_filter_quyu_arrow);
        filterLayoutQuyu = (ConstraintLayout)findViewById(R.id.building_list_filter_panel_quyu);
        filterFlowQuyu = (RecyclerView)findViewById(R.id.building_list_filter_flow_quyu);
        filterBtnResetQuyu = (Button)findViewById(R.id.building_list_filter_btn_reset_quyu);
        filterBtnOkQuyu = (Button)findViewById(R.id.building_list_filter_btn_ok_quyu);

        // The handler text and arrow open this panel; a tap on the panel layout itself closes it.
        filterHandlerTextQuyu.setOnClickListener(view -> toggleFilter("quyu", true));
        filterHandlerArrowQuyu.setOnClickListener(view -> toggleFilter("quyu", true));
        filterLayoutQuyu.setOnClickListener(view -> toggleFilter("quyu", false));
        // Clears only the chips and the local list; the filter keeps its previous area choice
        // until doFilter runs.
        filterBtnResetQuyu.setOnClickListener(view -> {
            if(filterSelectedQuyu.size() == 0) {
                return;
            }
            filterAdapterQuyu.clear();
            filterSelectedQuyu.clear();
        });

        // 访客
        if(agentInfo.isVisitor()) {
            // Visitors are sent to registration instead of applying the filter; the same split
            // repeats for each panel's apply button.
            filterBtnOkQuyu.setOnClickListener(view -> to(RegistActivity.class));
        } else {
            filterBtnOkQuyu.setOnClickListener(view -> doFilter());
        }
        filterSelectedQuyu = new ArrayList<>();

        filterHandlerTextPrice = (TextView)findViewById(R.id.sale_list_filter_price);
        filterHandlerArrowPrice = (ImageView) findViewById(R.id.sale_list_filter_price_arrow);
        filterLayoutPrice = (ConstraintLayout)findViewById(R.id.sale_list_filter_panel_price);
        filterFlowPrice = (RecyclerView)findViewById(R.id.sale_list_filter_flow_price);
        filterTextPriceMin = (EditText)findViewById(R.id.sale_list_filter_price_min);
        filterTextPriceMax = (EditText)findViewById(R.id.sale_list_filter_price_max);
        filterBtnResetPrice = (Button)findViewById(R.id.sale_list_filter_btn_reset_price);
        filterBtnOkPrice = (Button)findViewById(R.id.sale_list_filter_btn_ok_price);

        filterHandlerTextPrice.setOnClickListener(view -> toggleFilter("price", true));
        filterHandlerArrowPrice.setOnClickListener(view -> toggleFilter("price", true));
        filterLayoutPrice.setOnClickListener(view -> toggleFilter("price", false));
        // Unlike the chip resets, this one also drops the filter's price bounds at once, though
        // nothing reloads until the next apply.
        filterBtnResetPrice.setOnClickListener(view -> {
            if(!filterSelectedPrice.isEmpty()) {
                filterAdapterPrice.clear();
                filterSelectedPrice = "";
            }
            filterTextPriceMin.setText("");
            filterTextPriceMax.setText("");
            filterPriceMin = -1;
            filterPriceMax = -1;
            if(filter != null) {
                filter.setPriceMin(-1);
                filter.setPriceMax(-1);
            }
        });

        // 访客
        if(agentInfo.isVisitor()) {
            filterBtnOkPrice.setOnClickListener(view -> to(RegistActivity.class));
        } else {
            filterBtnOkPrice.setOnClickListener(view -> doFilter());
        }
        // Starts as an empty string so the price reset and clearFilter can call isEmpty before any
        // chip is chosen.
        filterSelectedPrice = "";

        filterHandlerTextHuxing = (TextView)findViewById(R.id.sale_list_filter_huxing);
        filterHandlerArrowHuxing = (ImageView)findViewById(R.id.sale_list_filter_huxing_arrow);
        filterLayoutHuxing = (ConstraintLayout)findViewById(R.id.building_list_filter_panel_huxing);
        filterFlowHuxing = (RecyclerView)findViewById(R.id.building_list_filter_flow_huxing);
        filterBtnResetHuxing = (Button)findViewById(R.id.building_list_filter_btn_reset_huxing);
        filterBtnOkHuxing = (Button)findViewById(R.id.building_list_filter_btn_ok_huxing);

        filterHandlerTextHuxing.setOnClickListener(view -> toggleFilter("huxing", true));
        filterHandlerArrowHuxing.setOnClickListener(view -> toggleFilter("huxing", true));
        filterLayoutHuxing.setOnClickListener(view -> toggleFilter("huxing", false));
        filterBtnResetHuxing.setOnClickListener(view -> {
            if(filterSelectedHuxing.size() == 0) {
                return;
            }
            filterAdapterHuxing.clear();
            filterSelectedHuxing.clear();
        });

        // 访客
        if(agentInfo.isVisitor()) {
            filterBtnOkHuxing.setOnClickListener(view -> to(RegistActivity.class));
        } else {
            filterBtnOkHuxing.setOnClickListener(view -> doFilter());
        }
        filterSelectedHuxing = new ArrayList<>();

        filterHandlerTextMore = (TextView)findViewById(R.id.sale_list_filter_more);
        filterHandlerArrowMore= (ImageView) findViewById(R.id.sale_list_filter_more_arrow);
        filterLayoutMore = (ConstraintLayout) findViewById(R.id.sale_list_filter_panel_more);
        filterFlowDecorationMore = (RecyclerView)findViewById(R.id.sale_list_filter_flow_more_list1);
        filterFlowEstateTypeMore = (RecyclerView)findViewById(R.id.sale_list_filter_flow_more_list2);
        filterFlowEstateFaceMore = (RecyclerView)findViewById(R.id.sale_list_filter_flow_more_list3);
        filterTextMianjiMin = (EditText)findViewById(R.id.sale_list_filter_mianji_min);
        filterTextMianjiMax = (EditText)findViewById(R.id.sale_list_filter_mianji_max);
        filterBtnResetMore = (Button)findViewById(R.id.sale_list_filter_btn_reset_more);
        filterBtnOkMore = (Button)findViewById(R.id.sale_list_filter_btn_ok_more);

        filterHandlerTextMore.setOnClickListener(view -> toggleFilter("more", true));
        filterHandlerArrowMore.setOnClickListener(view -> toggleFilter("more", true));
        filterLayoutMore.setOnClickListener(view -> toggleFilter("more", false));
        // Clears the area boxes, the local and filter area bounds, and each of the three chip
        // groups that has a selection; the three adapters exist only once the "more" panel has
        // been opened.
        filterBtnResetMore.setOnClickListener(view -> {
            filterTextMianjiMin.setText("");
            filterTextMianjiMax.setText("");
            filterMianjiMin = -1;
            filterMianjiMax = -1;
            if(filter != null) {
                filter.setMianjiMin(-1);
                filter.setMianjiMax(-1);
            }

            if(filterSelectedDecorationMore.size() > 0) {
                filterAdapterDecorationMore.clear();
                filterSelectedDecorationMore.clear();
            }

            if(filterSelectedEstateTypeMore.size() > 0) {
                filterAdapterEstateTypeMore.clear();
                filterSelectedEstateTypeMore.clear();
            }

            if(filterSelectedEstateFaceMore.size() > 0) {
                filterAdapterEstateFaceMore.clear();
                filterSelectedEstateFaceMore.clear();
            }

        });

        // 访客
        if(agentInfo.isVisitor()) {
            filterBtnOkMore.setOnClickListener(view -> to(RegistActivity.class));
        } else {
            filterBtnOkMore.setOnClickListener(view -> doFilter());
        }

        filterSelectedDecorationMore = new ArrayList<>();
        filterSelectedEstateTypeMore = new ArrayList<>();
        filterSelectedEstateFaceMore = new ArrayList<>();

        // 搜索
        search = (Search)findViewById(R.id.search_content_layout);
        searchTrigger = findViewById(R.id.sale_list_search_bg);
        searchHint = (TextView)findViewById(R.id.sale_list_search_hint);
        clearFilter = (TextView)findViewById(R.id.sale_list_filter_clear);

        // 访客
        if(agentInfo.isVisitor()) {
            clearFilter.setOnClickListener(view -> to(RegistActivity.class));
        } else {
            clearFilter.setOnClickListener(view -> clearFilter());
        }

        // A search passed in from the home screen goes into the filter here, so the first init
        // call already carries it.
        if(!fromHomeSearch.isEmpty()) {
            // 初始化筛选器
            if(filter == null) {
                filter = new EstateSaleFilter();
            }
            filter.setSearch(fromHomeSearch);
        }

        initSearch();
        initList();
    }

    /**
     * Visitors get only a trigger that opens registration. Everyone else gets the overlay: each
     * text change runs a quick search, the results show as chips, and choosing one sets the
     * filter's search text and reloads. Cancel clears the term and reloads.
     */
    private void initSearch() {
        if(agentInfo.isVisitor()) {
            searchTrigger.setOnClickListener(view -> to(RegistActivity.class));
        } else {
            // 文本输入框 after 事件
            Search.OnTextAfterChangedListener afterChangedListener = new Search.OnTextAfterChangedListener() {

                @Override
                public void onTextAfterChanged(Editable s) {
                    // Empty text or more than 32 characters sends no request, and the list already
                    // shown stays as it is.
                    if (s.length() < 1 || s.length() > 32) {
                        return;
                    }
                    requestHelper.getQuickSearch("sale", isMine, isLow, s.toString(), new OnActionResultListener() {
                        @Override
                        public void setResult(JsonResult r) {
                            GetEstateForSellResult reply = (GetEstateForSellResult)r;
                            int total = reply.getTotal();
                            ArrayList<EstateForSell> data = reply.getEstateForSellList();
                            ArrayList<Search.Info> infos = new ArrayList<>();
                            // The first chip offers a search on the typed text and shows the
                            // server's total count.
                            String t = "直接搜 “" + s.toString() + "” 查看全部 " + total + " 个结果...";
                            // Id "0" marks this entry; the click handler checks for it to tell it
                            // apart from a listing id.
                            infos.add(new Search.Info("0", t));
                            for(EstateForSell building : data) {
                                String id = building.getId();
                                String title = building.getTitle();
                                Search.Info info = new Search.Info(id, title);
                                infos.add(info);
                            }
                            // Each reply builds a new adapter, so the click handler is attached to
                            // the adapter now showing.
                            searchAdapter = new Search.Adapter(context, infos);
                            search.refreshList(searchAdapter);

                            // 点击
                            searchAdapter.setOnItemClick((view, id, title, position) -> {
                                Util.closeKeyboard(context);
                                search.hide();

                                if(filter == null) {
                                    filter = new EstateSaleFilter();
                                }

                                // Id "0" searches the typed text; any other chip searches its
                                // listing title, and the hint shows whichever was used.
                                if(id.equals("0")) {
                                    // 搜索
                                    searchHint.setText(s.toString());
                                    filter.setSearch(s.toString());
                                } else {
                                    // 按所选标题搜索
                                    searchHint.setText(title);
                                    filter.setSearch(title);
                                }
                                // 刷新
                                reload();
                            });
                        }

                        @Override
                        public void onError(Exception ex, int code) {
                            processOnError(code, ex);
                        }

                        @Override
                        public void onError(Exception e) {

                        }
                    });
                }
            };
            // 取消
            Search.OnCancelSearchListener cancelSearchListener = () -> {
                Util.closeKeyboard(context);
                searchHint.setText(R.string.v2_home_top_search);

                search.clearList();

                // 清除搜索词
                if(filter != null) {
                    filter.setSearch("");
                    reload();
                }
            };

            ChipsLayoutManager chipsLayoutManager = getChipsLayoutManager();
            search.setLayoutManager(chipsLayoutManager);
            search.setOnTextAfterChangedListener(afterChangedListener);
            search.setOnCancelSearchListener(cancelSearchListener);
            // The keyboard is closed before the overlay appears.
            searchTrigger.setOnClickListener(view -> {
                Util.closeKeyboard(context);
                search.show();
            });
        }
    }

    // 刷新列表
    private void reload() {
        if(listRefreshLayout.isRefreshing()) {
            // Stops the pull-to-refresh spinner, since the new request is followed only through
            // the list itself.
            listRefreshLayout.setRefreshing(false);
        }
        toggleFilter("all", false);
        page = 1;
        rows.clear();
        listAdapter.notifyDataSetChanged();
        hasMore = true;
        isLoading = false;
        // Makes any request still in flight stale, so its reply cannot append old rows to the new
        // list.
        loadGeneration++;
        // 重新请求
        init();
    }

    /**
     * Requests the next page using the current filter. It does nothing while a request is in
     * flight or once the server has reported no more pages. isLoading is cleared in setResult,
     * in onError and by reload, which also makes the reply to an earlier request be ignored.
     */
    private void init() {
        if(isLoading || !hasMore) {
            return;
        }
        // Created on the first call and reused for every later request.
        if(requestHelper == null) {
            requestHelper = new RequestHelper(ListActivity.this);
        }
        isLoading = true;
        // Captured so the callbacks can tell whether reload has run since this request went out.
        final int generation = loadGeneration;
        // The filter goes with every page request; it is null until a search, home-screen search
        // or filter apply creates one.
        requestHelper.getSaleList(isMine, isLow, page, new OnActionResultListener() {

            ListActivity self = ListActivity.this;

            @Override
            public void setResult(JsonResult r) {
                // A reply from before a reload is dropped without touching isLoading, which
                // belongs to the newer request.
                if(generation != loadGeneration) {
                    return;
                }
                GetEstateForSellResult reply = (GetEstateForSellResult)r;
                ArrayList<EstateForSell> data = reply.getEstateForSellList();
                // New rows are appended after the existing ones. Example: with 20 rows and 10 new
                // ones, notifyItemRangeInserted(20, 10) binds positions 20 to 29.
                final int start = self.rows.size();
                final int count = data.size();
                // Taken from every reply, even one with no rows, so an empty last page still stops
                // further loading.
                hasMore = reply.isHasMore();

                if(count > 0) {
                    self.rows.addAll(data);
                    self.listAdapter.notifyItemRangeInserted(start, count);
                    // page grows only when rows arrived; an empty reply that still reports more
                    // pages asks for the same page next time.
                    self.page++;
                }
                isLoading = false;
            }

            @Override
            public void onError(Exception ex, int code) {
                // Only the current generation's error unblocks loading; a stale request's failure
                // must not clear the flag of a newer one.
                if(generation == loadGeneration) {
                    isLoading = false;
                }
                processOnError(code, ex);
            }

            @Override
            public void onError(Exception ex) {
                if(generation == loadGeneration) {
                    isLoading = false;
                }
            }

        }, filter);
    }

    /**
     * Sets up the vertical list, its backing rows and the adapter. Visitors get the three-argument
     * adapter with no listeners; everyone else gets long-press to enter manage mode and the
     * checkbox listener. Pull-to-refresh calls reload, and reaching the bottom loads the next
     * page. For the agent's own list, results from the add/edit form are applied to rows locally
     * without a reload.
     */
    private void initList() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        listRecyclerView.setLayoutManager(manager);
        rows = new ArrayList<>();

        // Keeps manageSelectedIds free of duplicates: a checked id is added only if absent, and an
        // unchecked id is removed only if present.
        CheckboxClickListener checkboxClickListener = (view, value, isChecked) -> {
            int position = manageSelectedIds.indexOf(value);
            if(isChecked) {
                if(position < 0) {
                    manageSelectedIds.add(value);
                }
            } else {
                if(position >= 0) {
                    // position is an int, so this calls the remove-by-index overload; the index
                    // comes from indexOf just above.
                    manageSelectedIds.remove(position);
                }
            }
        };

        ItemLongClickListener itemLongClickListener = (view, id, position) -> {
            manageMode = true;
            operate();
        };
        if(agentInfo.isVisitor()) {
            listAdapter = new ListAdapter(context, rows, true);
        } else {
            listAdapter = new ListAdapter(context, rows, isMine, itemLongClickListener, checkboxClickListener);
        }
        listRecyclerView.setAdapter(listAdapter);

        listRefreshLayout.setOnRefreshListener(() -> reload());

        listRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // 滑到底部时加载下一页
                if (!recyclerView.canScrollVertically(1)) {
                    // 判断还有没有更多
                    if(!hasMore) {
                        return;
                    }
                    // 防止重复加载
                    if(isLoading) {
                        return;
                    }
                    init();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

        });

        // Only the own-list screen launches the form, so the result listener is registered only
        // there.
        if(!isMine) {
            return;
        }

        // Only RESULT_OK results are used; the form returns the listing as JSON under
        // FOR_SALE_DATA_KEY, and a parse failure leaves item null and ends here.
        setOnActivityResultListener((requestCode, resultCode, data) -> {
            if(resultCode != RESULT_OK) {
                return;
            }
            // 获取affect
            Bundle bundle = data.getExtras();
            String affect = bundle.getString(FormType.FOR_SALE_DATA_KEY);
            HouseSale item = null;
            try {
                item = new Gson().fromJson(affect, HouseSale.class);
            } catch (Exception e) {}

            if(item == null) {
                return;
            }
            // sid
            String sid = "";
            EstateForSell sell = null;
            int index = -1;
            // For an add, a new row is built with the returned sid and goes at the top (index 0).
            if(requestCode == FormType.FOR_SALE_ADD) {
                sid = item.getSid();
                sell = new EstateForSell();
                sell.setId(sid);
                index = 0;
                
            }
            // For an edit, the row with the same id among the loaded pages is updated in place; if
            // that page is not loaded, index stays -1 and nothing changes.
            if(requestCode == FormType.FOR_SALE_EDIT) {
                sid = item.getSid();
                // 查找对应的行
                int count = rows.size();
                for (int i = 0; i < count; i++) {
                    EstateForSell row = rows.get(i);
                    if (!sid.equals(row.getId())) {
                        continue;
                    }
                    sell = rows.get(i);
                    index = i;
                    break;
                }
            }
            if(sell == null || index < 0) {
                return;
            }

            // 处理
            double houseArea = Double.parseDouble(item.getHouseearm());
            double total = Double.parseDouble(item.getPrice());
            // Unit price is total divided by area, rounded to four decimals. Example: total "150",
            // area "89" gives 1.685393..., times 10000 rounds to 16854, so price2 = 1.6854.
            double price2 = total / houseArea;
            // 保留四位小数
            price2 = (double) (Math.round(price2 * 10000)) / 10000;
            sell.setTitle(item.getTitle());
            sell.setAreaname(item.getAreaName());
            sell.setAreaid(item.getAreaId());
            sell.setHousename(item.getHouseName());
            sell.setHouseid(item.getHouseId());
            sell.setTotalPrice(total);
            sell.setPrice2(price2);
            sell.setRoomCount(Integer.parseInt(item.getRoom()));
            sell.setHallCount(Integer.parseInt(item.getHall()));
            sell.setToiletCount(Integer.parseInt(item.getToilet()));
            sell.setHouseearm(item.getHouseearm());
            sell.setFixname(item.getZhuangxiuName());
            sell.setFix(item.getZhuangxiu());
            sell.setThumb(item.getCover());
            // 赋值
            if(requestCode == FormType.FOR_SALE_ADD) {
                // An empty list gets a full refresh; otherwise only the inserted position is
                // notified. The list then scrolls to the top so the new row is visible.
                if(rows.isEmpty()) {
                    rows.add(sell);
                    listAdapter.notifyDataSetChanged();
                } else {
                    rows.add(index, sell);
                    listAdapter.notifyItemInserted(index);
                }

                // 回到顶部
               listRecyclerView.scrollToPosition(0);
            }

            if(requestCode == FormType.FOR_SALE_EDIT) {
                // A null payload makes RecyclerView rebind the whole row.
                listAdapter.notifyItemChanged(index, null);
            }

        });

    }

    // 筛选开关
    private void toggleFilter(String type, boolean show) {
        int visibility = show ? View.VISIBLE : View.GONE;
        // 颜色
        int color = getResColor(show ? R.color.v2ColorPrimaryRed : R.color.v2ColorPrimaryBlack);
        int arrow = show ? R.drawable.v2_caret_down_red : R.drawable.v2_caret_down_grey;

        if(type.equals("quyu")) {
            filterLayoutQuyu.setVisibility(visibility);
            filterHandlerTextQuyu.setTextColor(color);
            filterHandlerArrowQuyu.setImageResource(arrow);

            if(show) {
                // 隐藏其他
                toggleFilter("price", false);
                toggleFilter("huxing", false);
                toggleFilter("more", false);
            }
        }

        if(type.equals("price")) {
            filterLayoutPrice.setVisibility(visibility);
            filterHandlerTextPrice.setTextColor(color);
            filterHandlerArrowPrice.setImageResource(arrow);

            if(show) {
                // 隐藏其他
                toggleFilter("quyu", false);
                toggleFilter("huxing", false);
                toggleFilter("more", false);
            }
        }

        if(type.equals("huxing")) {
            filterLayoutHuxing.setVisibility(visibility);
            filterHandlerTextHuxing.setTextColor(color);
            filterHandlerArrowHuxing.setImageResource(arrow);

            if(show) {
                // 隐藏其他
                toggleFilter("quyu", false);
                toggleFilter("price", false);
                toggleFilter("more", false);
            }
        }

        if(type.equals("more")) {
            filterLayoutMore.setVisibility(visibility);
            filterHandlerTextMore.setTextColor(color);
            filterHandlerArrowMore.setImageResource(arrow);

            if(show) {
                // 隐藏其他
                toggleFilter("quyu", false);
                toggleFilter("price", false);
                toggleFilter("huxing", false);
            }
        }

        // Every call made here passes false, so none of them reaches initFilterFlow.
        if(type.equals("all")) {
            toggleFilter("quyu", false);
            toggleFilter("price", false);
            toggleFilter("huxing", false);
            toggleFilter("more", false);
        } else {
            if(show) {
                initFilterFlow(type);
            }
        }
    }

    // 初始化过滤器的流式布局
    private void initFilterFlow(String type) {
        DictionarySP dictionarySP = DictionarySP.getInstance((BaseActivity)context, "DictionarySP");
        ArrayList data = dictionarySP.getList("Area");
        if(data == null) {
            new RequestHelper(ListActivity.this).getDictionary(new OnActionResultListener() {
                @Override
                public void setResult(JsonResult r) {
                    // 继续
                    initFilterFlow(type);
                }

                @Override
                public void onError(Exception ex, int code) {
                    processOnError(code, ex);
                }

                @Override
                public void onError(Exception ex) {

                }
            });
            return;
        }

        if(type.equals("quyu")) {
            if(filterAdapterQuyu == null || !filterAdapterQuyu.isCreated()) {
                data = dictionarySP.getList("Area");
                ChipsLayoutManager manager = getChipsLayoutManager();
                filterFlowQuyu.setLayoutManager(manager);

                filterAdapterQuyu = new QuyuAdapter(context, data);
                filterFlowQuyu.setAdapter(filterAdapterQuyu);
                filterAdapterQuyu.setOnItemClick(new ItemClickInterface() {

                    @Override
                    public void onItemClick(View v, String value, String title) {

                    }

                    @Override
                    public void onItemClick(View v, String value, ArrayList<String> selected) {
                        // 更新已选
                        filterSelectedQuyu = selected;
                    }

                });
            }
        }

        if(type.equals("price")) {
            if(filterAdapterPrice == null || !filterAdapterPrice.isCreated()) {
                ArrayList<SalePrice> salePrices = SalePrice.getDefault();
                ChipsLayoutManager manager = getChipsLayoutManager();
                filterFlowPrice.setLayoutManager(manager);

                filterAdapterPrice = new SalePriceAdapter(context, salePrices);
                filterFlowPrice.setAdapter(filterAdapterPrice);
                filterAdapterPrice.setOnItemClick(new ItemClickInterface() {

                    @Override
                    public void onItemClick(View v, String value, String title) {
                        // 更新已选
                        filterSelectedPrice = filterAdapterPrice.getSelectedId();
                        SalePrice salePrice = salePrices.get(Integer.parseInt(filterSelectedPrice) - 1);
                        filterPriceMin = salePrice.getMinPrice();
                        filterPriceMax = salePrice.getMaxPrice();
                        filterTextPriceMin.setText(Util.doubleToString(filterPriceMin));
                        filterTextPriceMax.setText(Util.doubleToString(filterPriceMax));
                    }

                    @Override
                    public void onItemClick(View v, String value, ArrayList<String> selected) {

                    }
                });
            }
        }

        if(type.equals("huxing")) {
            if(filterAdapterHuxing == null || !filterAdapterHuxing.isCreated()) {
                data = dictionarySP.getList("RoomType");
                ChipsLayoutManager manager = getChipsLayoutManager();
                filterFlowHuxing.setLayoutManager(manager);

                filterAdapterHuxing = new RoomTypeAdapter(context, data);
                filterFlowHuxing.setAdapter(filterAdapterHuxing);
                filterAdapterHuxing.setOnItemClick(new ItemClickInterface() {

                    @Override
                    public void onItemClick(View v, String value, String title) {

                    }

                    @Override
                    public void onItemClick(View v, String value, ArrayList<String> selected) {
                        // 更新已选
                        filterSelectedHuxing = selected;
                    }
                });
            }
        }

        if(type.equals("more")) {
            if(filterAdapterDecorationMore == null || !filterAdapterDecorationMore.isCreated()) {
                data = dictionarySP.getList("Decoration");
                ChipsLayoutManager manager = getChipsLayoutManager();
                filterFlowDecorationMore.setLayoutManager(manager);

                filterAdapterDecorationMore = new DecorationAdapter(context, data);
                filterFlowDecorationMore.setAdapter(filterAdapterDecorationMore);
                filterAdapterDecorationMore.setOnItemClick(new ItemClickInterface() {

                    @Override
                    public void onItemClick(View v, String value, String title) {

                    }

                    @Override
                    public void onItemClick(View v, String value, ArrayList<String> selected) {
                        // 更新已选
                        filterSelectedDecorationMore = selected;
                    }
                });
            }

            if(filterAdapterEstateTypeMore == null || !filterAdapterEstateTypeMore.isCreated()) {
                data = dictionarySP.getList("EstateType");
                ChipsLayoutManager manager = getChipsLayoutManager();
                filterFlowEstateTypeMore.setLayoutManager(manager);

                filterAdapterEstateTypeMore = new EstateTypeAdapter(context, data);
                filterFlowEstateTypeMore.setAdapter(filterAdapterEstateTypeMore);
                filterAdapterEstateTypeMore.setOnItemClick(new ItemClickInterface() {

                    @Override
                    public void onItemClick(View v, String value, String title) {

                    }

                    @Override
                    public void onItemClick(View v, String value, ArrayList<String> selected) {
                        // 更新已选
                        filterSelectedEstateTypeMore = selected;
                    }
                });
            }

            if(filterAdapterEstateFaceMore == null || !filterAdapterEstateFaceMore.isCreated()) {
                data = dictionarySP.getList("EstateFace");
                ChipsLayoutManager manager = getChipsLayoutManager();
                filterFlowEstateFaceMore.setLayoutManager(manager);

                filterAdapterEstateFaceMore = new EstateFaceAdapter(context, data);
                filterFlowEstateFaceMore.setAdapter(filterAdapterEstateFaceMore);
                filterAdapterEstateFaceMore.setOnItemClick(new ItemClickInterface() {

                    @Override
                    public void onItemClick(View v, String value, String title) {

                    }

                    @Override
                    public void onItemClick(View v, String value, ArrayList<String> selected) {
                        // 更新已选
                        filterSelectedEstateFaceMore = selected;
                    }
                });
            }
        }
    }

    // 执行过滤
    private void doFilter() {
        // 初始化筛选器
        if(filter == null) {
            filter = new EstateSaleFilter();
        }

        // An empty selection does not call the setter. The filter holds the adapter's own list, so
        // unticking every chip empties it there too.
        if(filterAdapterQuyu != null) {
           filterSelectedQuyu = filterAdapterQuyu.getSelectedIds();
           if(filterSelectedQuyu.size() > 0) {
               filter.setQuyu(filterSelectedQuyu);
           }
        }

        if(filterAdapterHuxing != null) {
           filterSelectedHuxing = filterAdapterHuxing.getSelectedIds();
           if(filterSelectedHuxing.size() > 0) {
               filter.setRoomType(filterSelectedHuxing);
           }
        }

        // The three "more" adapters are built together in initFilterFlow("more"), so checking the
        // decoration adapter covers the other two.
        if(filterAdapterDecorationMore != null) {
           filterSelectedDecorationMore = filterAdapterDecorationMore.getSelectedIds();
           filterSelectedEstateTypeMore = filterAdapterEstateTypeMore.getSelectedIds();
           filterSelectedEstateFaceMore = filterAdapterEstateFaceMore.getSelectedIds();
           if(filterSelectedDecorationMore.size() > 0) {
               filter.setDecoration(filterSelectedDecorationMore);
           }
           if(filterSelectedEstateTypeMore.size() > 0) {
               filter.setEstateType(filterSelectedEstateTypeMore);
           }
           if(filterSelectedEstateFaceMore.size() > 0) {
               filter.setEstateFace(filterSelectedEstateFaceMore);
           }
        }

        String filterTextPriceMin0 = filterTextPriceMin.getText().toString();
        String filterTextPriceMax0 = filterTextPriceMax.getText().toString();
        // Both bounds are reset before parsing, so an emptied box removes that bound.
        filterPriceMin = filterPriceMax = -1;

        if (!filterTextPriceMin0.isEmpty()) {
            // Accepts a positive number with no leading zero and at most two decimals: "12",
            // "12.5" and "12.50" pass, while "0.5", "012", "12.345" and "-3" fail.
            if(!Pattern.matches("^[1-9]\\d*(\\.[0-9]{1,2})?$", filterTextPriceMin0)) {
                filterTextPriceMin.requestFocus();
                Util.alert(context, R.string.Info_Error_PriceFormat).show();
                return;
            }
            // When the box is empty, filterPriceMin stays -1 and the filter's bound is dropped below.
            filterPriceMin = Double.parseDouble(filterTextPriceMin0);
        }

        if (!filterTextPriceMax0.isEmpty()) {
            if(!Pattern.matches("^[1-9]\\d*(\\.[0-9]{1,2})?$", filterTextPriceMax0)) {
                filterTextPriceMax.requestFocus();
                Util.alert(context, R.string.Info_Error_PriceFormat).show();
                return;
            }
            filterPriceMax = Double.parseDouble(filterTextPriceMax0);
        }

        // Checked only when both bounds are given, and equal values are rejected: min 100 with max
        // 100 shows the range alert.
        if(filterPriceMin > 0 && filterPriceMax > 0 && filterPriceMin >= filterPriceMax) {
            Util.alert(context, R.string.Info_Error_PriceRange).show();
            return;
        }

        // The filter is written only when the value differs from what it already holds; -1 removes
        // the bound.
        if(filterPriceMin != filter.getPriceMin()) {
            filter.setPriceMin(filterPriceMin);
        }
        if(filterPriceMax != filter.getPriceMax()) {
            filter.setPriceMax(filterPriceMax);
        }

        // Area boxes follow the same format and range rules as price, with their own error
        // messages.
        String filterTextMianjiMin0 = filterTextMianjiMin.getText().toString();
        String filterTextMianjiMax0 = filterTextMianjiMax.getText().toString();
        filterMianjiMin = filterMianjiMax = -1;

        if (!filterTextMianjiMin0.isEmpty()) {
            if(!Pattern.matches("^[1-9]\\d*(\\.[0-9]{1,2})?$", filterTextMianjiMin0)) {
                filterTextMianjiMin.requestFocus();
                Util.alert(context, R.string.Info_Error_AreaSizeFormat).show();
                return;
            }
            filterMianjiMin = Double.parseDouble(filterTextMianjiMin0);
        }

        if (!filterTextMianjiMax0.isEmpty()) {
            if(!Pattern.matches("^[1-9]\\d*(\\.[0-9]{1,2})?$", filterTextMianjiMax0)) {
                filterTextMianjiMax.requestFocus();
                Util.alert(context, R.string.Info_Error_AreaSizeFormat).show();
                return;
            }
            filterMianjiMax = Double.parseDouble(filterTextMianjiMax0);
        }

        if(filterMianjiMin > 0 && filterMianjiMax > 0 && filterMianjiMin >= filterMianjiMax) {
            Util.alert(context, R.string.Info_Error_AreaSizeRange).show();
            return;
        }

        if(filterMianjiMin != filter.getMianjiMin()) {
            filter.setMianjiMin(filterMianjiMin);
        }
        if(filterMianjiMax != filter.getMianjiMax()) {
            filter.setMianjiMax(filterMianjiMax);
        }

        // 隐藏所有面板
        toggleFilter("quyu", false);
        toggleFilter("price", false);
        toggleFilter("huxing", false);
        toggleFilter("more", false);

        // No reload when filter.isFilter() is false, so the list keeps its current rows.
        if(!filter.isFilter()) {
            return;
        }
        // 刷新
        reload();
    }

    // 清除过滤器
    private void clearFilter() {
        toggleFilter("all", false);
        if(filter == null) {
            return;
        }

        if(filterAdapterQuyu != null) {
            if(filterSelectedQuyu.size() > 0) {
                filterAdapterQuyu.clear();
            }
        }

        if(filterAdapterPrice != null) {
            // Price uses the adapter's selected id instead of filterSelectedPrice, so this matches
            // the chip actually shown as chosen.
            if(!filterAdapterPrice.getSelectedId().isEmpty()) {
                filterAdapterPrice.clear();
            }
        }

        if(filterAdapterHuxing != null) {
            if(filterSelectedHuxing.size() > 0) {
                filterAdapterHuxing.clear();
            }
        }

        if(filterAdapterDecorationMore != null) {
            if(filterSelectedDecorationMore.size() > 0) {
                filterAdapterDecorationMore.clear();
            }
            if(filterSelectedEstateTypeMore.size() > 0) {
                filterAdapterEstateTypeMore.clear();
            }
            if(filterSelectedEstateFaceMore.size() > 0) {
                filterAdapterEstateFaceMore.clear();
            }
        }

        filterTextPriceMin.setText("");
        filterTextPriceMax.setText("");
        filterTextMianjiMin.setText("");
        filterTextMianjiMax.setText("");
        // 重置已保存的价格与面积范围
        filterPriceMin = -1;
        filterPriceMax = -1;
        filterMianjiMin = -1;
        filterMianjiMax = -1;

        searchHint.setText(R.string.v2_home_top_search);
        filter.setSearch("");
        // The search term is set to empty before filter.reset() runs, and then reload fetches page
        // 1 with the cleared filter.
        filter.reset();
        // 刷新
        reload();
    }
}
