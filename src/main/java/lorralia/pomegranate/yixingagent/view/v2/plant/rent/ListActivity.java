/*
 * Shows a paged list of plant rent entries, with search, four filter panels and, when the isMine
 * extra is set, add and manage controls for deleting or refreshing several entries at once.
 * onCreate reads the extras. prepare binds the views, wires every listener and builds the list,
 * and init then asks RequestHelper for the current page with the shared PlantFilter, appending
 * each reply to rows. Picking a search result, a panel's OK button, pull to refresh, clearing
 * filters and a successful delete or refresh all go through reload, which empties rows, restarts
 * paging and bumps a generation counter so late replies are dropped. Filter panels build their
 * chip lists from DictionarySP the first time each is opened, and results from the add and edit
 * forms are merged into rows without a reload.
 */
package lorralia.pomegranate.yixingagent.view.v2.plant.rent;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import lorralia.pomegranate.yixingagent.actions.GetPlantForRentResult;
import lorralia.pomegranate.yixingagent.business.RequestHelper;
import lorralia.pomegranate.yixingagent.common.DictionarySP;
import lorralia.pomegranate.yixingagent.common.YixingAgentSP;
import lorralia.pomegranate.yixingagent.objects.PlantForRent;
import lorralia.pomegranate.yixingagent.view.common.Util;
import lorralia.pomegranate.yixingagent.view.common.v2.filter.FireControlAdapter;
import lorralia.pomegranate.yixingagent.view.common.v2.filter.ItemClickInterface;
import lorralia.pomegranate.yixingagent.view.common.v2.filter.OldTypeAdapter;
import lorralia.pomegranate.yixingagent.view.common.v2.filter.PlantFilter;
import lorralia.pomegranate.yixingagent.view.common.v2.filter.PlantFloorAdapter;
import lorralia.pomegranate.yixingagent.view.common.v2.filter.PlantRentPrice;
import lorralia.pomegranate.yixingagent.view.common.v2.filter.PlantRentPriceAdapter;
import lorralia.pomegranate.yixingagent.view.common.v2.filter.PowerAdapter;
import lorralia.pomegranate.yixingagent.view.common.v2.filter.QuyuAdapter;
import lorralia.pomegranate.yixingagent.view.common.v2.filter.RestaurantAdapter;
import lorralia.pomegranate.yixingagent.view.common.v2.filter.StructAdapter;
import lorralia.pomegranate.yixingagent.view.common.v2.form.CheckboxClickListener;
import lorralia.pomegranate.yixingagent.view.common.v2.form.ItemLongClickListener;
import lorralia.pomegranate.yixingagent.view.common.v2.form.PlantRent;
import lorralia.pomegranate.yixingagent.view.startup.common.AgentInfo;
import lorralia.pomegranate.yixingagent.view.v2.me.common.FormType;
import lorralia.pomegranate.yixingagent.view.v2.me.common.Search;
import lorralia.pomegranate.yixingagent.view.v2.me.plant.rent.FormActivity;

public class ListActivity extends BaseActivity {
    /**
     * Holds this activity so anonymous listeners and lambdas can pass it wherever a Context or
     * BaseActivity is needed.
     */
    Context context;

    /**
     * context is assigned here, before onCreate, so it is already set when any view or listener is
     * created.
     */
    public ListActivity() {
        super(0);
        context = this;
    }

    private AgentInfo agentInfo;
    /**
     * Read from the extras; it decides whether the add, manage and form-result handling are wired,
     * and it is passed to every page request and quick-search request.
     */
    private boolean isMine;
    /**
     * Search text handed over in the extras, or "" when the "search" key is absent; when
     * non-empty, prepare copies it into filter before the first page is requested.
     */
    private String fromHomeSearch;

    private SwipeRefreshLayout listRefreshLayout;
    private RecyclerView listRecyclerView;
    private ListAdapter listAdapter;
    /**
     * Backing list of the ListAdapter, created in initList and changed in place, so every add,
     * insert or clear here is followed by the matching notify call on listAdapter.
     */
    private ArrayList<PlantForRent> rows;

    private Group groupSearchFilter;
    private Group myPlantRentOperateGroupNormal;
    private Group myPlantRentOperateGroupMultiple;
    private TextView doBack;
    private TextView topManageCancel;
    private TextView topManageDelete;
    protected RequestHelper requestHelper;
    private ImageView doBackArrow;
    private TextView titleView;
    private ConstraintLayout myOperate;
    /**
     * isLoading, loadGeneration, hasMore and page drive paging together: init reads and sets them,
     * its callbacks update them, and reload resets them.
     */
    private boolean isLoading = false;
    /**
     * Raised by each reload; a page reply whose captured generation no longer matches belongs to
     * an earlier list and is dropped.
     */
    private int loadGeneration = 0;
    private boolean hasMore = true;
    /**
     * Next page to request, starting at 1; it only advances when a reply brings at least one row.
     */
    private int page = 1;
    /**
     * Set by the manage button, the cancel button and the long-press listener; operate then
     * applies it to the screen and the adapter.
     */
    private boolean manageMode;
    /**
     * Ids of the checked rows; the checkbox listener keeps each id in it at most once, and reload
     * empties it because the rows it points to are gone.
     */
    private ArrayList<String> manageSelectedIds;
    private TextView topManageRefresh;
    /**
     * Price and area bounds taken from the text fields or a price chip; -1 stands for no bound,
     * and doFilter only sends positive ones.
     */
    private double filterPriceMin = -1, filterPriceMax = -1;
    private double filterMianjiMin = -1, filterMianjiMax = -1;
    /**
     * Criteria passed with every page request; it stays null until a search pick, a panel's OK
     * button or a home search creates it, and clearFilter does nothing while it is null.
     */
    private PlantFilter filter = null;

    private EditText filterTextPriceMin, filterTextPriceMax;

    private TextView filterHandlerTextQuyu;
    private ImageView filterHandlerArrowQuyu;
    private TextView filterHandlerTextStruct;
    private ImageView filterHandlerArrowStruct;
    private TextView filterHandlerTextPrice;
    private ImageView filterHandlerArrowPrice;
    private TextView filterHandlerTextMore;
    private ImageView filterHandlerArrowMore;
    private ConstraintLayout filterLayoutQuyu;
    private ConstraintLayout filterLayoutPrice;
    private ConstraintLayout filterLayoutStruct;
    private ConstraintLayout filterLayoutMore;
    private RecyclerView filterFlowQuyu;
    private RecyclerView filterFlowPrice;
    private RecyclerView filterFlowStruct;
    private RecyclerView filterFlowOldTypeMore;
    private RecyclerView filterFlowPlantFloorMore;
    private RecyclerView filterFlowPowerMore;
    private RecyclerView filterFlowRestaurantMore;
    private RecyclerView filterFlowFireControlMore;
    private QuyuAdapter filterAdapterQuyu;
    private PlantRentPriceAdapter filterAdapterPrice;
    private StructAdapter filterAdapterStruct;
    private OldTypeAdapter filterAdapterOldTypeMore;
    private PlantFloorAdapter filterAdapterPlantFloorMore;
    private PowerAdapter filterAdapterPowerMore;
    private RestaurantAdapter filterAdapterRestaurantMore;
    private FireControlAdapter filterAdapterFireControlMore;
    private Button filterBtnResetQuyu;
    private Button filterBtnResetPrice;
    private Button filterBtnResetStruct;
    private Button filterBtnResetMore;
    private Button filterBtnOkQuyu;
    private Button filterBtnOkPrice;
    private Button filterBtnOkStruct;
    private Button filterBtnOkMore;
    private TextView clearFilter;
    private EditText filterTextMianjiMin, filterTextMianjiMax;
    /**
     * Chip selections per panel, replaced by the adapters' click callbacks and by doFilter; the
     * reset buttons and clearFilter check their sizes before touching the adapters.
     */
    private ArrayList<String> filterSelectedQuyu;
    private ArrayList<String> filterSelectedStruct;
    /**
     * Id of the picked price chip as a string, or "" when no chip is picked.
     */
    private String filterSelectedPrice;
    private ArrayList<String> filterSelectedOldTypeMore;
    private ArrayList<String> filterSelectedPlantFloorMore;
    private ArrayList<String> filterSelectedPowerMore;
    private ArrayList<String> filterSelectedRestaurantMore;
    private ArrayList<String> filterSelectedFireControlMore;

    private Search search;
    /**
     * Replaced by a new adapter on every quick-search reply.
     */
    private Search.Adapter searchAdapter;
    private View searchTrigger;
    private TextView searchHint;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The extras are read before any view work because prepare branches on isMine and
        // fromHomeSearch.
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // getExtras is dereferenced directly, so this screen expects every launching intent to
        // carry a bundle.
        isMine = bundle.getBoolean("isMine");
        fromHomeSearch = bundle.containsKey("search") ? bundle.getString("search") : "";

        setPrevActivity(bundle.getString("prevActivity"));

        setNeedBackPress();

        Util.navigationBarColor(this, ContextCompat.getColor(this, R.color.v2White));
        Util.statusBarColor(this, ContextCompat.getColor(this, R.color.v2White), true);
        // The layout must be set before prepare, since every findViewById there depends on it.
        setContentView(R.layout.plant_rent_list);

        YixingAgentSP yixingAgentSP = YixingAgentSP.getInstance(context);
        // agentInfo has to be loaded before prepare, because initList, called at the end of
        // prepare, picks the visitor adapter from it.
        agentInfo = yixingAgentSP.getAgentInfo();


        // prepare creates rows and listAdapter and may create filter from a home search, so it
        // must finish before init sends the first request and its reply touches them.
        prepare();

        init();
    }

    /**
     * Applies manageMode to the screen, and does nothing unless isMine. Entering closes any open
     * filter panel, hides the search and filter row and the normal bar, shows the multi-select bar
     * and turns the status bar red; leaving restores the normal bar and a white status bar.
     */
    private void operate() {
        if (!isMine) return;
        if (manageMode) {
            // Panels are closed first so none stays open over the list once the filter row above
            // it is hidden.
            toggleFilter("all", false);
            groupSearchFilter.setVisibility(View.GONE);
            myPlantRentOperateGroupNormal.setVisibility(View.GONE);
            myPlantRentOperateGroupMultiple.setVisibility(View.VISIBLE);
            Util.statusBarColor(this, ContextCompat.getColor(this, R.color.v2ColorPrimaryRed), false);
        } else {
            groupSearchFilter.setVisibility(View.VISIBLE);
            myPlantRentOperateGroupNormal.setVisibility(View.VISIBLE);
            myPlantRentOperateGroupMultiple.setVisibility(View.GONE);
            Util.statusBarColor(this, ContextCompat.getColor(this, R.color.v2White), true);
        }
        // listAdapter is created in initList during onCreate, so it exists before any button or
        // long press can call this.
        listAdapter.setManageMode(manageMode);
    }

    /**
     * Sends the checked ids for removal under the "plant_rent" type. On success it shows a message
     * and reloads, which also empties the selection; an error number above zero shows the server's
     * message and leaves the list and selection untouched.
     */
    private void doDelete() {
        if (!manageMode) return;
        // Both guards repeat checks confirmAction has already made, so a direct call outside
        // manage mode or with nothing checked sends nothing.
        if (manageSelectedIds.size() == 0) return;

        requestHelper.removeInfo("plant_rent", manageSelectedIds, new OnActionResultListener() {
            @Override
            public void setResult(JsonResult jsonResult) {
                if (jsonResult.getErrorNumber() > 0) {
                    BaseMessageLogger.showMessage(jsonResult.getErrorMessage());
                    return;
                }

                BaseMessageLogger.showMessage(R.string.v2_err_operate_success);

                reload();
            }

            // Only the error callback that carries a code is routed to processOnError; this one is
            // left empty.
            @Override
            public void onError(Exception e) {
            }

            @Override
            public void onError(Exception e, int i) {
                processOnError(i, e);
            }
        });
    }

    /**
     * Same flow as doDelete but calls refreshInfo; when reached through confirmManageAction, no
     * checked row found in rows had a forward value above zero.
     */
    private void doRefresh() {
        if (!manageMode) return;
        if (manageSelectedIds.size() == 0) return;

        requestHelper.refreshInfo("plant_rent", manageSelectedIds, new OnActionResultListener() {
            @Override
            public void setResult(JsonResult jsonResult) {
                if (jsonResult.getErrorNumber() > 0) {
                    BaseMessageLogger.showMessage(jsonResult.getErrorMessage());
                    return;
                }

                BaseMessageLogger.showMessage(R.string.v2_err_operate_success);

                reload();
            }

            @Override
            public void onError(Exception e) {
            }

            @Override
            public void onError(Exception e, int i) {
                processOnError(i, e);
            }
        });
    }

    /**
     * Entry point of the delete and refresh buttons. It checks the action name, manage mode and
     * the selection, and for refresh also checks the rows, then shows a confirmation dialog whose
     * yes button runs doDelete or doRefresh. Any other action string and any call outside manage
     * mode return without effect.
     */
    private void confirmManageAction(String action) {
        if (!action.equals("delete") && !action.equals("refresh")) return;
        if (!manageMode) return;
        // With nothing checked the user gets an alert, rather than a dialog whose yes button would
        // make doDelete or doRefresh return silently.
        if (manageSelectedIds.size() == 0) {
            Util.alert(context, R.string.v2_err_switch_one_unless).show();
            return;
        }
        // Each checked id is looked up in rows, and if any matching row has getForward() above
        // zero the whole refresh is refused. Example: ids "5" and "9" checked, row 9 with forward
        // 1: the alert shows and no request is sent. An id with no row in rows is passed over.
        if (action.equals("refresh")) {
            for (String id: manageSelectedIds) {
                for (PlantForRent p : rows) {
                    if (!id.equals(p.getId())) continue;
                    if (p.getForward() > 0) {
                        Util.alert(context, R.string.v2_err_is_forward2).show();
                        return;
                    }
                    // Ids are matched to at most one row, so the inner scan stops at the first row
                    // with that id.
                    break;
                }
            }
        }

        // The yes button dispatches on the same action string; both checks run but only one of
        // them can match.
        DialogInterface.OnClickListener onClickListener = (dialog, which) -> {
            if (action.equals("delete"))
                doDelete();
            if (action.equals("refresh"))
                doRefresh();
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.CommonDialog);
        if (action.equals("delete"))
            builder.setMessage(R.string.Common_Delete_Confirm);
        if (action.equals("refresh"))
            builder.setMessage(R.string.Common_Refresh_Confirm);
        // The dialog cannot be dismissed by tapping outside or Back, so it closes only through its
        // two buttons.
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.v2_common_yes, onClickListener);
        // Cancel only closes the dialog; manage mode and the checked ids stay as they were.
        builder.setNegativeButton(R.string.v2_common_cancel, (dialog, which) -> {
        });
        builder.show();
    }

    /**
     * Binds the views, starts in the normal non-manage layout, wires the manage, back,
     * filter-panel and search listeners, creates the selection lists, seeds filter from a home
     * search, and ends by setting up search and the list.
     */
    private void prepare() {
        doBack = findViewById(R.id.doBack);
        doBackArrow = findViewById(R.id.doBackArrow);
        listRefreshLayout = findViewById(R.id.plant_rent_list_refresh_layout);
        listRecyclerView = findViewById(R.id.plant_rent_list_recycler_view);
        titleView = findViewById(R.id.plant_rent_list_title);
        myOperate = findViewById(R.id.myPlantRentOperateLayout);
        groupSearchFilter = findViewById(R.id.plant_rent_list_group_search_filter);
        myPlantRentOperateGroupNormal = findViewById(R.id.myPlantRentOperateGroupNormal);
        myPlantRentOperateGroupMultiple = findViewById(R.id.myPlantRentOperateGroupMultiple);
        topManageCancel = findViewById(R.id.topManageCancel);
        topManageDelete = findViewById(R.id.topManageDelete);
        topManageRefresh = findViewById(R.id.topManageRefresh);

        groupSearchFilter.setVisibility(View.VISIBLE);
        myPlantRentOperateGroupNormal.setVisibility(View.VISIBLE);
        myPlantRentOperateGroupMultiple.setVisibility(View.GONE);
        // These two buttons are always wired; confirmManageAction ignores them outside manage
        // mode.
        topManageDelete.setOnClickListener(v -> confirmManageAction("delete"));
        topManageRefresh.setOnClickListener(v -> confirmManageAction("refresh"));
        // Created before initList runs, because the checkbox listener built there writes into this
        // list.
        manageSelectedIds = new ArrayList<>();

        // Only here do the add and manage controls get listeners, the title becomes start-aligned
        // with 80dp of start padding, and the operate layout is shown.
        if (isMine) {
            titleView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            titleView.setPadding(Util.dp2px(context, 80), 0, 0, 0);
            myOperate.setVisibility(View.VISIBLE);
            ImageView doAddPlantRentIcon = findViewById(R.id.doAddPlantRentIcon);
            TextView doAddPlantRent = findViewById(R.id.doAddPlantRent);
            View.OnClickListener doAddPlantRentOnClickListener = v -> {
                Bundle bundle = new Bundle();
                // Opens FormActivity with sid "0" and request code FOR_PLANT_RENT_ADD; the
                // activity-result listener registered in initList matches that code to insert the
                // new entry at the top.
                bundle.putString("sid", "0");
                to(FormActivity.class, bundle, FormType.FOR_PLANT_RENT_ADD);
            };
            doAddPlantRentIcon.setOnClickListener(doAddPlantRentOnClickListener);
            doAddPlantRent.setOnClickListener(doAddPlantRentOnClickListener);

            ImageView doManagePlantRentIcon = findViewById(R.id.doManagePlantRentIcon);
            TextView doManagePlantRent = findViewById(R.id.doManagePlantRent);
            View.OnClickListener doManagePlantRentOnClickListener = v -> {
                manageMode = true;
                operate();
            };
            doManagePlantRentIcon.setOnClickListener(doManagePlantRentOnClickListener);
            doManagePlantRent.setOnClickListener(doManagePlantRentOnClickListener);

            // Leaving manage mode keeps manageSelectedIds as it is; only reload clears it.
            topManageCancel.setOnClickListener(v -> {
                manageMode = false;
                operate();
            });
        } else {
            titleView.setGravity(Gravity.CENTER);
            titleView.setPadding(0, 0, 0, 0);
            myOperate.setVisibility(View.GONE);
            // Outside isMine the operate layout is hidden and manage mode starts off.
            manageMode = false;
        }

        View.OnClickListener onBackClickListener = v -> onBackPressed();
        doBack.setOnClickListener(onBackClickListener);
        doBackArrow.setOnClickListener(onBackClickListener);

        filterHandlerTextQuyu = findViewById(R.id.plant_rent_list_filter_quyu);
        filterHandlerArrowQuyu = findViewById(R.id.plant_rent_list_filter_quyu_arrow);
        filterLayoutQuyu = findViewById(R.id.building_list_filter_panel_quyu);
        filterFlowQuyu = findViewById(R.id.building_list_filter_flow_quyu);
        filterBtnResetQuyu = findViewById(R.id.building_list_filter_btn_reset_quyu);
        filterBtnOkQuyu = findViewById(R.id.building_list_filter_btn_ok_quyu);
        // The header text and its arrow both open the quyu panel, while a tap on the panel layout
        // itself closes it again.
        filterHandlerTextQuyu.setOnClickListener(v -> toggleFilter("quyu", true));
        filterHandlerArrowQuyu.setOnClickListener(v -> toggleFilter("quyu", true));
        filterLayoutQuyu.setOnClickListener(v -> toggleFilter("quyu", false));
        // The size check also keeps filterAdapterQuyu from being used before it exists, since this
        // list only becomes non-empty through that adapter's callback or through doFilter reading
        // it. Reset changes chips and the local list only; nothing is sent until OK.
        filterBtnResetQuyu.setOnClickListener(v -> {
            if (filterSelectedQuyu.size() == 0) return;
            filterAdapterQuyu.clear();
            filterSelectedQuyu.clear();
        });
        // Each panel's OK button runs the same doFilter, which reads every panel, not just this
        // one.
        filterBtnOkQuyu.setOnClickListener(v -> doFilter());
        filterSelectedQuyu = new ArrayList<>();

        filterHandlerTextPrice = findViewById(R.id.plant_rent_list_filter_price);
        filterHandlerArrowPrice = findViewById(R.id.plant_rent_list_filter_price_arrow);
        filterLayoutPrice = findViewById(R.id.plant_rent_list_filter_panel_price);
        filterFlowPrice = findViewById(R.id.plant_rent_list_filter_flow_price);
        filterTextPriceMin = findViewById(R.id.plant_rent_list_filter_price_min);
        filterTextPriceMax = findViewById(R.id.plant_rent_list_filter_price_max);
        filterBtnResetPrice = findViewById(R.id.plant_rent_list_filter_btn_reset_price);
        filterBtnOkPrice = findViewById(R.id.plant_rent_list_filter_btn_ok_price);
        filterHandlerTextPrice.setOnClickListener(v -> toggleFilter("price", true));
        filterHandlerArrowPrice.setOnClickListener(v -> toggleFilter("price", true));
        filterLayoutPrice.setOnClickListener(v -> toggleFilter("price", false));
        filterBtnResetPrice.setOnClickListener(v -> {
            // filterSelectedPrice is set only by picking a price chip and is "" otherwise, so
            // the chip is cleared only after one was picked. The fields and bounds always are.
            if (!filterSelectedPrice.isEmpty()) {
                filterAdapterPrice.clear();
                filterSelectedPrice = "";
            }
            filterTextPriceMin.setText("");
            filterTextPriceMax.setText("");
            filterPriceMin = -1;
            filterPriceMax = -1;
            // Unlike the chip panels, the price reset writes -1 into an existing filter at once,
            // but the list is only reloaded when OK is pressed.
            if (filter != null) {
                filter.setPriceMin(-1);
                filter.setPriceMax(-1);
            }
        });
        filterBtnOkPrice.setOnClickListener(v -> doFilter());
        // Starts as "" so the isEmpty checks in the reset handler and in clearFilter are valid
        // before any chip is picked.
        filterSelectedPrice = "";

        filterHandlerTextStruct = findViewById(R.id.plant_rent_list_filter_struct);
        filterHandlerArrowStruct = findViewById(R.id.plant_rent_list_filter_struct_arrow);
        filterLayoutStruct = findViewById(R.id.plant_sale_list_filter_panel_struct);
        filterFlowStruct = findViewById(R.id.plant_sale_list_filter_flow_struct);
        filterBtnResetStruct = findViewById(R.id.plant_sale_list_filter_btn_reset_struct);
        filterBtnOkStruct = findViewById(R.id.plant_sale_list_filter_btn_ok_struct);
        filterHandlerTextStruct.setOnClickListener(v -> toggleFilter("struct", true));
        filterHandlerArrowStruct.setOnClickListener(v -> toggleFilter("struct", true));
        filterLayoutStruct.setOnClickListener(v -> toggleFilter("struct", false));
        // Same rule as the quyu reset: a non-empty selection means filterAdapterStruct already
        // exists.
        filterBtnResetStruct.setOnClickListener(v -> {
            if (filterSelectedStruct.size() == 0) return;
            filterAdapterStruct.clear();
            filterSelectedStruct.clear();
        });
        filterBtnOkStruct.setOnClickListener(v -> doFilter());
        filterSelectedStruct = new ArrayList<>();

        filterHandlerTextMore = findViewById(R.id.plant_rent_list_filter_more);
        filterHandlerArrowMore = findViewById(R.id.plant_rent_list_filter_more_arrow);
        filterLayoutMore = findViewById(R.id.plant_sale_list_filter_panel_more);
        filterFlowOldTypeMore = findViewById(R.id.plant_sale_list_filter_flow_more_list1);
        filterFlowPlantFloorMore = findViewById(R.id.plant_sale_list_filter_flow_more_list2);
        filterFlowPowerMore = findViewById(R.id.plant_sale_list_filter_flow_more_list3);
        filterFlowRestaurantMore = findViewById(R.id.plant_sale_list_filter_flow_more_list4);
        filterFlowFireControlMore = findViewById(R.id.plant_sale_list_filter_flow_more_list5);
        filterTextMianjiMin = findViewById(R.id.plant_sale_list_filter_mianji_min);
        filterTextMianjiMax = findViewById(R.id.plant_sale_list_filter_mianji_max);
        filterBtnResetMore = findViewById(R.id.plant_sale_list_filter_btn_reset_more);
        filterBtnOkMore = findViewById(R.id.plant_sale_list_filter_btn_ok_more);
        filterHandlerTextMore.setOnClickListener(v -> toggleFilter("more", true));
        filterHandlerArrowMore.setOnClickListener(v -> toggleFilter("more", true));
        filterLayoutMore.setOnClickListener(v -> toggleFilter("more", false));
        // The area text fields and bounds are always cleared. Each chip group is cleared only when
        // it has a selection.
        filterBtnResetMore.setOnClickListener(v -> {
            filterTextMianjiMin.setText("");
            filterTextMianjiMax.setText("");
            filterMianjiMin = -1;
            filterMianjiMax = -1;
            // As with price, an existing filter loses its area bounds immediately, with no reload
            // until OK.
            if (filter != null) {
                filter.setMianjiMin(-1);
                filter.setMianjiMax(-1);
            }
            // Each size check also guards an adapter that only exists once the more panel has been
            // opened.
            if (filterSelectedOldTypeMore.size() > 0) {
                filterAdapterOldTypeMore.clear();
                filterSelectedOldTypeMore.clear();
            }
            if (filterSelectedPlantFloorMore.size() > 0) {
                filterAdapterPlantFloorMore.clear();
                filterSelectedPlantFloorMore.clear();
            }
            if (filterSelectedPowerMore.size() > 0) {
                filterAdapterPowerMore.clear();
                filterSelectedPowerMore.clear();
            }
            if (filterSelectedRestaurantMore.size() > 0) {
                filterAdapterRestaurantMore.clear();
                filterSelectedRestaurantMore.clear();
            }
            if (filterSelectedFireControlMore.size() > 0) {
                filterAdapterFireControlMore.clear();
                filterSelectedFireControlMore.clear();
            }
        });
        filterBtnOkMore.setOnClickListener(v -> doFilter());
        // These lists are created after the listeners that read them are attached, but still
        // before any click can fire.
        filterSelectedOldTypeMore = new ArrayList<>();
        filterSelectedPlantFloorMore = new ArrayList<>();
        filterSelectedPowerMore = new ArrayList<>();
        filterSelectedRestaurantMore = new ArrayList<>();
        filterSelectedFireControlMore = new ArrayList<>();

        search = findViewById(R.id.search_content_layout);
        searchTrigger = findViewById(R.id.plant_rent_list_search_bg);
        searchHint = findViewById(R.id.plant_rent_list_search_hint);
        clearFilter = findViewById(R.id.plant_rent_list_filter_clear);

        // The clear control runs clearFilter, which, unlike the reset buttons, also reloads.
        clearFilter.setOnClickListener(v -> clearFilter());

        // from TopSearch
        if (!fromHomeSearch.isEmpty()) {
            // A search from another screen is written into filter here, so the first page request
            // from init already carries it.
            if (filter == null) filter = new PlantFilter();
            filter.setSearch(fromHomeSearch);
        }

        // initList comes last; it creates rows and listAdapter, which init and every later
        // callback depend on.
        initSearch();
        initList();
    }

    /**
     * Wires quick search. Each text change of 1 to 32 characters asks for matches; the reply
     * becomes a row list headed by a row for the whole typed text, and picking a row writes the
     * search text into filter, updates the hint and reloads.
     */
    private void initSearch() {
        Search.OnTextAfterChangedListener onTextAfterChangedListener = new Search.OnTextAfterChangedListener() {
            ListActivity self = ListActivity.this;

            @Override
            public void onTextAfterChanged(Editable s) {
                // Empty text and text longer than 32 characters send no request, and the list from
                // the last reply stays shown.
                if (s.length() < 1 || s.length() > 32) return;

                // requestHelper is created by init, which runs in onCreate right after prepare, so
                // it exists before the user can type.
                self.requestHelper.getQuickSearch("plant_rent", self.isMine, s.toString(), new OnActionResultListener() {
                    @Override
                    public void setResult(JsonResult jsonResult) {
                        // The reply for the "plant_rent" type is cast straight to
                        // GetPlantForRentResult.
                        GetPlantForRentResult result = (GetPlantForRentResult) jsonResult;
                        int total = result.getTotal();
                        ArrayList<PlantForRent> plantForRents = result.getPlantForRentList();

                        ArrayList<Search.Info> rows = new ArrayList<>();
                        // The leading row gets id "0" and carries the typed text and the total
                        // count, so picking it searches the whole typed text rather than one
                        // title.
                        String plus = "直接搜 “" + s.toString() + "” 查看全部 " + total + " 个结果...";
                        rows.add(new Search.Info("0", plus));

                        // Each match becomes a row keyed by its id and shown by its title.
                        for (PlantForRent plantForRent : plantForRents) {
                            String id = plantForRent.getId();
                            String title = plantForRent.getTitle();
                            rows.add(new Search.Info(id, title));
                        }

                        // A new adapter is built for each reply, and its click handler is attached
                        // after refreshList hands it to the search view.
                        self.searchAdapter = new Search.Adapter(context, rows);
                        self.search.refreshList(self.searchAdapter);
                        self.searchAdapter.setOnItemClick((view, id, text, position) -> {
                            Util.closeKeyboard(context);
                            self.search.hide();
                            if (self.filter == null) self.filter = new PlantFilter();
                            // Example: after typing "abc", tapping row "0" sets the search to
                            // "abc", while tapping a match titled "abc east" sets it to "abc
                            // east".
                            if (id.equals("0")) {
                                self.searchHint.setText(s.toString());
                                self.filter.setSearch(s.toString());
                            } else {
                                self.searchHint.setText(text);
                                self.filter.setSearch(text);
                            }
                            // reload clears the rows and restarts paging from page 1 with the new
                            // search text in filter.
                            self.reload();
                        });
                    }

                    @Override
                    public void onError(Exception e) {
                    }

                    @Override
                    public void onError(Exception e, int i) {
                        processOnError(i, e);
                    }
                });
            }
        };

        // Cancelling search drops the search text, keeps the other criteria, and reloads only
        // when a filter exists.
        Search.OnCancelSearchListener onCancelSearchListener = () -> {
            Util.closeKeyboard(context);
            searchHint.setText(R.string.v2_home_top_search);
            search.clearList();

            if (filter != null) {
                filter.setSearch("");
                reload();
            }
        };

        // Search results are laid out with the same chips layout as the filter panels.
        ChipsLayoutManager chipsLayoutManager = getChipsLayoutManager();

        search.setLayoutManager(chipsLayoutManager);
        search.setOnTextAfterChangedListener(onTextAfterChangedListener);
        search.setOnCancelSearchListener(onCancelSearchListener);
        // The search bar in the header only opens the search view; typing happens inside it.
        searchTrigger.setOnClickListener(v -> {
            Util.closeKeyboard(context);
            search.show();
        });
    }

    /**
     * Resets the list and requests page 1 with the current filter. It is the single path for pull
     * to refresh, applying or clearing filters, search picks and successful manage actions.
     */
    private void reload() {
        // reload is also the pull-to-refresh target, and no other code stops the spinner, so it is
        // stopped here.
        if (listRefreshLayout.isRefreshing())
            listRefreshLayout.setRefreshing(false);
        // Closes every filter panel so the new results are not hidden behind one.
        toggleFilter("all", false);

        // Paging restarts from page 1 on an empty list. hasMore must be reset to true, or init
        // would return at once after the last page had been reached. A request still loading is
        // superseded, and its response is ignored when it arrives.
        manageSelectedIds.clear();
        page = 1;
        rows.clear();
        // The adapter is told right after rows is emptied, so the RecyclerView never holds
        // positions that no longer exist.
        listAdapter.notifyDataSetChanged();
        hasMore = true;
        loadGeneration++;
        isLoading = false;

        init();
    }

    /**
     * Requests the next page using page, isMine and filter, and appends the reply to rows.
     */
    private void init() {
        // Guards against overlapping page requests and stops once the server reports no more
        // pages. isLoading is set before the request and cleared when the current request answers
        // or fails.
        if (isLoading || !hasMore) return;

        // Created lazily on the first call from onCreate and reused by every later request in this
        // screen.
        if (requestHelper == null)
            requestHelper = new RequestHelper(this);

        isLoading = true;
        // Captured so the callbacks can tell whether a reload happened while this request was in
        // flight.
        final int generation = loadGeneration;

        requestHelper.getPlantRentList(isMine, page, new OnActionResultListener() {
            ListActivity self = ListActivity.this;

            @Override
            public void setResult(JsonResult jsonResult) {
                // A stale reply is dropped without touching isLoading, since reload already reset
                // it for the newer request.
                if (generation != self.loadGeneration) return;
                GetPlantForRentResult result = (GetPlantForRentResult) jsonResult;
                ArrayList<PlantForRent> results = result.getPlantForRentList();
                // Example: with 20 rows loaded on page 2 and a reply of 20 more, start is 20 and
                // size 20, rows 20 to 39 are announced as inserted, and page becomes 3.
                int start = self.rows.size();
                int size = results.size();
                // hasMore is taken from every reply, even an empty one; an empty reply with
                // hasMore true leaves page unchanged, so the next bottom scroll asks for the same
                // page again.
                self.hasMore = result.isHasMore();
                if (size > 0) {
                    self.rows.addAll(results);
                    self.listAdapter.notifyItemRangeInserted(start, size);
                    self.page++;
                }
                self.isLoading = false;
            }

            @Override
            public void onError(Exception e) {
                // A failed request of the current generation clears isLoading so a later bottom
                // scroll can retry the same page.
                if (generation == self.loadGeneration) self.isLoading = false;
            }

            @Override
            public void onError(Exception e, int i) {
                if (generation == self.loadGeneration) self.isLoading = false;
                processOnError(i, e);
            }
        }, filter);
    }

    /**
     * Sets up the vertical list, its adapter, the selection and long-press listeners, pull to
     * refresh, load-more on scroll and, when isMine, the handling of form results.
     */
    private void initList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        listRecyclerView.setLayoutManager(linearLayoutManager);
        // rows must exist before the adapter is built, since the adapter is given this same list.
        rows = new ArrayList<>();

        // Keeps manageSelectedIds free of duplicates. Example: checking id "7" twice stores it
        // once; unchecking removes it by its index, which uses the int overload of remove rather
        // than removing by value.
        CheckboxClickListener checkboxClickListener = (view, id, isChecked) -> {
            int index = manageSelectedIds.indexOf(id);
            if (isChecked) {
                if (index < 0) manageSelectedIds.add(id);
            } else {
                if (index >= 0) manageSelectedIds.remove(index);
            }
        };

        // A long press on a row switches straight into manage mode.
        ItemLongClickListener itemLongClickListener = (view, id, position) -> {
            manageMode = true;
            operate();
        };

        // Visitors get the three-argument adapter, which receives neither the long-press nor the
        // checkbox listener.
        if (agentInfo.isVisitor()) {
            listAdapter = new ListAdapter(this, rows, true);
        } else {
            listAdapter = new ListAdapter(this, rows, isMine, itemLongClickListener, checkboxClickListener);
        }

        listRecyclerView.setAdapter(listAdapter);

        listRefreshLayout.setOnRefreshListener(() -> reload());

        // When scrolling stops and the list can no longer scroll down, the bottom is reached and
        // the next page is requested; init repeats the hasMore and isLoading checks.
        listRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (recyclerView.canScrollVertically(1)) return;
                if (!hasMore) return;
                if (isLoading) return;

                init();
            }
        });

        // Only the isMine screen opens the form, so only it listens for form results.
        if (!isMine) return;
        setOnActivityResultListener((requestCode, resultCode, data) -> {
            if (resultCode != Activity.RESULT_OK) return;

            // The form returns a PlantRent as JSON under FOR_PLANT_RENT_DATA_KEY; a parse failure
            // leaves plantRent null and the result is ignored.
            String reserved = data.getExtras().getString(FormType.FOR_PLANT_RENT_DATA_KEY);
            PlantRent plantRent = null;

            try {
                plantRent = new Gson().fromJson(reserved, PlantRent.class);
            } catch (Exception ignored) {
            }

            if (plantRent == null) return;

            PlantForRent plantForRent = null;
            int pos = -1;

            // An add builds a new row with the returned sid, destined for position 0.
            if (requestCode == FormType.FOR_PLANT_RENT_ADD) {
                plantForRent = new PlantForRent();
                plantForRent.setId(plantRent.getSid());

                pos = 0;
            }

            // An edit finds the row already loaded with the same sid; if that row is not in rows,
            // pos stays -1 and the result is dropped.
            if (requestCode == FormType.FOR_PLANT_RENT_EDIT) {
                String sid = plantRent.getSid();
                int count = rows.size();
                for (int i = 0; i < count; i++) {
                    if (sid.equals(rows.get(i).getId())) {
                        plantForRent = rows.get(i);
                        pos = i;
                        break;
                    }
                }
            }

            if (plantForRent == null || pos < 0) return;

            // The price arrives as a string and is parsed to a double before the returned fields
            // are copied onto the row.
            double price = Double.parseDouble(plantRent.getPrice());
            plantForRent.setTitle(plantRent.getTitle());
            plantForRent.setAreaname(plantRent.getAreaName());
            plantForRent.setAreaid(plantRent.getAreaId());
            plantForRent.setTotalPrice(price);
            plantForRent.setHouseearm(plantRent.getHouseearm());
            plantForRent.setThumb(plantRent.getCover());
            if (requestCode == FormType.FOR_PLANT_RENT_ADD) {
                // Into an empty list the row is added with a full refresh; otherwise it is
                // inserted at the top and announced as one inserted item.
                if (rows.isEmpty()) {
                    rows.add(plantForRent);
                    listAdapter.notifyDataSetChanged();
                } else {
                    rows.add(pos, plantForRent);
                    listAdapter.notifyItemInserted(pos);
                }
                // Scrolls to the top so a newly added row is in view.
                listRecyclerView.scrollToPosition(0);
            }
            if (requestCode == FormType.FOR_PLANT_RENT_EDIT) {
                // The edited row object was changed in place, so notifying that single position
                // rebinds it with the copied fields.
                listAdapter.notifyItemChanged(pos, null);
            }
        });
    }

    /**
     * Shows or hides one panel by name: "quyu", "price", "struct", "more", or "all" to hide all
     * four. Showing a panel hides the other three through calls with show false, which never
     * recurse again, and then builds that panel's chip lists.
     */
    private void toggleFilter(String target, boolean show) {
        int visibilityStatus = show ? View.VISIBLE : View.GONE;
        // An open panel's header text turns red and its arrow uses the red drawable; a closed
        // panel returns to black text and the grey arrow.
        int colorRes = getResColor(show ? R.color.v2ColorPrimaryRed : R.color.v2ColorPrimaryBlack);
        int arrowRes = show ? R.drawable.v2_caret_down_red : R.drawable.v2_caret_down_grey;

        if (target.equals("quyu")) {
            filterLayoutQuyu.setVisibility(visibilityStatus);
            filterHandlerTextQuyu.setTextColor(colorRes);
            filterHandlerArrowQuyu.setImageResource(arrowRes);
            if (show) {
                toggleFilter("price", false);
                toggleFilter("struct", false);
                toggleFilter("more", false);
            }
        }

        if (target.equals("price")) {
            filterLayoutPrice.setVisibility(visibilityStatus);
            filterHandlerTextPrice.setTextColor(colorRes);
            filterHandlerArrowPrice.setImageResource(arrowRes);
            if (show) {
                toggleFilter("quyu", false);
                toggleFilter("struct", false);
                toggleFilter("more", false);
            }
        }

        if (target.equals("struct")) {
            filterLayoutStruct.setVisibility(visibilityStatus);
            filterHandlerTextStruct.setTextColor(colorRes);
            filterHandlerArrowStruct.setImageResource(arrowRes);
            if (show) {
                toggleFilter("quyu", false);
                toggleFilter("price", false);
                toggleFilter("more", false);
            }
        }

        if (target.equals("more")) {
            filterLayoutMore.setVisibility(visibilityStatus);
            filterHandlerTextMore.setTextColor(colorRes);
            filterHandlerArrowMore.setImageResource(arrowRes);
            if (show) {
                toggleFilter("quyu", false);
                toggleFilter("struct", false);
                toggleFilter("price", false);
            }
        }

        // "all" returns before initFilterFlow, which would otherwise be called with a target it
        // has no branch for.
        if (target.equals("all")) {
            toggleFilter("quyu", false);
            toggleFilter("price", false);
            toggleFilter("struct", false);
            toggleFilter("more", false);
            return;
        }

        // Chip lists are only built on opening, so a panel that was never opened has a null
        // adapter, which doFilter and clearFilter check for.
        if (show)
            initFilterFlow(target);
    }

    /**
     * Builds the chip lists for one panel from DictionarySP lists, or from
     * PlantRentPrice.getDefault for price. Each adapter is built once and rebuilt only while it
     * reports not created, and every click callback copies the current selection into the matching
     * field.
     */
    private void initFilterFlow(final String target) {
        DictionarySP dictionarySP = DictionarySP.getInstance((BaseActivity) context, "DictionarySP");
        // The "Area" list stands in for the whole dictionary: when it is missing, the dictionary
        // is fetched and this method is called again with the same target, and nothing is drawn
        // until that reply.
        if (dictionarySP.getList("Area") == null) {
            RequestHelper rh = new RequestHelper(this);
            rh.getDictionary(new OnActionResultListener() {
                @Override
                public void setResult(JsonResult jsonResult) {
                    initFilterFlow(target);
                }

                @Override
                public void onError(Exception e) {
                }

                @Override
                public void onError(Exception e, int i) {
                    processOnError(i, e);
                }
            });
            return;
        }

        if (target.equals("quyu")) {
            // Reopening the panel reuses an existing adapter, so the chips picked earlier stay
            // picked.
            if (filterAdapterQuyu == null || !filterAdapterQuyu.isCreated()) {
                ArrayList areaInfoList = dictionarySP.getList("Area");
                ChipsLayoutManager chipsLayoutManager = getChipsLayoutManager();

                filterFlowQuyu.setLayoutManager(chipsLayoutManager);
                filterAdapterQuyu = new QuyuAdapter(context, areaInfoList);
                filterFlowQuyu.setAdapter(filterAdapterQuyu);
                filterAdapterQuyu.setOnItemClick(new ItemClickInterface() {
                    @Override
                    public void onItemClick(View view, String text, String value) {
                    }

                    @Override
                    public void onItemClick(View view, String value, ArrayList<String> selected) {
                        // The callback hands over the adapter's current selection, which replaces
                        // the stored list.
                        filterSelectedQuyu = selected;
                    }
                });
            }
        }

        if (target.equals("price")) {
            if (filterAdapterPrice == null || !filterAdapterPrice.isCreated()) {
                ArrayList priceList = PlantRentPrice.getDefault();
                ChipsLayoutManager chipsLayoutManager = getChipsLayoutManager();

                filterFlowPrice.setLayoutManager(chipsLayoutManager);
                filterAdapterPrice = new PlantRentPriceAdapter(context, priceList);
                filterFlowPrice.setAdapter(filterAdapterPrice);
                filterAdapterPrice.setOnItemClick(new ItemClickInterface() {
                    @Override
                    public void onItemClick(View view, String text, String value) {
                        // The selected id is a 1-based position in priceList. Example: id "3"
                        // reads priceList.get(2), whose min and max are written into the text
                        // fields, so doFilter reads them just as if they had been typed.
                        filterSelectedPrice = filterAdapterPrice.getSelectedId();
                        PlantRentPrice plantRentPrice = (PlantRentPrice) priceList.get(Integer.parseInt(filterSelectedPrice) - 1);
                        filterPriceMin = plantRentPrice.getMinPrice();
                        filterPriceMax = plantRentPrice.getMaxPrice();
                        filterTextPriceMin.setText(Util.doubleToString(filterPriceMin));
                        filterTextPriceMax.setText(Util.doubleToString(filterPriceMax));
                    }

                    @Override
                    public void onItemClick(View view, String value, ArrayList<String> selected) {
                    }
                });
            }
        }

        if (target.equals("struct")) {
            if (filterAdapterStruct == null || !filterAdapterStruct.isCreated()) {
                ArrayList itemList = dictionarySP.getList("PlantDecoration");
                ChipsLayoutManager chipsLayoutManager = getChipsLayoutManager();

                filterFlowStruct.setLayoutManager(chipsLayoutManager);
                filterAdapterStruct = new StructAdapter(context, itemList);
                filterFlowStruct.setAdapter(filterAdapterStruct);
                filterAdapterStruct.setOnItemClick(new ItemClickInterface() {
                    @Override
                    public void onItemClick(View view, String text, String value) {
                    }

                    @Override
                    public void onItemClick(View view, String value, ArrayList<String> selected) {
                        filterSelectedStruct = selected;
                    }
                });
            }
        }

        if (target.equals("more")) {
            // The five lists of the more panel each come from their own dictionary list; on the
            // first opening all five are null and are built in this same call.
            if (filterAdapterOldTypeMore == null || !filterAdapterOldTypeMore.isCreated()) {
                ArrayList itemList = dictionarySP.getList("OldType");
                ChipsLayoutManager chipsLayoutManager = getChipsLayoutManager();

                filterFlowOldTypeMore.setLayoutManager(chipsLayoutManager);
                filterAdapterOldTypeMore = new OldTypeAdapter(context, itemList);
                filterFlowOldTypeMore.setAdapter(filterAdapterOldTypeMore);
                filterAdapterOldTypeMore.setOnItemClick(new ItemClickInterface() {
                    @Override
                    public void onItemClick(View view, String text, String value) {
                    }

                    @Override
                    public void onItemClick(View view, String value, ArrayList<String> selected) {
                        filterSelectedOldTypeMore = selected;
                    }
                });
            }
            if (filterAdapterPlantFloorMore == null || !filterAdapterPlantFloorMore.isCreated()) {
                ArrayList itemList = dictionarySP.getList("PlantFloor");
                ChipsLayoutManager chipsLayoutManager = getChipsLayoutManager();

                filterFlowPlantFloorMore.setLayoutManager(chipsLayoutManager);
                filterAdapterPlantFloorMore = new PlantFloorAdapter(context, itemList);
                filterFlowPlantFloorMore.setAdapter(filterAdapterPlantFloorMore);
                filterAdapterPlantFloorMore.setOnItemClick(new ItemClickInterface() {
                    @Override
                    public void onItemClick(View view, String text, String value) {
                    }

                    @Override
                    public void onItemClick(View view, String value, ArrayList<String> selected) {
                        filterSelectedPlantFloorMore = selected;
                    }
                });
            }
            if (filterAdapterPowerMore == null || !filterAdapterPowerMore.isCreated()) {
                ArrayList itemList = dictionarySP.getList("Power");
                ChipsLayoutManager chipsLayoutManager = getChipsLayoutManager();

                filterFlowPowerMore.setLayoutManager(chipsLayoutManager);
                filterAdapterPowerMore = new PowerAdapter(context, itemList);
                filterFlowPowerMore.setAdapter(filterAdapterPowerMore);
                filterAdapterPowerMore.setOnItemClick(new ItemClickInterface() {
                    @Override
                    public void onItemClick(View view, String text, String value) {
                    }

                    @Override
                    public void onItemClick(View view, String value, ArrayList<String> selected) {
                        filterSelectedPowerMore = selected;
                    }
                });
            }
            if (filterAdapterRestaurantMore == null || !filterAdapterRestaurantMore.isCreated()) {
                ArrayList itemList = dictionarySP.getList("Restaurant");
                ChipsLayoutManager chipsLayoutManager = getChipsLayoutManager();

                filterFlowRestaurantMore.setLayoutManager(chipsLayoutManager);
                filterAdapterRestaurantMore = new RestaurantAdapter(context, itemList);
                filterFlowRestaurantMore.setAdapter(filterAdapterRestaurantMore);
                filterAdapterRestaurantMore.setOnItemClick(new ItemClickInterface() {
                    @Override
                    public void onItemClick(View view, String text, String value) {

                    }

                    @Override
                    public void onItemClick(View view, String value, ArrayList<String> selected) {
                        filterSelectedRestaurantMore = selected;
                    }
                });
            }
            if (filterAdapterFireControlMore == null || !filterAdapterFireControlMore.isCreated()) {
                ArrayList itemList = dictionarySP.getList("FireControl");
                ChipsLayoutManager chipsLayoutManager = getChipsLayoutManager();

                filterFlowFireControlMore.setLayoutManager(chipsLayoutManager);
                filterAdapterFireControlMore = new FireControlAdapter(context, itemList);
                filterFlowFireControlMore.setAdapter(filterAdapterFireControlMore);
                filterAdapterFireControlMore.setOnItemClick(new ItemClickInterface() {
                    @Override
                    public void onItemClick(View view, String text, String value) {

                    }

                    @Override
                    public void onItemClick(View view, String value, ArrayList<String> selected) {
                        filterSelectedFireControlMore = selected;
                    }
                });
            }

        }
    }

    /**
     * Reads every panel into filter, creating it if needed, validates the typed price and area
     * bounds, closes all panels and reloads when filter.isFilter() reports criteria. A format or
     * range error shows an alert and stops, leaving the panels open.
     */
    private void doFilter() {
        if (filter == null) filter = new PlantFilter();
        // Chip criteria are copied into filter before the bounds are checked, so they are already
        // in filter if validation then stops.
        if (filterAdapterQuyu != null) {
            filterSelectedQuyu = filterAdapterQuyu.getSelectedIds();
            // Only a non-empty selection is written into filter.
            if (filterSelectedQuyu.size() > 0)
                filter.setQuyu(filterSelectedQuyu);
        }
        if (filterAdapterStruct != null) {
            filterSelectedStruct = filterAdapterStruct.getSelectedIds();
            if (filterSelectedStruct.size() > 0)
                filter.setPlantDecoration(filterSelectedStruct);
        }
        // A non-null filterAdapterOldTypeMore means the more panel was opened, and all five of its
        // adapters were built in that same call.
        if (filterAdapterOldTypeMore != null) {
            filterSelectedOldTypeMore = filterAdapterOldTypeMore.getSelectedIds();
            filterSelectedPlantFloorMore = filterAdapterPlantFloorMore.getSelectedIds();
            filterSelectedPowerMore = filterAdapterPowerMore.getSelectedIds();
            filterSelectedRestaurantMore = filterAdapterRestaurantMore.getSelectedIds();
            filterSelectedFireControlMore = filterAdapterFireControlMore.getSelectedIds();
            if (filterSelectedOldTypeMore.size() > 0)
                filter.setOldType(filterSelectedOldTypeMore);
            if (filterSelectedPlantFloorMore.size() > 0)
                filter.setPlantFloor(filterSelectedPlantFloorMore);
            if (filterSelectedPowerMore.size() > 0)
                filter.setPower(filterSelectedPowerMore);
            if (filterSelectedRestaurantMore.size() > 0)
                filter.setRestaurant(filterSelectedRestaurantMore);
            if (filterSelectedFireControlMore.size() > 0)
                filter.setFireControl(filterSelectedFireControlMore);
        }

        String priceMinString = filterTextPriceMin.getText().toString();
        String priceMaxString = filterTextPriceMax.getText().toString();
        // Both bounds return to -1 before parsing, so a field that was emptied means no bound.
        filterPriceMin = filterPriceMax = -1;
        if (!priceMinString.isEmpty()) {
            // Only a number with no leading zero and at most two decimals is accepted: "12" and
            // "12.50" pass, while "0.5", "012", "12." and "12.345" are rejected.
            if (!Pattern.matches("^[1-9]\\d*(\\.[0-9]{1,2})?$", priceMinString)) {
                filterTextPriceMin.requestFocus();
                Util.alert(context, R.string.Info_Error_PriceFormat).show();
                return;
            }
            filterPriceMin = Double.parseDouble(priceMinString);
        }
        if (!priceMaxString.isEmpty()) {
            if (!Pattern.matches("^[1-9]\\d*(\\.[0-9]{1,2})?$", priceMaxString)) {
                filterTextPriceMax.requestFocus();
                Util.alert(context, R.string.Info_Error_PriceFormat).show();
                return;
            }
            filterPriceMax = Double.parseDouble(priceMaxString);
        }
        // The order is checked only when both bounds are set. Example: min 100 with max 50, or min
        // 100 with max 100, shows the range alert; min 100 with an empty max passes.
        if (filterPriceMin > 0 && filterPriceMax > 0 && filterPriceMin >= filterPriceMax) {
            Util.alert(context, R.string.Info_Error_PriceRange).show();
            return;
        }
        // A bound is written only when it changed. -1 drops one the filter held; only positive
        // bounds are sent.
        if (filterPriceMin != filter.getPriceMin())
            filter.setPriceMin(filterPriceMin);
        if (filterPriceMax != filter.getPriceMax())
            filter.setPriceMax(filterPriceMax);

        // The area fields follow the same format and range rules as price, with their own alert
        // messages.
        String mianjiMinString = filterTextMianjiMin.getText().toString();
        String mianjiMaxString = filterTextMianjiMax.getText().toString();
        filterMianjiMin = filterMianjiMax = -1;
        if (!mianjiMinString.isEmpty()) {
            if (!Pattern.matches("^[1-9]\\d*(\\.[0-9]{1,2})?$", mianjiMinString)) {
                filterTextMianjiMin.requestFocus();
                Util.alert(context, R.string.Info_Error_AreaSizeFormat).show();
                return;
            }
            filterMianjiMin = Double.parseDouble(mianjiMinString);
        }
        if (!mianjiMaxString.isEmpty()) {
            if (!Pattern.matches("^[1-9]\\d*(\\.[0-9]{1,2})?$", mianjiMaxString)) {
                filterTextMianjiMax.requestFocus();
                Util.alert(context, R.string.Info_Error_AreaSizeFormat).show();
                return;
            }
            filterMianjiMax = Double.parseDouble(mianjiMaxString);
        }
        if (filterMianjiMin > 0 && filterMianjiMax > 0 && filterMianjiMin >= filterMianjiMax) {
            Util.alert(context, R.string.Info_Error_AreaSizeRange).show();
            return;
        }
        if (filterMianjiMin != filter.getMianjiMin())
            filter.setMianjiMin(filterMianjiMin);
        if (filterMianjiMax != filter.getMianjiMax())
            filter.setMianjiMax(filterMianjiMax);

        // All four panels close once the values are valid, before deciding whether to reload.
        toggleFilter("quyu", false);
        toggleFilter("price", false);
        toggleFilter("struct", false);
        toggleFilter("more", false);

        // When isFilter() reports no criteria, the panels close but the current list stays as it
        // is.
        if (!filter.isFilter()) return;

        // do filter
        reload();
    }

    /**
     * Closes every panel and, when filter exists, unchecks all chips, empties the text fields,
     * returns the bounds to -1, resets filter and reloads.
     */
    private void clearFilter() {
        toggleFilter("all", false);

        // With no filter nothing has been applied yet, so nothing is cleared or reloaded.
        if (filter == null) return;

        // Each adapter is cleared only if it exists and its stored selection is non-empty.
        if (filterAdapterQuyu != null && filterSelectedQuyu.size() > 0) {
            filterAdapterQuyu.clear();
        }
        if (filterAdapterStruct != null && filterSelectedStruct.size() > 0) {
            filterAdapterStruct.clear();
        }
        if (filterAdapterPrice != null && !filterAdapterPrice.getSelectedId().isEmpty()) {
            filterAdapterPrice.clear();
        }
        if (filterAdapterOldTypeMore != null) {
            if (filterSelectedOldTypeMore.size() > 0)
                filterAdapterOldTypeMore.clear();
            if (filterSelectedPlantFloorMore.size() > 0)
                filterAdapterPlantFloorMore.clear();
            if (filterSelectedPowerMore.size() > 0)
                filterAdapterPowerMore.clear();
            if (filterSelectedRestaurantMore.size() > 0)
                filterAdapterRestaurantMore.clear();
            if (filterSelectedFireControlMore.size() > 0)
                filterAdapterFireControlMore.clear();
        }
        filterTextPriceMin.setText("");
        filterTextPriceMax.setText("");
        filterTextMianjiMin.setText("");
        filterTextMianjiMax.setText("");
        // Back to -1, the unset value.
        filterPriceMin = -1;
        filterPriceMax = -1;
        filterMianjiMin = -1;
        filterMianjiMax = -1;

        // filter.reset() clears the criteria held in filter; the object itself is kept.
        filter.reset();

        // Unlike the panel reset buttons, clearing reloads at once, so the list reflects the
        // cleared criteria.
        reload();
    }
}
