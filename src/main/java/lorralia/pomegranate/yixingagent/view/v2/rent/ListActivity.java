/*
 * Shows a paged, filterable list of rental listings: either all listings, or the agent's own when
 * the isMine extra is set, in which case the agent can also batch delete and batch refresh them
 * and see rows added or edited in FormActivity merged back into the list. onCreate reads the
 * extras, prepare wires every view and builds the list, and init then requests page 1. Scrolling
 * to the bottom calls init for each further page, while swipe refresh, a search pick, doFilter,
 * clearFilter and successful batch operations all go through reload, which resets paging and bumps
 * loadGeneration so late responses are dropped. Filter panels build their chips from the cached
 * dictionary on first open, and doFilter copies chip selections and validated typed bounds into
 * the shared EstateRentFilter sent with each page request. Visitors get an adapter without
 * long-press or checkbox callbacks, and their search, filter OK and clear controls open
 * RegistActivity instead.
 */
package lorralia.pomegranate.yixingagent.view.v2.rent;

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
import lorralia.pomegranate.yixingagent.actions.GetEstateForRentResult;
import lorralia.pomegranate.yixingagent.business.RequestHelper;
import lorralia.pomegranate.yixingagent.common.DictionarySP;
import lorralia.pomegranate.yixingagent.common.YixingAgentSP;
import lorralia.pomegranate.yixingagent.objects.EstateForRent;
import lorralia.pomegranate.yixingagent.view.common.Util;
import lorralia.pomegranate.yixingagent.view.common.v2.filter.DecorationAdapter;
import lorralia.pomegranate.yixingagent.view.common.v2.filter.EstateFaceAdapter;
import lorralia.pomegranate.yixingagent.view.common.v2.filter.EstateRentFilter;
import lorralia.pomegranate.yixingagent.view.common.v2.filter.EstateType2Adapter;
import lorralia.pomegranate.yixingagent.view.common.v2.filter.ItemClickInterface;
import lorralia.pomegranate.yixingagent.view.common.v2.filter.PaymentAdapter;
import lorralia.pomegranate.yixingagent.view.common.v2.filter.QuyuAdapter;
import lorralia.pomegranate.yixingagent.view.common.v2.filter.RentPrice;
import lorralia.pomegranate.yixingagent.view.common.v2.filter.RentPriceAdapter;
import lorralia.pomegranate.yixingagent.view.common.v2.filter.RoomTypeAdapter;
import lorralia.pomegranate.yixingagent.view.common.v2.filter.ShareInfoAdapter;
import lorralia.pomegranate.yixingagent.view.common.v2.form.CheckboxClickListener;
import lorralia.pomegranate.yixingagent.view.common.v2.form.HouseRent;
import lorralia.pomegranate.yixingagent.view.common.v2.form.ItemLongClickListener;
import lorralia.pomegranate.yixingagent.view.startup.common.AgentInfo;
import lorralia.pomegranate.yixingagent.view.v2.RegistActivity;
import lorralia.pomegranate.yixingagent.view.v2.me.common.FormType;
import lorralia.pomegranate.yixingagent.view.v2.me.common.Search;
import lorralia.pomegranate.yixingagent.view.v2.me.rent.FormActivity;

public class ListActivity extends BaseActivity {

    Context context;
    /**
     * Created lazily by the first init() call, which onCreate makes after prepare; quick search,
     * delete and refresh reuse this instance, so they rely on init having run first.
     */
    protected RequestHelper requestHelper;
    /**
     * Read in onCreate before prepare, because prepare, initSearch and initList all branch on
     * isVisitor().
     */
    private AgentInfo agentInfo;

    /**
     * Search text passed in under the "search" extra, or "" when that key is absent; when
     * non-empty it seeds filter in prepare, so the first page request is already searched.
     */
    private String fromHomeSearch;

    /**
     * isMine selects the agent's own listings: it changes the title layout, shows the add/manage
     * bar, enables the FormActivity result handler and is sent with list and quick-search
     * requests. manageMode switches between browsing and batch selection and is applied to the
     * screen by operate().
     */
    private boolean isMine, manageMode;
    /**
     * Ids ticked in manage mode, kept free of duplicates by the checkbox listener in initList;
     * emptied when manage mode ends and after a delete or refresh succeeds.
     */
    private ArrayList<String> manageSelectedIds;
    /**
     * isLoading blocks a second page request while one is in flight, and hasMore stops paging once
     * the server reports no further pages; init() returns early if either forbids loading.
     */
    private boolean isLoading = false, hasMore = true;
    /**
     * Next page to request, starting at 1; it advances only when a response brings rows, and
     * reload sets it back to 1.
     */
    private int page = 1;
    /**
     * Counter captured by each init() request; reload increments it, so callbacks holding an older
     * value know they are stale.
     */
    private int loadGeneration = 0;
    /**
     * The same list object is handed to listAdapter in initList, so it is changed in place (add,
     * clear) and each change is followed by a notify call.
     */
    private ArrayList<EstateForRent> rows;
    private ListAdapter listAdapter;

    private TextView doBack;
    private ImageView doBackArrow;
    private TextView titleView;

    private SwipeRefreshLayout listRefreshLayout;
    private RecyclerView listRecyclerView;

    private ConstraintLayout myOperate;
    private Group groupSearchFilter, myRentOperateGroupNormal, myRentOperateGroupMultiple;
    private TextView topManageCancel, topManageDelete, topManageRefresh;

    private Search search;
    private Search.Adapter searchAdapter;

    private EstateFaceAdapter filterAdapterEstateFaceMore;
    private RentPriceAdapter filterAdapterPrice;
    private TextView filterHandlerTextQuyu, filterHandlerTextPrice, filterHandlerTextHuxing, filterHandlerTextMore;
    private ImageView filterHandlerArrowQuyu, filterHandlerArrowPrice, filterHandlerArrowHuxing, filterHandlerArrowMore;
    private ConstraintLayout filterLayoutQuyu, filterLayoutPrice, filterLayoutHuxing, filterLayoutMore;
    private RecyclerView filterFlowQuyu, filterFlowPrice, filterFlowHuxing, filterFlowEstateType2More, filterFlowEstateFaceMore, filterFlowDecorationMore, filterFlowShareInfoMore, filterFlowPaymentMore;
    private Button filterBtnResetQuyu, filterBtnOkQuyu, filterBtnResetPrice, filterBtnOkPrice, filterBtnResetHuxing, filterBtnOkHuxing, filterBtnResetMore, filterBtnOkMore;
    private EditText filterTextPriceMin, filterTextPriceMax, filterTextMianjiMin, filterTextMianjiMax;
    private RoomTypeAdapter filterAdapterHuxing;
    private PaymentAdapter filterAdapterPaymentMore;
    private ShareInfoAdapter filterAdapterShareInfoMore;
    private DecorationAdapter filterAdapterDecorationMore;
    private EstateType2Adapter filterAdapterEstateType2More;
    private QuyuAdapter filterAdapterQuyu;
    private ArrayList<String> filterSelectedQuyu, filterSelectedHuxing, filterSelectedEstateType2More, filterSelectedDecorationMore, filterSelectedEstateFaceMore, filterSelectedShareInfoMore, filterSelectedPaymentMore;
    /**
     * Selected rent-price chip id, or "" when none; a non-empty id is a 1-based position in
     * RentPrice.getDefault(), as used in initFilterFlow.
     */
    private String filterSelectedPrice;
    /**
     * A value of -1 means no bound was entered; the filter gets -1 only to drop a bound it held.
     * Typed bounds are above zero, which the regex below guarantees.
     */
    private double filterPriceMin = -1, filterPriceMax = -1;
    /**
     * Area bounds follow the same -1 convention and the same regex check as the price bounds.
     */
    private double filterMianjiMin = -1, filterMianjiMax = -1;
    private TextView searchHint, clearFilter;
    private View searchTrigger;

    /**
     * Null until a home search, quick-search pick or doFilter first needs it; it is passed with
     * each page request and changed in place, so edits take effect at the next reload.
     */
    private EstateRentFilter filter = null;

    public ListActivity() {
        super(0);
        // Points at this ListActivity. Dialogs, alerts and adapters below read it.
        context = this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The launching Intent must carry extras, since getExtras() is used without a check;
        // getBoolean yields false when isMine is absent.
        Bundle options = getIntent().getExtras();
        isMine = options.getBoolean("isMine");
        // Defaults to "" so the isEmpty() check in prepare never meets a missing extra.
        fromHomeSearch = options.containsKey("search") ? options.getString("search") : "";
        setPrevActivity(options.getString("prevActivity"));
        setNeedBackPress();

        Util.navigationBarColor(this, ContextCompat.getColor(this, R.color.v2White));
        Util.statusBarColor(this, ContextCompat.getColor(this, R.color.v2White), true);

        setContentView(R.layout.rent_list);
        agentInfo = YixingAgentSP.getInstance(context).getAgentInfo();
        // prepare must run before init: it creates rows and listAdapter, which init's callback
        // writes into, and seeds filter from fromHomeSearch so the first request carries it.
        prepare();
        init();
    }

    /**
     * Applies manageMode to the screen and does nothing unless isMine. Entering closes any open
     * filter panel, swaps the search/filter group for the multi-select bar and turns the status
     * bar red; leaving restores the normal bar and white status bar and drops any ticked ids. The
     * adapter is told the mode last in both cases.
     */
    private void operate() {
        if (!isMine) {
            return;
        }

        if (manageMode) {
            toggleFilter("all", false);
            groupSearchFilter.setVisibility(View.GONE);
            myRentOperateGroupNormal.setVisibility(View.GONE);
            myRentOperateGroupMultiple.setVisibility(View.VISIBLE);
            Util.statusBarColor(this, ContextCompat.getColor(this, R.color.v2ColorPrimaryRed), false);
        } else {
            groupSearchFilter.setVisibility(View.VISIBLE);
            myRentOperateGroupNormal.setVisibility(View.VISIBLE);
            myRentOperateGroupMultiple.setVisibility(View.GONE);
            Util.statusBarColor(this, ContextCompat.getColor(this, R.color.v2White), true);
            manageSelectedIds.clear();
        }
        listAdapter.setManageMode(manageMode);
    }

    /**
     * Sends the ticked ids to removeInfo under the "rent" type. It is reached from the
     * confirmation dialog and re-checks manage mode and a non-empty selection at tap time. A
     * positive error number shows the server message and keeps the selection; otherwise the
     * selection is emptied and reload fetches page 1 again, with manage mode still on.
     */
    private void doDelete() {
        if (!manageMode) {
            return;
        }
        if (manageSelectedIds.size() == 0) {
            return;
        }
        requestHelper.removeInfo("rent", manageSelectedIds, new OnActionResultListener() {
            @Override
            public void setResult(JsonResult result) {
                if (result.getErrorNumber() > 0) {
                    BaseMessageLogger.showMessage(result.getErrorMessage());
                } else {
                    BaseMessageLogger.showMessage(R.string.v2_err_operate_success);
                    manageSelectedIds.clear();
                    reload();
                }
            }

            @Override
            public void onError(Exception e, int urlId) {
                processOnError(urlId, e);
            }

            // This overload shows nothing; only the urlId overload reports through processOnError.
            @Override
            public void onError(Exception e) {
            }
        });
    }

    /**
     * Same flow as doDelete but through refreshInfo; confirmManageAction has already refused a
     * selection containing a row whose getForward() is above 0.
     */
    private void doRefresh() {
        if (!manageMode) {
            return;
        }
        if (manageSelectedIds.size() == 0) {
            return;
        }
        requestHelper.refreshInfo("rent", manageSelectedIds, new OnActionResultListener() {
            @Override
            public void setResult(JsonResult result) {
                if (result.getErrorNumber() > 0) {
                    BaseMessageLogger.showMessage(result.getErrorMessage());
                } else {
                    BaseMessageLogger.showMessage(R.string.v2_err_operate_success);
                    manageSelectedIds.clear();
                    reload();
                }
            }

            @Override
            public void onError(Exception e, int urlId) {
                processOnError(urlId, e);
            }

            @Override
            public void onError(Exception e) {
            }
        });
    }

    /**
     * Gatekeeper for both manage buttons: only "delete" and "refresh" pass, and only in manage
     * mode. An empty selection gets an alert instead of a dialog. The dialog is non-cancelable, so
     * the user must pick yes, which runs the action, or cancel, which does nothing.
     */
    private void confirmManageAction(final String action) {
        if (!action.equals("delete") && !action.equals("refresh")) {
            return;
        }
        if (!manageMode) {
            return;
        }
        if (manageSelectedIds.size() == 0) {
            Util.alert(context, R.string.v2_err_switch_one_unless).show();
            return;
        }
        // For refresh, each ticked id is looked up in rows and the first matching row decides; if
        // its getForward() is above 0 the whole refresh is refused. Ids not found in rows pass
        // unchecked. Example: ids A and B ticked and row B has forward 1, so the alert shows and
        // nothing is sent.
        if (action.equals("refresh")) {
            for (String id : manageSelectedIds) {
                for (EstateForRent row : rows) {
                    if (id.equals(row.getId())) {
                        if (row.getForward() > 0) {
                            Util.alert(context, R.string.v2_err_is_forward2).show();
                            return;
                        }
                        break;
                    }
                }
            }
        }
        DialogInterface.OnClickListener confirmClickListener = (dialogInterface, i) -> {
            if (action.equals("delete")) {
                doDelete();
            }
            if (action.equals("refresh")) {
                doRefresh();
            }
        };
        DialogInterface.OnClickListener cancelLis = (dialogInterface, i) -> {
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.CommonDialog);
        if (action.equals("delete")) {
            builder.setMessage(R.string.Common_Delete_Confirm);
        }
        if (action.equals("refresh")) {
            builder.setMessage(R.string.Common_Refresh_Confirm);
        }
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.v2_common_yes, confirmClickListener);
        builder.setNegativeButton(R.string.v2_common_cancel, cancelLis);
        builder.show();
    }

    /**
     * Binds views and listeners in a fixed order: manage bar, the four filter panels, then search,
     * ending with initSearch and initList. Each selection list is created after its reset listener
     * is registered, which works because listeners run only on later taps.
     */
    private void prepare() {
        doBack = findViewById(R.id.doBack);
        doBackArrow = findViewById(R.id.doBackArrow);
        titleView = findViewById(R.id.rent_list_title);
        listRefreshLayout = findViewById(R.id.rent_list_refresh_layout);
        listRecyclerView = findViewById(R.id.rent_list_recycler_view);
        myOperate = findViewById(R.id.myRentOperateLayout);
        groupSearchFilter = findViewById(R.id.rent_list_group_search_filter);
        myRentOperateGroupNormal = findViewById(R.id.myRentOperateGroupNormal);
        myRentOperateGroupMultiple = findViewById(R.id.myRentOperateGroupMultiple);
        topManageCancel = findViewById(R.id.topManageCancel);
        topManageDelete = findViewById(R.id.topManageDelete);
        topManageRefresh = findViewById(R.id.topManageRefresh);

        // The screen starts in the browsing layout; operate() swaps these groups later.
        groupSearchFilter.setVisibility(View.VISIBLE);
        myRentOperateGroupNormal.setVisibility(View.VISIBLE);
        myRentOperateGroupMultiple.setVisibility(View.GONE);
        topManageDelete.setOnClickListener((view) -> confirmManageAction("delete"));
        topManageRefresh.setOnClickListener((view) -> confirmManageAction("refresh"));

        manageSelectedIds = new ArrayList<>();

        if (isMine) {
            titleView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            titleView.setPadding(Util.dp2px(context, 80), 0, 0, 0);
            myOperate.setVisibility(View.VISIBLE);

            ImageView doAddRentIcon = findViewById(R.id.doAddRentIcon);
            TextView doAddRent = findViewById(R.id.doAddRent);
            View.OnClickListener doAddRentListener = v -> {
                Bundle option = new Bundle();
                // sid "0" together with the FOR_RENT_ADD request code marks a new listing; the
                // result handler in initList matches that same code to insert the returned row at
                // the top.
                option.putString("sid", "0");
                to(FormActivity.class, option, FormType.FOR_RENT_ADD);
            };
            doAddRentIcon.setOnClickListener(doAddRentListener);
            doAddRent.setOnClickListener(doAddRentListener);

            ImageView doManageRentIcon = findViewById(R.id.doManageRentIcon);
            TextView doManageRent = findViewById(R.id.doManageRent);
            View.OnClickListener doManageRentListener = v -> {
                manageMode = true;
                operate();
            };
            doManageRentIcon.setOnClickListener(doManageRentListener);
            doManageRent.setOnClickListener(doManageRentListener);
            // Cancel is wired only for own listings, the only case in which operate() changes the
            // screen.
            topManageCancel.setOnClickListener((view) -> {
                manageMode = false;
                operate();
            });
        } else {
            titleView.setGravity(Gravity.CENTER);
            titleView.setPadding(0, 0, 0, 0);
            myOperate.setVisibility(View.GONE);
            manageMode = false;
        }

        View.OnClickListener backListener = (View v) -> {
            onBackPressed();
        };
        doBack.setOnClickListener(backListener);
        doBackArrow.setOnClickListener(backListener);

        filterHandlerTextQuyu = findViewById(R.id.rent_list_filter_quyu);
        filterHandlerArrowQuyu = findViewById(R.id.rent_list_filter_quyu_arrow);
        filterLayoutQuyu = findViewById(R.id.building_list_filter_panel_quyu);
        filterFlowQuyu = findViewById(R.id.building_list_filter_flow_quyu);
        filterBtnResetQuyu = findViewById(R.id.building_list_filter_btn_reset_quyu);
        filterBtnOkQuyu = findViewById(R.id.building_list_filter_btn_ok_quyu);
        // Text and caret both open the quyu panel and close the others; a tap on the panel's own
        // background closes it.
        filterHandlerTextQuyu.setOnClickListener((View view) -> toggleFilter("quyu", true));
        filterHandlerArrowQuyu.setOnClickListener((View view) -> toggleFilter("quyu", true));
        filterLayoutQuyu.setOnClickListener((View view) -> toggleFilter("quyu", false));
        filterBtnResetQuyu.setOnClickListener((View view) -> {
            // Nothing to clear until a chip was picked. filterSelectedQuyu becomes non-empty only
            // through the adapter's click callback or doFilter, so the adapter exists whenever
            // this check passes.
            if (filterSelectedQuyu.size() == 0) {
                return;
            }
            filterAdapterQuyu.clear();
            filterSelectedQuyu.clear();
        });
        // Visitors are sent to RegistActivity instead of applying the filter.
        if (agentInfo.isVisitor()) {
            filterBtnOkQuyu.setOnClickListener((View view) -> to(RegistActivity.class));
        } else {
            filterBtnOkQuyu.setOnClickListener((View view) -> doFilter());
        }
        filterSelectedQuyu = new ArrayList<>();

        filterHandlerTextPrice = findViewById(R.id.rent_list_filter_price);
        filterHandlerArrowPrice = findViewById(R.id.rent_list_filter_price_arrow);
        filterLayoutPrice = findViewById(R.id.rent_list_filter_panel_price);
        filterFlowPrice = findViewById(R.id.rent_list_filter_flow_price);
        filterTextPriceMin = findViewById(R.id.rent_list_filter_price_min);
        filterTextPriceMax = findViewById(R.id.rent_list_filter_price_max);
        filterBtnResetPrice = findViewById(R.id.rent_list_filter_btn_reset_price);
        filterBtnOkPrice = findViewById(R.id.rent_list_filter_btn_ok_price);
        filterHandlerTextPrice.setOnClickListener((View view) -> toggleFilter("price", true));
        filterHandlerArrowPrice.setOnClickListener((View view) -> toggleFilter("price", true));
        filterLayoutPrice.setOnClickListener((View view) -> toggleFilter("price", false));
        // Unlike the chip resets, the price reset also drops the bounds from an existing filter at
        // once, though the list is reloaded only by a later doFilter or reload.
        filterBtnResetPrice.setOnClickListener((View view) -> {
            // filterSelectedPrice is set only by the price adapter's click callback, so a
            // non-empty value means the adapter exists.
            if (!filterSelectedPrice.isEmpty()) {
                filterAdapterPrice.clear();
                filterSelectedPrice = "";
            }
            filterTextPriceMin.setText("");
            filterTextPriceMax.setText("");
            filterPriceMin = -1;
            filterPriceMax = -1;
            if (filter != null) {
                filter.setPriceMin(-1);
                filter.setPriceMax(-1);
            }
        });
        if (agentInfo.isVisitor()) {
            filterBtnOkPrice.setOnClickListener((View view) -> to(RegistActivity.class));
        } else {
            filterBtnOkPrice.setOnClickListener((View view) -> doFilter());
        }
        // Starts as "" rather than null, since the price reset listener calls isEmpty() on it.
        filterSelectedPrice = "";

        filterHandlerTextHuxing = findViewById(R.id.rent_list_filter_huxing);
        filterHandlerArrowHuxing = findViewById(R.id.rent_list_filter_huxing_arrow);
        filterLayoutHuxing = findViewById(R.id.building_list_filter_panel_huxing);
        filterFlowHuxing = findViewById(R.id.building_list_filter_flow_huxing);
        filterBtnResetHuxing = findViewById(R.id.building_list_filter_btn_reset_huxing);
        filterBtnOkHuxing = findViewById(R.id.building_list_filter_btn_ok_huxing);
        filterHandlerTextHuxing.setOnClickListener((View view) -> toggleFilter("huxing", true));
        filterHandlerArrowHuxing.setOnClickListener((View view) -> toggleFilter("huxing", true));
        filterLayoutHuxing.setOnClickListener((View view) -> toggleFilter("huxing", false));
        filterBtnResetHuxing.setOnClickListener((View view) -> {
            if (filterSelectedHuxing.size() == 0) {
                return;
            }
            filterAdapterHuxing.clear();
            filterSelectedHuxing.clear();
        });
        if (agentInfo.isVisitor()) {
            filterBtnOkHuxing.setOnClickListener((View view) -> to(RegistActivity.class));
        } else {
            filterBtnOkHuxing.setOnClickListener((View view) -> doFilter());
        }
        filterSelectedHuxing = new ArrayList<>();

        filterHandlerTextMore = findViewById(R.id.rent_list_filter_more);
        filterHandlerArrowMore = findViewById(R.id.rent_list_filter_more_arrow);
        filterLayoutMore = findViewById(R.id.rent_list_filter_panel_more);
        filterTextMianjiMin = findViewById(R.id.rent_list_filter_mianji_min);
        filterTextMianjiMax = findViewById(R.id.rent_list_filter_mianji_max);
        filterFlowDecorationMore = findViewById(R.id.rent_list_filter_flow_more_list1);
        filterFlowEstateType2More = findViewById(R.id.rent_list_filter_flow_more_list2);
        filterFlowEstateFaceMore = findViewById(R.id.rent_list_filter_flow_more_list3);
        filterFlowShareInfoMore = findViewById(R.id.rent_list_filter_flow_more_list4);
        filterFlowPaymentMore = findViewById(R.id.rent_list_filter_flow_more_list5);
        filterBtnResetMore = findViewById(R.id.rent_list_filter_btn_reset_more);
        filterBtnOkMore = findViewById(R.id.rent_list_filter_btn_ok_more);
        filterHandlerTextMore.setOnClickListener((View view) -> toggleFilter("more", true));
        filterHandlerArrowMore.setOnClickListener((View view) -> toggleFilter("more", true));
        filterLayoutMore.setOnClickListener((View view) -> toggleFilter("more", false));
        // The area fields and bounds are always cleared. Each chip group is cleared only if
        // something is selected.
        filterBtnResetMore.setOnClickListener((View view) -> {
            filterTextMianjiMin.setText("");
            filterTextMianjiMax.setText("");
            filterMianjiMin = -1;
            filterMianjiMax = -1;
            if (filter != null) {
                filter.setMianjiMin(-1);
                filter.setMianjiMax(-1);
            }
            if (filterSelectedDecorationMore.size() > 0) {
                filterAdapterDecorationMore.clear();
                filterSelectedDecorationMore.clear();
            }
            if (filterSelectedEstateType2More.size() > 0) {
                filterAdapterEstateType2More.clear();
                filterSelectedEstateType2More.clear();
            }
            if (filterSelectedEstateFaceMore.size() > 0) {
                filterAdapterEstateFaceMore.clear();
                filterSelectedEstateFaceMore.clear();
            }
            if (filterSelectedShareInfoMore.size() > 0) {
                filterAdapterShareInfoMore.clear();
                filterSelectedShareInfoMore.clear();
            }
            if (filterSelectedPaymentMore.size() > 0) {
                filterAdapterPaymentMore.clear();
                filterSelectedPaymentMore.clear();
            }
        });
        if (agentInfo.isVisitor()) {
            filterBtnOkMore.setOnClickListener((View view) -> to(RegistActivity.class));
        } else {
            filterBtnOkMore.setOnClickListener((View view) -> doFilter());
        }
        filterSelectedDecorationMore = new ArrayList<>();
        filterSelectedEstateType2More = new ArrayList<>();
        filterSelectedEstateFaceMore = new ArrayList<>();
        filterSelectedShareInfoMore = new ArrayList<>();
        filterSelectedPaymentMore = new ArrayList<>();

        search = findViewById(R.id.search_content_layout);
        searchTrigger = findViewById(R.id.rent_list_search_bg);
        searchHint = findViewById(R.id.rent_list_search_hint);
        clearFilter = findViewById(R.id.rent_list_filter_clear);

        // Visitors are redirected, so clearFilter is only reached by registered users.
        if (agentInfo.isVisitor()) {
            clearFilter.setOnClickListener((View view) -> to(RegistActivity.class));
        } else {
            clearFilter.setOnClickListener((View view) -> clearFilter());
        }

        // 处理从首页搜索过来的
        if (!fromHomeSearch.isEmpty()) {
            // Seeding here, before onCreate calls init(), makes the very first page request carry
            // the home search; the search hint keeps its default text.
            if (filter == null) {
                filter = new EstateRentFilter();
            }
            filter.setSearch(fromHomeSearch);
        }

        // Run last because both need the views and agentInfo bound above; initList creates rows
        // and listAdapter, which operate and init use.
        initSearch();
        initList();
    }

    /**
     * For visitors only the trigger is wired, to RegistActivity, and no search listeners are
     * attached. Otherwise each text change runs a quick search whose results replace the
     * suggestion list, and picking a suggestion writes it into filter.setSearch and reloads the
     * list.
     */
    private void initSearch() {
        if (agentInfo.isVisitor()) {
            searchTrigger.setOnClickListener((view) -> to(RegistActivity.class));
            return;
        }

        Search.OnTextAfterChangedListener onTextAfterChangedListener = new Search.OnTextAfterChangedListener() {
            ListActivity self = ListActivity.this;

            @Override
            public void onTextAfterChanged(Editable s) {
                // Empty text and text longer than 32 characters send no request and leave the
                // current suggestions in place; pasting a 40-character string, for example, does
                // nothing.
                if (s.length() < 1 || s.length() > 32) {
                    return;
                }
                // Each accepted text change sends its own request, and each response replaces the
                // list, so the suggestions shown are from whichever response arrives last.
                self.requestHelper.getQuickSearch("rent", self.isMine, s.toString(), new OnActionResultListener() {
                    @Override
                    public void setResult(JsonResult result) {
                        GetEstateForRentResult ret = (GetEstateForRentResult) result;
                        int total = ret.getTotal();
                        ArrayList<EstateForRent> resultList = ret.getEstateForRentList();

                        // The first entry, id "0", embeds the typed text and the server's total
                        // count and stands for a search on the raw text; the rest are one per
                        // returned row, keyed by row id.
                        ArrayList<Search.Info> list = new ArrayList<>();
                        String pre = "\u76f4\u63a5\u641c \u201c" + s.toString() + "\u201d \u67e5\u770b\u5168\u90e8 " + total + " \u4e2a\u7ed3\u679c...";
                        list.add(new Search.Info("0", pre));
                        for (EstateForRent row : resultList) {
                            String id = row.getId();
                            String title = row.getTitle();
                            list.add(new Search.Info(id, title));
                        }
                        // A new adapter is built for each response, so its click handler is
                        // registered again each time.
                        self.searchAdapter = new Search.Adapter(context, list);
                        self.search.refreshList(self.searchAdapter);
                        self.searchAdapter.setOnItemClick((view, id, title, position) -> {
                            Util.closeKeyboard(context);
                            self.search.hide();
                            if (self.filter == null) {
                                self.filter = new EstateRentFilter();
                            }
                            // Id "0" searches the typed text; any other pick searches by that
                            // listing's title, not its id, and shows the title in the hint.
                            if (id.equals("0")) {
                                self.searchHint.setText(s.toString());
                                self.filter.setSearch(s.toString());
                            } else {
                                self.searchHint.setText(title);
                                self.filter.setSearch(title);
                            }
                            self.reload();
                        });
                    }

                    @Override
                    public void onError(Exception e, int urlId) {
                        processOnError(urlId, e);
                    }

                    @Override
                    public void onError(Exception e) {
                    }
                });
            }
        };

        Search.OnCancelSearchListener onCancelSearchListener = () -> {
            Util.closeKeyboard(context);
            searchHint.setText(R.string.v2_home_top_search);
            search.clearList();
            // Cancelling drops the search text and keeps the other criteria. It reloads only if a
            // filter had been created.
            if (filter != null) {
                filter.setSearch("");
                reload();
            }
        };

        ChipsLayoutManager layoutManager = getChipsLayoutManager();
        search.setLayoutManager(layoutManager);
        search.setOnTextAfterChangedListener(onTextAfterChangedListener);
        search.setOnCancelSearchListener(onCancelSearchListener);
        searchTrigger.setOnClickListener((view) -> {
            Util.closeKeyboard(context);
            search.show();
        });
    }

    /**
     * The spinner is stopped and panels are closed first, then the list is reset to page 1 and
     * emptied. hasMore and isLoading are reset before init(), which would otherwise return at
     * once, and a response to an earlier request is then ignored.
     */
    private void reload() {
        if (listRefreshLayout.isRefreshing()) {
            listRefreshLayout.setRefreshing(false);
        }
        toggleFilter("all", false);
        page = 1;
        rows.clear();
        listAdapter.notifyDataSetChanged();
        hasMore = true;
        isLoading = false;
        // Example: a request was sent under generation 2; a swipe refresh raises it to 3, so when
        // the old response arrives its captured 2 no longer matches and its rows are not appended
        // to the fresh list.
        loadGeneration++;
        init();
    }

    /**
     * Requests the next page for the current isMine and filter. onCreate, the bottom-scroll
     * listener and reload call it, and the guard makes repeat calls harmless while a request is in
     * flight or after the last page.
     */
    private void init() {
        if (isLoading || !hasMore) {
            return;
        }
        if (requestHelper == null) {
            requestHelper = new RequestHelper(this);
        }
        isLoading = true;
        // Captured so the callbacks can tell whether a reload happened after this request was
        // sent.
        final int generation = loadGeneration;

        requestHelper.getRentList(isMine, page, new OnActionResultListener() {
            ListActivity self = ListActivity.this;

            @Override
            public void setResult(JsonResult result) {
                if (generation != self.loadGeneration) {
                    return;
                }
                GetEstateForRentResult ret = (GetEstateForRentResult) result;
                ArrayList<EstateForRent> resultList = ret.getEstateForRentList();
                // New rows are appended after the current ones and only that range is notified.
                // Example: 20 rows shown and 10 returned gives notifyItemRangeInserted(20, 10) and
                // page goes up by one; an empty result leaves page unchanged, but hasMore is still
                // taken from the response.
                int preSize = self.rows.size();
                int resultSize = resultList.size();
                self.hasMore = ret.isHasMore();
                if (resultSize > 0) {
                    self.rows.addAll(resultList);
                    self.listAdapter.notifyItemRangeInserted(preSize, resultSize);
                    self.page++;
                }
                self.isLoading = false;
            }

            @Override
            public void onError(Exception e, int urlId) {
                // A stale failure must not clear isLoading, which now belongs to the newer
                // request; clearing it could let a scroll start a duplicate load. The error is
                // still reported.
                if (generation == self.loadGeneration) {
                    self.isLoading = false;
                }
                processOnError(urlId, e);
            }

            @Override
            public void onError(Exception e) {
                // This overload only unlocks loading; no message is shown.
                if (generation == self.loadGeneration) {
                    self.isLoading = false;
                }
            }
        }, filter);
    }

    /**
     * Sets up the vertical list, its adapter, swipe refresh and bottom-of-list paging, and for own
     * listings the handler that merges FormActivity results into rows.
     */
    private void initList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(ListActivity.this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        listRecyclerView.setLayoutManager(layoutManager);
        rows = new ArrayList<>();
        // Keeps manageSelectedIds free of duplicates: ticking an id already present or unticking
        // one that is absent changes nothing.
        CheckboxClickListener checkboxClickListener = (view, sid, isChecked) -> {
            int index = manageSelectedIds.indexOf(sid);
            if (isChecked) {
                if (index < 0) {
                    manageSelectedIds.add(sid);
                }
            } else {
                if (index >= 0) {
                    manageSelectedIds.remove(index);
                }
            }
        };
        // A long press enters manage mode; operate() changes the screen only for own listings.
        ItemLongClickListener itemLongClickListener = (view, sid, position) -> {
            manageMode = true;
            operate();
        };
        if (agentInfo.isVisitor()) {
            // Visitors get an adapter with no long-press or checkbox callbacks, so they cannot
            // fill manageSelectedIds.
            listAdapter = new ListAdapter(ListActivity.this, rows, true);
        } else {
            listAdapter = new ListAdapter(ListActivity.this, rows, isMine, itemLongClickListener, checkboxClickListener);
        }
        listRecyclerView.setAdapter(listAdapter);
        listRefreshLayout.setOnRefreshListener(this::reload);
        listRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            ListActivity self = ListActivity.this;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // canScrollVertically(1) is false once the list cannot move further down, so the
                // next page loads when a scroll settles at the bottom; the checks below repeat
                // init()'s own guard.
                if (!recyclerView.canScrollVertically(1)) {
                    if (!self.hasMore) {
                        return;
                    }
                    // 正在获取数据，也不再触发
                    if (self.isLoading) {
                        return;
                    }
                    self.init();
                }
            }
        });
        // The result handler is only needed for own listings, since only they open FormActivity
        // from here.
        if (!isMine) {
            return;
        }

        // FormActivity返回，处理数据
        setOnActivityResultListener((requestCode, resultCode, data) -> {
            // Only RESULT_OK returns are used; their extras must hold the listing as JSON under
            // FOR_RENT_DATA_KEY. Malformed JSON is swallowed and, like a null result, changes
            // nothing.
            if (resultCode != RESULT_OK) {
                return;
            }
            Bundle retData = data.getExtras();
            String affect = retData.getString(FormType.FOR_RENT_DATA_KEY);
            HouseRent houseRent = null;
            try {
                houseRent = new Gson().fromJson(affect, HouseRent.class);
            } catch (Exception ignore) {
            }
            if (houseRent == null) {
                return;
            }
            EstateForRent row = null;
            int index = -1;
            // Add builds a fresh row with the returned sid for position 0; edit finds the existing
            // row by sid with a linear scan. An edit for a sid not currently loaded, or any other
            // request code, leaves the list alone.
            if (requestCode == FormType.FOR_RENT_ADD) {
                row = new EstateForRent();
                row.setId(houseRent.getSid());
                index = 0;
            }
            if (requestCode == FormType.FOR_RENT_EDIT) {
                String sid = houseRent.getSid();
                for (int i = 0, leng = rows.size(); i < leng; i++) {
                    if (sid.equals(rows.get(i).getId())) {
                        row = rows.get(i);
                        index = i;
                        break;
                    }
                }
            }
            if (row == null || index < 0) {
                return;
            }
            // price, room, hall and toilet must be numeric strings, since they go through
            // Double.parseDouble and Integer.parseInt.
            double price = Double.parseDouble(houseRent.getPrice());
            row.setTitle(houseRent.getTitle());
            row.setAreaname(houseRent.getAreaName());
            row.setAreaid(houseRent.getAreaId());
            row.setHousename(houseRent.getHouseName());
            row.setHouseid(houseRent.getHouseId());
            row.setTotalPrice(price);
            row.setRoomCount(Integer.parseInt(houseRent.getRoom()));
            row.setHallCount(Integer.parseInt(houseRent.getHall()));
            row.setToiletCount(Integer.parseInt(houseRent.getToilet()));
            row.setHouseearm(houseRent.getHouseearm());
            row.setZhuanxiuname(houseRent.getZhuangxiuName());
            row.setZhuanxiu(houseRent.getZhuangxiu());
            row.setThumb(houseRent.getCover());
            // An added row goes to the top and the list scrolls there; an empty list gets
            // notifyDataSetChanged instead of an insert notification.
            if (requestCode == FormType.FOR_RENT_ADD) {
                if (rows.isEmpty()) {
                    rows.add(row);
                    listAdapter.notifyDataSetChanged();
                } else {
                    rows.add(index, row);
                    listAdapter.notifyItemInserted(index);
                }
                listRecyclerView.scrollToPosition(0);
            }
            if (requestCode == FormType.FOR_RENT_EDIT) {
                // The edited row is the same object stored in rows, so setting its fields above
                // and rebinding this position is enough; the null payload asks for a full rebind.
                listAdapter.notifyItemChanged(index, null);
            }
        });
    }

    /**
     * Opens or closes one of the four filter panels by name, colouring its text and caret red when
     * open and black/grey when closed. Opening a panel closes the other three through calls with
     * on=false, which do not recurse further. "all" closes every panel and returns before any chip
     * setup. Example: toggleFilter("price", true) shows the price panel, hides quyu, huxing and
     * more, then calls initFilterFlow("price").
     */
    private void toggleFilter(String filterName, boolean on) {
        int visibility = on ? View.VISIBLE : View.GONE;
        int textHighlightColor = getResColor(on ? R.color.v2ColorPrimaryRed : R.color.v2ColorPrimaryBlack);
        int arrow = on ? R.drawable.v2_caret_down_red : R.drawable.v2_caret_down_grey;
        if (filterName.equals("quyu")) {
            filterLayoutQuyu.setVisibility(visibility);
            filterHandlerTextQuyu.setTextColor(textHighlightColor);
            filterHandlerArrowQuyu.setImageResource(arrow);
            if (on) {
                toggleFilter("price", false);
                toggleFilter("huxing", false);
                toggleFilter("more", false);
            }
        }

        if (filterName.equals("price")) {
            filterLayoutPrice.setVisibility(visibility);
            filterHandlerTextPrice.setTextColor(textHighlightColor);
            filterHandlerArrowPrice.setImageResource(arrow);
            if (on) {
                toggleFilter("quyu", false);
                toggleFilter("huxing", false);
                toggleFilter("more", false);
            }
        }

        if (filterName.equals("huxing")) {
            filterLayoutHuxing.setVisibility(visibility);
            filterHandlerTextHuxing.setTextColor(textHighlightColor);
            filterHandlerArrowHuxing.setImageResource(arrow);
            if (on) {
                toggleFilter("quyu", false);
                toggleFilter("price", false);
                toggleFilter("more", false);
            }
        }

        if (filterName.equals("more")) {
            filterLayoutMore.setVisibility(visibility);
            filterHandlerTextMore.setTextColor(textHighlightColor);
            filterHandlerArrowMore.setImageResource(arrow);
            if (on) {
                toggleFilter("quyu", false);
                toggleFilter("price", false);
                toggleFilter("huxing", false);
            }
        }

        if (filterName.equals("all")) {
            this.toggleFilter("quyu", false);
            this.toggleFilter("price", false);
            this.toggleFilter("huxing", false);
            this.toggleFilter("more", false);
            return;
        }

        // Chips are built only when a panel opens, so the dictionary is first needed when a user
        // opens a filter.
        if (on) {
            this.initFilterFlow(filterName);
        }
    }

    /**
     * Builds the chip adapters behind a panel on first open, or again when an adapter reports
     * isCreated() false; otherwise existing adapters and their selections are kept. The cached
     * dictionary must be present first. Multi-select panels store the adapter's selectedIds list
     * in the matching filterSelected field on each tap.
     */
    private void initFilterFlow(String target) {
        DictionarySP dictionarySP = DictionarySP.getInstance((BaseActivity) context, "DictionarySP");
        ArrayList data;
        // 如果没有Dictionary，先去获取
        data = dictionarySP.getList("Area");
        // The Area list serves as the marker for the whole dictionary: when it is missing the
        // dictionary is fetched and this method retries with the same target on success. Even the
        // price panel, whose chips do not come from the dictionary, waits for it.
        if (data == null) {
            new RequestHelper(this).getDictionary(new OnActionResultListener() {
                @Override
                public void setResult(JsonResult result) {
                    initFilterFlow(target);
                }

                @Override
                public void onError(Exception e, int urlId) {
                    processOnError(urlId, e);
                }

                @Override
                public void onError(Exception e) {
                }
            });
            return;
        }
        ChipsLayoutManager layoutManager;

        if (target.equals("quyu")) {
            if (filterAdapterQuyu == null || !filterAdapterQuyu.isCreated()) {
                data = dictionarySP.getList("Area");
                layoutManager = getChipsLayoutManager();
                filterFlowQuyu.setLayoutManager(layoutManager);
                filterAdapterQuyu = new QuyuAdapter(context, data);
                filterFlowQuyu.setAdapter(filterAdapterQuyu);
                filterAdapterQuyu.setOnItemClick(new ItemClickInterface() {
                    @Override
                    public void onItemClick(View view, String sid, String title) {
                    }

                    @Override
                    public void onItemClick(View view, String sid, ArrayList<String> selectedIds) {
                        filterSelectedQuyu = selectedIds;
                    }
                });
            }
        }
        if (target.equals("price")) {
            if (filterAdapterPrice == null || !filterAdapterPrice.isCreated()) {
                // Price chips come from the fixed RentPrice.getDefault() list and are
                // single-select.
                final ArrayList<RentPrice> rentPrices = RentPrice.getDefault();
                layoutManager = getChipsLayoutManager();
                filterFlowPrice.setLayoutManager(layoutManager);
                filterAdapterPrice = new RentPriceAdapter(context, rentPrices);
                filterFlowPrice.setAdapter(filterAdapterPrice);
                filterAdapterPrice.setOnItemClick(new ItemClickInterface() {
                    @Override
                    public void onItemClick(View view, String sid, String title) {
                        filterSelectedPrice = filterAdapterPrice.getSelectedId();
                        // The selected id is a 1-based position: id "2" reads rentPrices.get(1).
                        // Its bounds go into the min/max boxes, which is how a chip reaches the
                        // filter, since doFilter re-reads those boxes rather than the chip.
                        RentPrice rentPrice = rentPrices.get(Integer.parseInt(filterSelectedPrice) - 1);
                        filterPriceMin = rentPrice.getMinPrice();
                        filterPriceMax = rentPrice.getMaxPrice();
                        filterTextPriceMin.setText(Util.doubleToString(filterPriceMin));
                        filterTextPriceMax.setText(Util.doubleToString(filterPriceMax));
                    }

                    @Override
                    public void onItemClick(View view, String sid, ArrayList<String> selectedIds) {
                    }
                });
            }
        }
        if (target.equals("huxing")) {
            if (filterAdapterHuxing == null || !filterAdapterHuxing.isCreated()) {
                data = dictionarySP.getList("RoomType");
                layoutManager = getChipsLayoutManager();
                filterFlowHuxing.setLayoutManager(layoutManager);
                filterAdapterHuxing = new RoomTypeAdapter(context, data);
                filterFlowHuxing.setAdapter(filterAdapterHuxing);
                filterAdapterHuxing.setOnItemClick(new ItemClickInterface() {
                    @Override
                    public void onItemClick(View view, String sid, String title) {
                    }

                    @Override
                    public void onItemClick(View view, String sid, ArrayList<String> selectedIds) {
                        filterSelectedHuxing = selectedIds;
                    }
                });
            }
        }
        // The "more" panel holds five independent chip groups, each fed from its own dictionary
        // list and each built only if its adapter is missing or not created.
        if (target.equals("more")) {
            if (filterAdapterDecorationMore == null || !filterAdapterDecorationMore.isCreated()) {
                data = dictionarySP.getList("Decoration");
                layoutManager = getChipsLayoutManager();
                filterFlowDecorationMore.setLayoutManager(layoutManager);
                filterAdapterDecorationMore = new DecorationAdapter(context, data);
                filterFlowDecorationMore.setAdapter(filterAdapterDecorationMore);
                filterAdapterDecorationMore.setOnItemClick(new ItemClickInterface() {
                    @Override
                    public void onItemClick(View view, String sid, String title) {
                    }

                    @Override
                    public void onItemClick(View view, String sid, ArrayList<String> selectedIds) {
                        filterSelectedDecorationMore = selectedIds;
                    }
                });
            }

            if (filterAdapterEstateType2More == null || !filterAdapterEstateType2More.isCreated()) {
                data = dictionarySP.getList("EstateType2");
                layoutManager = getChipsLayoutManager();
                filterFlowEstateType2More.setLayoutManager(layoutManager);
                filterAdapterEstateType2More = new EstateType2Adapter(context, data);
                filterFlowEstateType2More.setAdapter(filterAdapterEstateType2More);
                filterAdapterEstateType2More.setOnItemClick(new ItemClickInterface() {
                    @Override
                    public void onItemClick(View view, String sid, String title) {
                    }

                    @Override
                    public void onItemClick(View view, String sid, ArrayList<String> selectedIds) {
                        filterSelectedEstateType2More = selectedIds;
                    }
                });
            }

            if (filterAdapterEstateFaceMore == null || !filterAdapterEstateFaceMore.isCreated()) {
                data = dictionarySP.getList("EstateFace");
                layoutManager = getChipsLayoutManager();
                filterFlowEstateFaceMore.setLayoutManager(layoutManager);
                filterAdapterEstateFaceMore = new EstateFaceAdapter(context, data);
                filterFlowEstateFaceMore.setAdapter(filterAdapterEstateFaceMore);
                filterAdapterEstateFaceMore.setOnItemClick(new ItemClickInterface() {
                    @Override
                    public void onItemClick(View view, String sid, String title) {
                    }

                    @Override
                    public void onItemClick(View view, String sid, ArrayList<String> selectedIds) {
                        filterSelectedEstateFaceMore = selectedIds;
                    }
                });
            }

            if (filterAdapterShareInfoMore == null || !filterAdapterShareInfoMore.isCreated()) {
                data = dictionarySP.getList("ShareInfo");
                layoutManager = getChipsLayoutManager();
                filterFlowShareInfoMore.setLayoutManager(layoutManager);
                filterAdapterShareInfoMore = new ShareInfoAdapter(context, data);
                filterFlowShareInfoMore.setAdapter(filterAdapterShareInfoMore);
                filterAdapterShareInfoMore.setOnItemClick(new ItemClickInterface() {
                    @Override
                    public void onItemClick(View view, String sid, String title) {
                    }

                    @Override
                    public void onItemClick(View view, String sid, ArrayList<String> selectedIds) {
                        filterSelectedShareInfoMore = selectedIds;
                    }
                });
            }

            if (filterAdapterPaymentMore == null || !filterAdapterPaymentMore.isCreated()) {
                data = dictionarySP.getList("Payment");
                layoutManager = getChipsLayoutManager();
                filterFlowPaymentMore.setLayoutManager(layoutManager);
                filterAdapterPaymentMore = new PaymentAdapter(context, data);
                filterFlowPaymentMore.setAdapter(filterAdapterPaymentMore);
                filterAdapterPaymentMore.setOnItemClick(new ItemClickInterface() {
                    @Override
                    public void onItemClick(View view, String sid, String title) {
                    }

                    @Override
                    public void onItemClick(View view, String sid, ArrayList<String> selectedIds) {
                        filterSelectedPaymentMore = selectedIds;
                    }
                });
            }
        }
    }

    /**
     * Applies all panels at once: chip selections first, then the price and area text bounds, each
     * validated before it is written. A validation failure alerts, focuses the bad field and
     * returns with panels open and no reload, but anything already written to filter before that
     * point stays there. On success all panels close, and the list reloads only if
     * filter.isFilter() reports some criterion.
     */
    private void doFilter() {
        if (filter == null) {
            filter = new EstateRentFilter();
        }

        // Only non-empty selections are written into the filter. The filter holds the adapter's
        // own list, so unticking every chip empties it there too.
        if (filterAdapterQuyu != null) {
            // Selections are re-read from each adapter at apply time rather than taken from the
            // fields the click callbacks set.
            filterSelectedQuyu = filterAdapterQuyu.getSelectedIds();
            if (filterSelectedQuyu.size() > 0) {
                filter.setQuyu(filterSelectedQuyu);
            }
        }

        if (filterAdapterHuxing != null) {
            filterSelectedHuxing = filterAdapterHuxing.getSelectedIds();
            if (filterSelectedHuxing.size() > 0) {
                filter.setRoomType(filterSelectedHuxing);
            }
        }

        // The "more" adapters are all built in the same pass of initFilterFlow, so a non-null
        // EstateType2 adapter means Decoration, Face, ShareInfo and Payment are set too.
        if (filterAdapterEstateType2More != null) {
            filterSelectedDecorationMore = filterAdapterDecorationMore.getSelectedIds();
            if (filterSelectedDecorationMore.size() > 0) {
                filter.setDecoration(filterSelectedDecorationMore);
            }
            filterSelectedEstateType2More = filterAdapterEstateType2More.getSelectedIds();
            filterSelectedEstateFaceMore = filterAdapterEstateFaceMore.getSelectedIds();
            filterSelectedShareInfoMore = filterAdapterShareInfoMore.getSelectedIds();
            filterSelectedPaymentMore = filterAdapterPaymentMore.getSelectedIds();
            if (filterSelectedEstateType2More.size() > 0) {
                filter.setEstateType(filterSelectedEstateType2More);
            }
            if (filterSelectedEstateFaceMore.size() > 0) {
                filter.setEstateFace(filterSelectedEstateFaceMore);
            }
            if (filterSelectedShareInfoMore.size() > 0) {
                filter.setRentType(filterSelectedShareInfoMore);
            }
            if (filterSelectedPaymentMore.size() > 0) {
                filter.setPaymentType(filterSelectedPaymentMore);
            }
        }

        String m1Str = filterTextPriceMin.getText().toString();
        String m2Str = filterTextPriceMax.getText().toString();
        filterPriceMin = filterPriceMax = -1;
        if (!m1Str.isEmpty()) {
            // A bound must be a positive decimal with no leading zero and at most two decimals:
            // "1500" and "12.5" pass, while "0.5", "012", "1." and "1.234" are rejected.
            if (!Pattern.matches("^[1-9]\\d*(\\.[0-9]{1,2})?$", m1Str)) {
                filterTextPriceMin.requestFocus();
                Util.alert(context, R.string.Info_Error_PriceFormat).show();
                return;
            } else {
                filterPriceMin = Double.parseDouble(m1Str);
            }
        }
        if (!m2Str.isEmpty()) {
            if (!Pattern.matches("^[1-9]\\d*(\\.[0-9]{1,2})?$", m2Str)) {
                filterTextPriceMax.requestFocus();
                Util.alert(context, R.string.Info_Error_PriceFormat).show();
                return;
            } else {
                filterPriceMax = Double.parseDouble(m2Str);
            }
        }

        // The range check applies only when both bounds are present; a min equal to or above the
        // max is refused, e.g. 3000 to 2000 or 2000 to 2000, while a single bound is accepted.
        if (filterPriceMin > 0 && filterPriceMax > 0) {
            if (filterPriceMin >= filterPriceMax) {
                Util.alert(context, R.string.Info_Error_PriceRange).show();
                return;
            }
        }

        // An emptied box leaves the local bound at -1, which is then written through, so clearing
        // a field drops that bound from the filter.
        if (filterPriceMin != filter.getPriceMin()) {
            filter.setPriceMin(filterPriceMin);
        }

        if (filterPriceMax != filter.getPriceMax()) {
            filter.setPriceMax(filterPriceMax);
        }

        // Area bounds are checked after the price bounds were already written, so a bad area entry
        // leaves a valid new price range in filter without reloading.
        m1Str = filterTextMianjiMin.getText().toString();
        m2Str = filterTextMianjiMax.getText().toString();
        filterMianjiMin = filterMianjiMax = -1;
        if (!m1Str.isEmpty()) {
            if (!Pattern.matches("^[1-9]\\d*(\\.[0-9]{1,2})?$", m1Str)) {
                filterTextMianjiMin.requestFocus();
                Util.alert(context, R.string.Info_Error_AreaSizeFormat).show();
                return;
            } else {
                filterMianjiMin = Double.parseDouble(m1Str);
            }
        }
        if (!m2Str.isEmpty()) {
            if (!Pattern.matches("^[1-9]\\d*(\\.[0-9]{1,2})?$", m2Str)) {
                filterTextMianjiMax.requestFocus();
                Util.alert(context, R.string.Info_Error_AreaSizeFormat).show();
                return;
            } else {
                filterMianjiMax = Double.parseDouble(m2Str);
            }
        }

        if (filterMianjiMin > 0 && filterMianjiMax > 0) {
            if (filterMianjiMin >= filterMianjiMax) {
                Util.alert(context, R.string.Info_Error_AreaSizeRange).show();
                return;
            }
        }

        if (filterMianjiMin != filter.getMianjiMin()) {
            filter.setMianjiMin(filterMianjiMin);
        }

        if (filterMianjiMax != filter.getMianjiMax()) {
            filter.setMianjiMax(filterMianjiMax);
        }

        this.toggleFilter("quyu", false);
        this.toggleFilter("price", false);
        this.toggleFilter("huxing", false);
        this.toggleFilter("more", false);

        // Panels close in every case that got this far; with no criterion left the list is not
        // reloaded.
        if (!filter.isFilter()) {
            return;
        }

        this.reload();
    }

    /**
     * Undoes every criterion: closes panels, unticks chips, empties the bound boxes and resets the
     * hint, then clears filter's search and calls filter.reset() before reloading page 1. If no
     * filter was ever created, only the panels close. A chip group is cleared only when its
     * selection list is non-empty; the price group asks its adapter directly.
     */
    private void clearFilter() {
        this.toggleFilter("all", false);
        if (filter == null) {
            return;
        }

        if (filterAdapterQuyu != null) {
            if (filterSelectedQuyu.size() > 0) {
                filterAdapterQuyu.clear();
            }
        }
        if (filterAdapterPrice != null) {
            if (!filterAdapterPrice.getSelectedId().isEmpty()) {
                filterAdapterPrice.clear();
            }
        }
        if (filterAdapterHuxing != null) {
            if (filterSelectedHuxing.size() > 0) {
                filterAdapterHuxing.clear();
            }
        }

        // As in doFilter, a non-null EstateType2 adapter stands for all five "more" adapters.
        if (filterAdapterEstateType2More != null) {
            if (filterSelectedDecorationMore.size() > 0) {
                filterAdapterDecorationMore.clear();
            }
            if (filterSelectedEstateType2More.size() > 0) {
                filterAdapterEstateType2More.clear();
            }
            if (filterSelectedEstateFaceMore.size() > 0) {
                filterAdapterEstateFaceMore.clear();
            }
            if (filterSelectedShareInfoMore.size() > 0) {
                filterAdapterShareInfoMore.clear();
            }
            if (filterSelectedPaymentMore.size() > 0) {
                filterAdapterPaymentMore.clear();
            }
        }

        filterTextPriceMin.setText("");
        filterTextPriceMax.setText("");
        filterTextMianjiMin.setText("");
        filterTextMianjiMax.setText("");
        filterPriceMin = -1;
        filterPriceMax = -1;
        filterMianjiMin = -1;
        filterMianjiMax = -1;

        searchHint.setText(R.string.v2_home_top_search);
        filter.setSearch("");
        filter.reset();

        // Unlike doFilter, this reload does not depend on filter.isFilter().
        this.reload();
    }
}
