/*
 * Shows a paged list of plants for sale, either everyone's or, when the isMine extra is true, the
 * agent's own. It also offers four filter panels, a quick search and, for own entries, a manage
 * mode for batch delete and refresh. onCreate runs prepare, which binds views and listeners and
 * ends in initList, then calls init for the first page. init appends each page to rows, which the
 * list adapter shares, guarded by isLoading, hasMore and a generation counter. Searching, applying
 * or clearing filters, pull-to-refresh and a successful batch action all go through reload, which
 * empties rows and restarts at page 1 with the shared PlantFilter. For own entries, results from
 * the add and edit form screens are merged into rows in place, without a reload.
 */
package lorralia.pomegranate.yixingagent.view.v2.plant.sale;

import android.app.Activity;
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
import lorralia.pomegranate.yixingagent.actions.GetPlantForSellResult;
import lorralia.pomegranate.yixingagent.business.RequestHelper;
import lorralia.pomegranate.yixingagent.common.DictionarySP;
import lorralia.pomegranate.yixingagent.common.YixingAgentSP;
import lorralia.pomegranate.yixingagent.objects.PlantForSell;
import lorralia.pomegranate.yixingagent.view.common.Util;
import lorralia.pomegranate.yixingagent.view.common.v2.filter.FireControlAdapter;
import lorralia.pomegranate.yixingagent.view.common.v2.filter.ItemClickInterface;
import lorralia.pomegranate.yixingagent.view.common.v2.filter.OldTypeAdapter;
import lorralia.pomegranate.yixingagent.view.common.v2.filter.PlantFilter;
import lorralia.pomegranate.yixingagent.view.common.v2.filter.PlantFloorAdapter;
import lorralia.pomegranate.yixingagent.view.common.v2.filter.PlantSalePrice;
import lorralia.pomegranate.yixingagent.view.common.v2.filter.PlantSalePriceAdapter;
import lorralia.pomegranate.yixingagent.view.common.v2.filter.PowerAdapter;
import lorralia.pomegranate.yixingagent.view.common.v2.filter.QuyuAdapter;
import lorralia.pomegranate.yixingagent.view.common.v2.filter.RestaurantAdapter;
import lorralia.pomegranate.yixingagent.view.common.v2.filter.StructAdapter;
import lorralia.pomegranate.yixingagent.view.common.v2.form.CheckboxClickListener;
import lorralia.pomegranate.yixingagent.view.common.v2.form.ItemLongClickListener;
import lorralia.pomegranate.yixingagent.view.common.v2.form.PlantSale;
import lorralia.pomegranate.yixingagent.view.startup.common.AgentInfo;
import lorralia.pomegranate.yixingagent.view.v2.me.common.FormType;
import lorralia.pomegranate.yixingagent.view.v2.me.common.Search;
import lorralia.pomegranate.yixingagent.view.v2.me.plant.sale.FormActivity;

public class ListActivity extends BaseActivity {
	/**
	 * context is set by the constructor and holds this instance. The dialogs,
	 * alerts and adapters in this class all use it.
	 */
	Context context;
	public ListActivity() {
		super(0);
		context = this;
	}

	/**
	 * Read from the "isMine" extra. It decides whether the add and manage controls and the
	 * form-result listener are set up, and it is sent with every list and quick-search request.
	 */
	private boolean isMine;
	private AgentInfo agentInfo;
	/**
	 * The "search" extra, or empty when absent. When non-empty, prepare seeds the filter's search
	 * text with it, so the first page is already searched.
	 */
	private String  fromHomeSearch;
	/**
	 * Set by the manage button or by a long press on a row, and cleared by the cancel button.
	 * doDelete, doRefresh and confirmManageAction do nothing while it is false.
	 */
	private boolean manageMode;
	/**
	 * Ids of the ticked rows. The checkbox listener keeps it free of duplicates, and it is emptied
	 * after a successful delete or refresh.
	 */
	private ArrayList<String> manageSelectedIds;
	/**
	 * True while a list request is in flight. Together with hasMore it keeps the scroll listener
	 * from starting a second request for the same page.
	 */
	private boolean isLoading = false;
	/**
	 * Bumped by every reload. Each list request keeps the value it started with and drops its
	 * answer if the value has moved on. For example, a page-3 request started at generation 2 that
	 * answers after a reload to generation 3 is ignored, so old rows are not appended to the fresh
	 * list.
	 */
	private int     loadGeneration = 0;
	/**
	 * Copied from the server's isHasMore on every current answer. Once it is false, init returns
	 * at once until reload sets it back to true.
	 */
	private boolean hasMore   = true;
	/**
	 * One-based page number sent with the next request. It only advances when a page brings at
	 * least one row.
	 */
	private int     page      = 1;
	private Button filterBtnOkQuyu;
	private Button filterBtnResetQuyu;
	private Button filterBtnOkPrice;
	private Button filterBtnResetPrice;
	private Button filterBtnOkStruct;
	private Button filterBtnResetStruct;
	private Button filterBtnOkMore;
	private Button filterBtnResetMore;
	private Group groupSearchFilter;
	private Group myPlantSaleOperateGroupNormal;
	private Group myPlantSaleOperateGroupMultiple;
	private TextView topManageCancel;
	private TextView topManageDelete;
	private TextView topManageRefresh;
	private TextView titleView,doBack;
	private ImageView doBackArrow;
	private ConstraintLayout myOperate;
	private QuyuAdapter filterAdapterQuyu;
	private PlantSalePriceAdapter filterAdapterPrice;
	private StructAdapter filterAdapterStruct;
	private OldTypeAdapter filterAdapterOldTypeMore;
	private PlantFloorAdapter filterAdapterPlantFloorMore;
	private PowerAdapter filterAdapterPowerMore;
	private RestaurantAdapter filterAdapterRestaurantMore;
	private FireControlAdapter filterAdapterFireControlMore;
	private TextView filterHandlerTextQuyu;
	private ImageView filterHandlerArrowQuyu;
	private TextView filterHandlerTextPrice;
	private ImageView filterHandlerArrowPrice;
	private TextView filterHandlerTextStruct;
	private ImageView filterHandlerArrowStruct;
	private TextView filterHandlerTextMore;
	private ImageView filterHandlerArrowMore;
	private RecyclerView filterFlowQuyu;
	private RecyclerView filterFlowPrice;
	private RecyclerView filterFlowStruct;
	private RecyclerView filterFlowOldTypeMore;
	private RecyclerView filterFlowPlantFloorMore;
	private RecyclerView filterFlowPowerMore;
	private RecyclerView filterFlowRestaurantMore;
	private RecyclerView filterFlowFireControlMore;
	private ConstraintLayout filterLayoutQuyu;
	private ConstraintLayout filterLayoutPrice;
	private ConstraintLayout filterLayoutStruct;
	private ConstraintLayout filterLayoutMore;
	private EditText filterTextPriceMin;
	private EditText filterTextPriceMax;
	private EditText filterTextMianjiMin;
	private EditText filterTextMianjiMax;
	/**
	 * These lists mirror the chip adapters' selections. Adapter callbacks and doFilter replace
	 * them, and the reset buttons and clearFilter read their size to decide whether the adapter
	 * needs clearing.
	 */
	private ArrayList<String> filterSelectedQuyu;
	/**
	 * Id of the chosen price chip, or empty when none is chosen. The id is one-based in the
	 * default price list, so "1" is its first entry.
	 */
	private String filterSelectedPrice;
	private ArrayList<String> filterSelectedStruct;
	private ArrayList<String> filterSelectedOldTypeMore;
	private ArrayList<String> filterSelectedPlantFloorMore;
	private ArrayList<String> filterSelectedPowerMore;
	private ArrayList<String> filterSelectedRestaurantMore;
	private ArrayList<String> filterSelectedFireControlMore;
	/**
	 * The four bounds use -1 for "not set" and persist between doFilter calls. An emptied text
	 * field leaves the last parsed value in place, and only clearFilter, or the reset of the
	 * bounds' own panel, puts them back to -1.
	 */
	private double filterPriceMin = -1;
	private double filterPriceMax = -1;
	private double filterMianjiMin = -1;
	private double filterMianjiMax = -1;
	private TextView clearFilter;
	/**
	 * Stays null until a home search, a chosen search entry or an applied filter creates it. It is
	 * passed with every list request, and null means the list is unfiltered.
	 */
	private PlantFilter filter = null;

	/**
	 * Switches the top area between normal and manage mode. Manage mode closes every filter panel,
	 * hides the search and filter group, shows the cancel, delete and refresh bar and turns the
	 * status bar red. Normal mode restores the group and a white status bar. The adapter is told
	 * the mode in both cases. Lists that are not the agent's own return at once.
	 */
	private void operate() {
		if (!isMine) return;
		if (manageMode) {
			toggleFilter("all", false);
			groupSearchFilter.setVisibility(View.GONE);
			myPlantSaleOperateGroupNormal.setVisibility(View.GONE);
			myPlantSaleOperateGroupMultiple.setVisibility(View.VISIBLE);
			Util.statusBarColor(this, ContextCompat.getColor(this, R.color.v2ColorPrimaryRed), false);
		}
		else {
			groupSearchFilter.setVisibility(View.VISIBLE);
			myPlantSaleOperateGroupNormal.setVisibility(View.VISIBLE);
			myPlantSaleOperateGroupMultiple.setVisibility(View.GONE);
			Util.statusBarColor(this, ContextCompat.getColor(this, R.color.v2White), true);
		}
		listAdapter.setManageMode(manageMode);
	}

	private SwipeRefreshLayout listRefreshLayout;
	private RecyclerView listRecyclerView;
	private ArrayList<PlantForSell> rows;
	private ListAdapter listAdapter;
	private Search.Adapter searchAdapter;

	protected RequestHelper requestHelper;
	/**
	 * Sends the ticked ids for removal under the "plant_sale" kind. It is reached only through the
	 * yes button of confirmManageAction. A reply with a positive error number is shown as a
	 * message, and failures that carry an error code go to processOnError.
	 */
	private void doDelete() {
		if (!manageMode) return;
		if (manageSelectedIds.size() == 0) return;
		requestHelper.removeInfo("plant_sale", manageSelectedIds, new OnActionResultListener() {
			@Override
			public void setResult(JsonResult result) {
				if (result.getErrorNumber() > 0) {
					BaseMessageLogger.showMessage(result.getErrorMessage());
				}
				else {
					BaseMessageLogger.showMessage(R.string.v2_err_operate_success);
					// The selection is emptied before reload, so ids of removed rows do not stay
					// ticked against the new list.
					manageSelectedIds.clear();
					reload();
				}
			}
			@Override
			public void onError(Exception e, int errorCode) {
				processOnError(errorCode, e);
			}
			@Override
			public void onError(Exception e) {}
		});
	}

	/**
	 * Same flow as doDelete, but asks the server to refresh the ticked entries. Success shows the
	 * same message, empties the selection and reloads from page 1.
	 */
	private void doRefresh() {
		if (!manageMode) return;
		if (manageSelectedIds.size() == 0) return;
		requestHelper.refreshInfo("plant_sale", manageSelectedIds, new OnActionResultListener() {
			@Override
			public void setResult(JsonResult result) {
				if (result.getErrorNumber() > 0) {
					BaseMessageLogger.showMessage(result.getErrorMessage());
				}
				else {
					BaseMessageLogger.showMessage(R.string.v2_err_operate_success);
					manageSelectedIds.clear();
					reload();
				}
			}
			@Override
			public void onError(Exception e, int errorCode) {
				processOnError(errorCode, e);
			}
			@Override
			public void onError(Exception e) {}
		});
	}

	/**
	 * Checks a batch action, then asks for confirmation. Only "delete" and "refresh" in manage
	 * mode with at least one ticked row go on. For refresh, any ticked row whose forward count is
	 * above zero blocks the action with an alert. The dialog's yes button then runs doDelete or
	 * doRefresh.
	 */
	private void confirmManageAction(final String action) {
		// The two strings the top bar sends pass this check, and any other action returns here.
		if (action.equals("delete") || action.equals("refresh")) {}
		else return;
		if (!manageMode) return;
		// With nothing ticked, the user gets an alert and no dialog opens.
		if (manageSelectedIds.size() == 0) {
			Util.alert(context, R.string.v2_err_switch_one_unless).show();
			return;
		}
		if (action.equals("refresh")) {
			// For each ticked id, the loop finds its row and stops at the first match. Ids with no
			// row in rows are skipped. For example, with a and b ticked and b's forward count at
			// 1, the alert shows and nothing is sent.
			for (String selectedId : manageSelectedIds) {
				for (PlantForSell plantSale : rows) {
					if (selectedId.equals(plantSale.getId())) {
						if (plantSale.getForward() > 0) {
							Util.alert(context, R.string.v2_err_is_forward2).show();
							return;
						}
						break;
					}
				}
			}
		}
		DialogInterface.OnClickListener buttonListener = (dialogInterface, i) -> {
			if (action.equals("delete")) {
				doDelete();
			}
			if (action.equals("refresh")) {
				doRefresh();
			}
		};
		AlertDialog.Builder builder;
		// The CommonDialog style is applied, and the message text depends on which of the two
		// actions was asked for.
		builder = new AlertDialog.Builder(context, R.style.CommonDialog);
		if (action.equals("delete")) {
			builder.setMessage(R.string.Common_Delete_Confirm);
		}
		if (action.equals("refresh")) {
			builder.setMessage(R.string.Common_Refresh_Confirm);
		}
		// Not cancelable, so only the yes or cancel button closes the dialog. Cancel does nothing.
		builder.setCancelable(false);
		builder.setPositiveButton(R.string.v2_common_yes, buttonListener);
		builder.setNegativeButton(R.string.v2_common_cancel, (dialogInterface, i) -> {});
		builder.show();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle extras = getIntent().getExtras();

		isMine = extras.getBoolean("isMine");
		// A missing "search" key becomes an empty string, so prepare can test it with isEmpty.
		fromHomeSearch = extras.containsKey("search") ? extras.getString("search") : "";
		setPrevActivity(extras.getString("prevActivity"));

		setNeedBackPress();

		Util.navigationBarColor(this, ContextCompat.getColor(this, R.color.v2White));
		Util.statusBarColor(this, ContextCompat.getColor(this, R.color.v2White), true);
		setContentView(R.layout.plant_sale_list);

		// Read before prepare, because initList picks the adapter form from isVisitor.
		agentInfo = YixingAgentSP.getInstance(context).getAgentInfo();

		// prepare must run first. init needs rows and listAdapter, which initList creates at the
		// end of prepare.
		prepare();
		init();
	}

	/**
	 * Binds every view and listener in one pass. The header comes first, then the four filter
	 * panels with their selection lists, then the search widget, and the list last.
	 */
	private void prepare() {
		doBack = findViewById(R.id.doBack);
		doBackArrow = findViewById(R.id.doBackArrow);
		listRefreshLayout      = findViewById(R.id.plant_sale_list_refresh_layout);
		listRecyclerView       = findViewById(R.id.plant_sale_list_recycler_view);
		titleView = findViewById(R.id.plant_sale_list_title);
		myOperate = findViewById(R.id.myPlantSaleOperateLayout);
		groupSearchFilter      = findViewById(R.id.plant_sale_list_group_search_filter);
		myPlantSaleOperateGroupNormal = findViewById(R.id.myPlantSaleOperateGroupNormal);
		myPlantSaleOperateGroupMultiple = findViewById(R.id.myPlantSaleOperateGroupMultiple);
		topManageCancel = findViewById(R.id.topManageCancel);
		topManageDelete = findViewById(R.id.topManageDelete);
		topManageRefresh = findViewById(R.id.topManageRefresh);
		// The screen starts in normal mode, with search and filters shown and the manage bar
		// hidden.
		groupSearchFilter.setVisibility(View.VISIBLE);
		myPlantSaleOperateGroupNormal.setVisibility(View.VISIBLE);
		myPlantSaleOperateGroupMultiple.setVisibility(View.GONE);
		topManageDelete.setOnClickListener(v -> confirmManageAction("delete"));
		topManageRefresh.setOnClickListener(v -> confirmManageAction("refresh"));

		// Created here so the checkbox listener and the manage actions have a list to work on.
		manageSelectedIds      = new ArrayList<>();

		if (isMine) {
			// For own entries the title moves left, with 80dp of start padding, to make room for
			// the operate bar.
			titleView.setGravity(Gravity.START|Gravity.CENTER_VERTICAL);
			titleView.setPadding(Util.dp2px(context, 80), 0, 0, 0);
			myOperate.setVisibility(View.VISIBLE);
			ImageView doAddPlantSaleIcon = findViewById(R.id.doAddPlantSaleIcon);
			TextView doAddPlantSale = findViewById(R.id.doAddPlantSale);
			// The add form is opened with sid "0" and the FOR_PLANT_SALE_ADD request code. Its
			// result returns through the listener that initList registers.
			View.OnClickListener publish = v -> {
				Bundle bundle = new Bundle();
				bundle.putString("sid", "0");
				to(FormActivity.class, bundle, FormType.FOR_PLANT_SALE_ADD);
			};
			doAddPlantSaleIcon.setOnClickListener(publish);
			doAddPlantSale.setOnClickListener(publish);
			ImageView doManagePlantSaleIcon = findViewById(R.id.doManagePlantSaleIcon);
			TextView doManagePlantSale = findViewById(R.id.doManagePlantSale);
			// Icon and text share one listener, and both enter manage mode.
			View.OnClickListener manage = v -> {
				manageMode = true;
				operate();
			};
			doManagePlantSaleIcon.setOnClickListener(manage);
			doManagePlantSale.setOnClickListener(manage);
			topManageCancel.setOnClickListener(v -> {
				manageMode = false;
				operate();
			});
		}
		else {
			// Other lists get a centred title and no operate bar. manageMode is forced false, so
			// the batch actions stay inert.
			titleView.setGravity(Gravity.CENTER);
			titleView.setPadding(0, 0, 0, 0);
			myOperate.setVisibility(View.GONE);
			manageMode = false;
		}
		// The back arrow and the back text both call onBackPressed.
		View.OnClickListener backToHome = v -> onBackPressed();
		doBack.setOnClickListener(backToHome);
		doBackArrow.setOnClickListener(backToHome);

		//filter: area config initiate; component row1 for all filters
		filterHandlerTextQuyu   = findViewById(R.id.plant_sale_list_filter_quyu);
		filterHandlerArrowQuyu  = findViewById(R.id.plant_sale_list_filter_quyu_arrow);
		filterLayoutQuyu        = findViewById(R.id.building_list_filter_panel_quyu);
		filterFlowQuyu          = findViewById(R.id.building_list_filter_flow_quyu);
		filterBtnResetQuyu      = findViewById(R.id.building_list_filter_btn_reset_quyu);
		filterBtnOkQuyu         = findViewById(R.id.building_list_filter_btn_ok_quyu);

		// Tapping the handler text or arrow opens that panel, which also closes the other three.
		// Tapping the panel's own layout closes it.
		filterHandlerTextQuyu.setOnClickListener(v -> toggleFilter("quyu", true));
		filterHandlerArrowQuyu.setOnClickListener(v -> toggleFilter("quyu", true));
		filterLayoutQuyu.setOnClickListener(v -> toggleFilter("quyu", false));
		// Reset only clears the area chips and their mirror list. Nothing changes in the list
		// until OK runs doFilter.
		filterBtnResetQuyu.setOnClickListener(v -> {
			if (filterSelectedQuyu.size() == 0) return;
			filterAdapterQuyu.clear();
			filterSelectedQuyu.clear();
		});
		// Each panel's OK button runs the same doFilter, which reads every panel at once, not only
		// this one.
		filterBtnOkQuyu.setOnClickListener(v -> {
			doFilter();
		});
		filterSelectedQuyu = new ArrayList<>();
		//filter: price config initiate; component row2 for all filters
		filterHandlerTextPrice  = findViewById(R.id.plant_sale_list_filter_price);
		filterHandlerArrowPrice = findViewById(R.id.plant_sale_list_filter_price_arrow);
		filterLayoutPrice       = findViewById(R.id.plant_sale_list_filter_panel_price);
		filterFlowPrice         = findViewById(R.id.plant_sale_list_filter_flow_price);
		filterTextPriceMin      = findViewById(R.id.plant_sale_list_filter_price_min);
		filterTextPriceMax      = findViewById(R.id.plant_sale_list_filter_price_max);
		filterBtnResetPrice     = findViewById(R.id.plant_sale_list_filter_btn_reset_price);
		filterBtnOkPrice        = findViewById(R.id.plant_sale_list_filter_btn_ok_price);

		filterHandlerTextPrice.setOnClickListener(v -> toggleFilter("price", true));
		filterHandlerArrowPrice.setOnClickListener(v -> toggleFilter("price", true));
		filterLayoutPrice.setOnClickListener(v -> toggleFilter("price", false));
		// Price reset also empties both text fields and writes -1, meaning no bound, into the
		// fields and into any existing filter. The chip is cleared only when one was chosen.
		filterBtnResetPrice.setOnClickListener(v -> {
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
		filterBtnOkPrice.setOnClickListener(v -> {
			doFilter();
		});
		// An empty id here means no price chip is chosen.
		filterSelectedPrice = "";


		//filter: structure config initiate; component row3 for all filters
		filterHandlerTextStruct   = findViewById(R.id.plant_sale_list_filter_struct);
		filterHandlerArrowStruct  = findViewById(R.id.plant_sale_list_filter_struct_arrow);
		filterLayoutStruct        = findViewById(R.id.plant_sale_list_filter_panel_struct);
		filterFlowStruct          = findViewById(R.id.plant_sale_list_filter_flow_struct);
		filterBtnResetStruct      = findViewById(R.id.plant_sale_list_filter_btn_reset_struct);
		filterBtnOkStruct         = findViewById(R.id.plant_sale_list_filter_btn_ok_struct);

		filterHandlerTextStruct.setOnClickListener(v -> toggleFilter("struct", true));
		filterHandlerArrowStruct.setOnClickListener(v -> toggleFilter("struct", true));
		filterLayoutStruct.setOnClickListener(v -> toggleFilter("struct", false));
		// Works like the area reset: only the struct chips and their mirror list are cleared.
		filterBtnResetStruct.setOnClickListener(v -> {
			if (filterSelectedStruct.size() == 0) return;
			filterAdapterStruct.clear();
			filterSelectedStruct.clear();
		});
		filterBtnOkStruct.setOnClickListener(v -> {
			doFilter();
		});
		filterSelectedStruct = new ArrayList<>();

		//filter: more config initiate; component row4 for all filters
		filterHandlerTextMore     = findViewById(R.id.plant_sale_list_filter_more);
		filterHandlerArrowMore    = findViewById(R.id.plant_sale_list_filter_more_arrow);
		filterLayoutMore          = findViewById(R.id.plant_sale_list_filter_panel_more);
		filterFlowOldTypeMore = findViewById(R.id.plant_sale_list_filter_flow_more_list1);
		filterFlowPlantFloorMore  = findViewById(R.id.plant_sale_list_filter_flow_more_list2);
		filterFlowPowerMore      = findViewById(R.id.plant_sale_list_filter_flow_more_list3);
		filterFlowRestaurantMore = findViewById(R.id.plant_sale_list_filter_flow_more_list4);
		filterFlowFireControlMore = findViewById(R.id.plant_sale_list_filter_flow_more_list5);
		filterTextMianjiMin         = findViewById(R.id.plant_sale_list_filter_mianji_min);
		filterTextMianjiMax         = findViewById(R.id.plant_sale_list_filter_mianji_max);
		filterBtnResetMore        = findViewById(R.id.plant_sale_list_filter_btn_reset_more);
		filterBtnOkMore           = findViewById(R.id.plant_sale_list_filter_btn_ok_more);

		filterHandlerTextMore.setOnClickListener(v -> toggleFilter("more", true));
		filterHandlerArrowMore.setOnClickListener(v -> toggleFilter("more", true));
		filterLayoutMore.setOnClickListener(v -> toggleFilter("more", false));
		// Clears the area fields and bounds and every "more" chip group. Applying still needs OK.
		filterBtnResetMore.setOnClickListener(v -> {
			filterTextMianjiMin.setText("");
			filterTextMianjiMax.setText("");
			filterMianjiMin = -1;
			filterMianjiMax = -1;
			if (filter != null) {
				filter.setMianjiMin(-1);
				filter.setMianjiMax(-1);
			}
			// Each chip group is cleared only when its mirror list holds something.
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
		filterBtnOkMore.setOnClickListener(v -> {
			doFilter();
		});
		// All five "more" lists exist before a panel can be opened, so the reset and clear code
		// can read their sizes.
		filterSelectedOldTypeMore     = new ArrayList<>();
		filterSelectedPlantFloorMore  = new ArrayList<>();
		filterSelectedPowerMore      = new ArrayList<>();
		filterSelectedRestaurantMore = new ArrayList<>();
		filterSelectedFireControlMore = new ArrayList<>();

		//search (filter: row5)
		search                 = findViewById(R.id.search_content_layout);
		searchTrigger          = findViewById(R.id.plant_sale_list_search_bg);
		searchHint             = findViewById(R.id.plant_sale_list_search_hint);
		clearFilter            = findViewById(R.id.plant_sale_list_filter_clear);
		clearFilter.setOnClickListener(v -> {
			clearFilter();
		});
		// A home-screen search is put into the filter here. init then sends it with the very first
		// page request.
		if (!fromHomeSearch.isEmpty()) {
			if (filter == null) {
				filter = new PlantFilter();
			}
			filter.setSearch(fromHomeSearch);
		}
		initSearch();

		//List
		initList();
	}

	/**
	 * Wires the search widget. Typed text of 1 to 32 characters starts a quick search. Its answer
	 * fills a list with one leading entry for a full search on the typed text, then one entry per
	 * match. Choosing an entry sets the filter's search text and reloads. Cancelling clears the
	 * search.
	 */
	private void initSearch() {
		Search.OnTextAfterChangedListener textAfterChanged = new Search.OnTextAfterChangedListener() {
			final ListActivity self = ListActivity.this;
			@Override
			public void onTextAfterChanged(Editable editable) {
				// Empty text and text over 32 characters send no request, and the shown list stays
				// as it was.
				if (editable.length() <  1) return;
				if (editable.length() > 32) return;
				self.requestHelper.getQuickSearch("plant_sale", self.isMine, editable.toString(), new OnActionResultListener() {
					@Override
					public void setResult(JsonResult result) {
						GetPlantForSellResult plantSaleResult = (GetPlantForSellResult) result;
						int total = plantSaleResult.getTotal();
						ArrayList<PlantForSell> plantSaleList = plantSaleResult.getPlantForSellList();
						ArrayList<Search.Info> searchList = new ArrayList<>();
						// The leading entry uses id "0" and shows the typed text together with the
						// total from the server.
						String searchHint = "直接搜 “" + editable.toString() + "” 查看全部 " + total + " 个结果...";
						searchList.add(new Search.Info("0", searchHint));
						for (PlantForSell plantSale : plantSaleList) {
							String id    = plantSale.getId();
							String title = plantSale.getTitle();
							Search.Info item = new Search.Info(id, title);
							searchList.add(item);
						}
						// Each answer builds a new adapter and replaces the widget's previous
						// list.
						self.searchAdapter = new Search.Adapter(context, searchList);
						self.search.refreshList(self.searchAdapter);
						self.searchAdapter.setOnItemClick((view, id, title, position) -> {
							Util.closeKeyboard(context);
							self.search.hide();
							if (self.filter == null) {
								self.filter = new PlantFilter();
							}
							// Id "0" searches for the typed text, and any other entry searches for
							// its title, not its id. For example, typing "ab" and then picking a
							// match titled X searches for X and shows X as the hint.
							if (id.equals("0")) {
								self.searchHint.setText(editable.toString());
								self.filter.setSearch(editable.toString());
							}
							else {
								self.searchHint.setText(title);
								self.filter.setSearch(title);
							}
							// reload restarts paging at page 1, so the new search text applies to
							// the whole list.
							self.reload();
						});
					}
					@Override
					public void onError(Exception e, int errorNumber) {
						processOnError(errorNumber, e);
					}
					@Override
					public void onError(Exception e) {}
				});
			}
		};
		// Cancel restores the default hint and empties the result list. It reloads only when a
		// filter exists, because with a null filter no search was ever sent.
		Search.OnCancelSearchListener cancelSearch = () -> {
			Util.closeKeyboard(context);
			searchHint.setText(R.string.v2_home_top_search);
			search.clearList();
			if (filter != null) {
				filter.setSearch("");
				reload();
			}
		};
		ChipsLayoutManager chipsLayoutManagerSearch = getChipsLayoutManager();
		search.setLayoutManager(chipsLayoutManagerSearch);
		search.setOnTextAfterChangedListener(textAfterChanged);
		search.setOnCancelSearchListener(cancelSearch);
		// Tapping the search bar closes the keyboard and opens the search widget.
		searchTrigger.setOnClickListener((view) -> {
			Util.closeKeyboard(context);
			search.show();
		});
	}

	/**
	 * Restarts the list from page 1 with the current filter. It stops the pull-to-refresh spinner,
	 * closes every filter panel, empties rows and then loads again. Swipe refresh, search,
	 * doFilter, clearFilter and successful batch actions all come through here.
	 */
	private void reload() {
		if (listRefreshLayout.isRefreshing()) listRefreshLayout.setRefreshing(false);
		toggleFilter("all", false);
		page = 1;
		rows.clear();
		// The adapter is told at once, so the empty list shows while the first page loads.
		listAdapter.notifyDataSetChanged();
		// hasMore must be reset before init, because init returns at once when it is false. A
		// request still loading is superseded, and its response is ignored when it arrives.
		hasMore = true;
		loadGeneration++;
		isLoading = false;
		init();
	}

	/**
	 * Loads the next page and appends it to rows. It returns early while a request is in flight or
	 * when the server said there is nothing more. The first call comes from onCreate and creates
	 * requestHelper, which the search and batch actions later reuse.
	 */
	private void init() {
		if (isLoading) return;
		if (!hasMore) return;
		if (requestHelper == null) {
			requestHelper = new RequestHelper(this);
		}
		// Set before the request, so a further scroll during the call returns early at the guard
		// above. It is cleared when the current request answers or fails.
		isLoading = true;
		// Saved for the callbacks, which compare it with loadGeneration to spot an answer made
		// stale by a reload.
		final int generation = loadGeneration;
		requestHelper.getPlantSaleList(isMine, page, new OnActionResultListener() {
			final ListActivity self = ListActivity.this;
			@Override
			public void setResult(JsonResult result) {
				if (generation != self.loadGeneration) return;
				GetPlantForSellResult plantResult = (GetPlantForSellResult)result;
				ArrayList<PlantForSell> plantSaleList = plantResult.getPlantForSellList();
				// The old size is where the new rows start. For example, with 20 rows shown and 10
				// arriving, the range 20 to 29 is announced as inserted and page goes from 2 to 3.
				int listTaller = self.rows.size();
				int listLonger = plantSaleList.size();
				// Updated even for an empty page. An empty page with hasMore false stops paging,
				// while an empty page with hasMore true leaves page unchanged, so the next scroll
				// asks for the same page again.
				self.hasMore = plantResult.isHasMore();
				if (listLonger > 0) {
					self.rows.addAll(plantSaleList);
					self.listAdapter.notifyItemRangeInserted(listTaller, listLonger);
					self.page++;
				}
				self.isLoading = false;
			}
			@Override
			public void onError(Exception e, int errorNumber) {
				// A stale failure must not clear isLoading, because that flag now belongs to the
				// newer request. Only the current generation clears it.
				if (generation == self.loadGeneration) self.isLoading = false;
				processOnError(errorNumber, e);
			}
			@Override
			public void onError(Exception e) {
				if (generation == self.loadGeneration) self.isLoading = false;
			}
		}, filter);
	}

	/**
	 * Sets up the list. rows is created here and handed to the adapter, so appending to rows and
	 * notifying the adapter updates the view. It also registers pull-to-refresh, bottom-of-list
	 * paging and, for own entries, the handler for form results.
	 */
	private void initList() {
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		listRecyclerView.setLayoutManager(layoutManager);
		rows = new ArrayList<>();
		// Ticking adds the id only if it is absent, and unticking removes it only if present, so
		// the list stays free of duplicates.
		CheckboxClickListener checkboxClickListener = (view, id, checked) -> {
			int position = manageSelectedIds.indexOf(id);
			if (checked) {
				if (position < 0) {
					manageSelectedIds.add(id);
				}
			}
			else {
				if (position >= 0) {
					manageSelectedIds.remove(position);
				}
			}
		};
		// A long press on any row enters manage mode, just as the manage button does.
		ItemLongClickListener itemLongClickListener = (view, id, position) -> {
			manageMode = true;
			operate();
		};
		// Visitors get the adapter form without listeners, so long press and ticking are not wired
		// for them.
		if (agentInfo.isVisitor()) {
			listAdapter = new ListAdapter(this, rows, true);
		}
		else {
			listAdapter = new ListAdapter(this, rows, isMine, itemLongClickListener, checkboxClickListener);
		}
		listRecyclerView.setAdapter(listAdapter);

		listRefreshLayout.setOnRefreshListener(() -> reload());
		// Paging fires on scroll-state changes. Once the list can no longer scroll down, meaning
		// it is at the bottom, the next page is requested if one exists and none is loading.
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

		// Only own entries can come back from the add and edit forms, so other lists register no
		// result handler.
		if (!isMine) return;

		// Merges a form result into rows without reloading. A result other than RESULT_OK is
		// ignored, and so is JSON that Gson cannot parse, since that leaves plantSale null. An add
		// builds a new row with the returned sid for the top of the list. An edit finds the
		// existing row by sid. Both then take the title, area, price, size and cover from the
		// form.
		setOnActivityResultListener((requestCode, resultCode, data) -> {
			if (resultCode != Activity.RESULT_OK) return;
			Bundle extras = data.getExtras();
			String jsonString = extras.getString(FormType.FOR_PLANT_SALE_DATA_KEY);
			PlantSale plantSale = null;
			try {
				plantSale = new Gson().fromJson(jsonString, PlantSale.class);
			}
			catch (Exception ignored) {}
			if (plantSale == null) return;
			PlantForSell plantForSell = null;
			int position = -1;
			// New entries go to position 0, so they appear first.
			if (requestCode == FormType.FOR_PLANT_SALE_ADD) {
				plantForSell = new PlantForSell();
				plantForSell.setId(plantSale.getSid());
				position = 0;
			}
			// A linear search by sid. If no shown row matches, position stays -1 and the result is
			// dropped.
			if (requestCode == FormType.FOR_PLANT_SALE_EDIT) {
				String sid = plantSale.getSid();
				int size = rows.size();
				for (int i = 0; i < size; i++) {
					if (sid.equals(rows.get(i).getId())) {
						plantForSell = rows.get(i);
						position = i;
						break;
					}
				}
			}
			if (plantForSell == null) return;
			if (position < 0) return;
			// The form sends the price as text, and it is stored as the row's total price.
			double price = Double.parseDouble(plantSale.getPrice());
			plantForSell.setTitle(plantSale.getTitle());
			plantForSell.setAreaname(plantSale.getAreaName());
			plantForSell.setAreaid(plantSale.getAreaId());
			plantForSell.setTotalPrice(price);
			plantForSell.setHouseearm(plantSale.getHouseearm());
			plantForSell.setThumb(plantSale.getCover());

			if (requestCode == FormType.FOR_PLANT_SALE_ADD) {
				// An empty list is refreshed in full, while a non-empty one gets an insert at the
				// top. Either way the list scrolls to the top so the new entry is visible.
				if (rows.isEmpty()) {
					rows.add(plantForSell);
					listAdapter.notifyDataSetChanged();
				}
				else {
					rows.add(position, plantForSell);
					listAdapter.notifyItemInserted(position);
				}
				listRecyclerView.scrollToPosition(0);
			}
			if (requestCode == FormType.FOR_PLANT_SALE_EDIT) {
				// Rebinds only the edited row, in place.
				listAdapter.notifyItemChanged(position, null);
			}
		});
	}


	/**
	 * Opens (flag true) or closes one filter panel by name. Opening turns its handler text and
	 * caret red and closes the other three through calls with false, which do not open anything
	 * further, so recursion stops at one level. Closing makes them black and grey. "all" closes
	 * all four and returns. Only opening builds the panel's chips, through initFilterFlow.
	 */
	private void toggleFilter(String filterName, boolean flag) {
		int panel = flag ? View.VISIBLE : View.GONE;
		int color = getResColor(flag ? R.color.v2ColorPrimaryRed  : R.color.v2ColorPrimaryBlack);
		int arrow = flag ? R.drawable.v2_caret_down_red : R.drawable.v2_caret_down_grey;

		if (filterName.equals("quyu")) {
			filterLayoutQuyu.setVisibility(panel);
			filterHandlerTextQuyu.setTextColor(color);
			filterHandlerArrowQuyu.setImageResource(arrow);
			if (flag) {
				toggleFilter("price",  false);
				toggleFilter("struct", false);
				toggleFilter("more",   false);
			}
		}
		if (filterName.equals("price")) {
			filterLayoutPrice.setVisibility(panel);
			filterHandlerTextPrice.setTextColor(color);
			filterHandlerArrowPrice.setImageResource(arrow);
			if (flag) {
				toggleFilter("quyu",   false);
				toggleFilter("struct", false);
				toggleFilter("more",   false);
			}
		}
		if (filterName.equals("struct")) {
			filterLayoutStruct.setVisibility(panel);
			filterHandlerTextStruct.setTextColor(color);
			filterHandlerArrowStruct.setImageResource(arrow);
			if (flag) {
				toggleFilter("quyu",  false);
				toggleFilter("price", false);
				toggleFilter("more",  false);
			}
		}

		if (filterName.equals("more")) {
			filterLayoutMore.setVisibility(panel);
			filterHandlerTextMore.setTextColor(color);
			filterHandlerArrowMore.setImageResource(arrow);
			if (flag) {
				toggleFilter("quyu", false);
				toggleFilter("struct", false);
				toggleFilter("price",  false);
			}
		}

		if (filterName.equals("all")) {
			toggleFilter("quyu", false);
			toggleFilter("price", false);
			toggleFilter("struct", false);
			toggleFilter("more", false);
			return;
		}
		// Chips are built lazily, on the first opening of each panel.
		if (flag) {
			initFilterFlow(filterName);
		}
	}


	/**
	 * Builds the chip adapters for one panel from lists cached in DictionarySP. If the "Area" list
	 * is not cached yet, it requests the dictionary and calls itself again with the same panel
	 * name once the request answers. Each adapter is built only when it is null or reports
	 * isCreated false, so reopening a panel keeps its chips and selections.
	 */
	private void initFilterFlow(final String filterName) {
		DictionarySP dictionarySP = DictionarySP.getInstance((BaseActivity) context, "DictionarySP");
		ArrayList dictionaries = dictionarySP.getList("Area");
		if (dictionaries == null) {
			RequestHelper requestHelper = new RequestHelper(this);
			requestHelper.getDictionary(new OnActionResultListener() {
				@Override
				public void setResult(JsonResult result) {
					initFilterFlow(filterName);
				}
				@Override
				public void onError(Exception e, int errorNumber) {
					processOnError(errorNumber, e);
				}
				@Override
				public void onError(Exception e) {}
			});
			return;
		}
		if (filterName.equals("quyu")) {
			if (filterAdapterQuyu == null || !filterAdapterQuyu.isCreated()) {
				dictionaries = dictionarySP.getList("Area");
				ChipsLayoutManager chipsLayoutManager = getChipsLayoutManager();
				filterFlowQuyu.setLayoutManager(chipsLayoutManager);
				filterAdapterQuyu = new QuyuAdapter(context, dictionaries);
				filterFlowQuyu.setAdapter(filterAdapterQuyu);
				filterAdapterQuyu.setOnItemClick(new ItemClickInterface() {
					@Override
					public void onItemClick(View view, String id, String value) {}
					@Override
					public void onItemClick(View view, String parentId, ArrayList<String> childValue) {
						// The area adapter reports its selection as one list, which replaces the
						// mirror list.
						filterSelectedQuyu = childValue;
					}
				});
			}
		}
		if (filterName.equals("price")) {
			if (filterAdapterPrice == null || !filterAdapterPrice.isCreated()) {
				ArrayList<PlantSalePrice> plantSalePrices = PlantSalePrice.getDefault();
				ChipsLayoutManager chipsLayoutManager = getChipsLayoutManager();
				filterFlowPrice.setLayoutManager(chipsLayoutManager);
				filterAdapterPrice = new PlantSalePriceAdapter(context, plantSalePrices);
				filterFlowPrice.setAdapter(filterAdapterPrice);
				filterAdapterPrice.setOnItemClick(new ItemClickInterface() {
					@Override
					public void onItemClick(View view, String id, String value) {
						filterSelectedPrice = filterAdapterPrice.getSelectedId();
						// The chosen id is one-based: id "2" takes index 1 of the default list.
						// Its bounds are written into the min and max fields as text, and doFilter
						// later parses them from there.
						PlantSalePrice plantSalePrice = plantSalePrices.get(Integer.parseInt(filterSelectedPrice) - 1);
						filterPriceMin = plantSalePrice.getMinPrice();
						filterPriceMax = plantSalePrice.getMaxPrice();
						filterTextPriceMin.setText(Util.doubleToString(filterPriceMin));
						filterTextPriceMax.setText(Util.doubleToString(filterPriceMax));
					}
					@Override
					public void onItemClick(View view, String parentId, ArrayList<String> childValue) {}
				});
			}
		}
		if (filterName.equals("struct")) {
			if (filterAdapterStruct == null || !filterAdapterStruct.isCreated()) {
				ArrayList plantDecoration = dictionarySP.getList("PlantDecoration");
				ChipsLayoutManager chipsLayoutManager = getChipsLayoutManager();
				filterFlowStruct.setLayoutManager(chipsLayoutManager);
				filterAdapterStruct = new StructAdapter(context, plantDecoration);
				filterFlowStruct.setAdapter(filterAdapterStruct);
				filterAdapterStruct.setOnItemClick(new ItemClickInterface() {
					@Override
					public void onItemClick(View view, String id, String value) {}
					@Override
					public void onItemClick(View view, String parentId, ArrayList<String> childValue) {
						filterSelectedStruct = childValue;
					}
				});
			}
		}
		// The "more" panel builds five chip groups, each from its own dictionary list, and each
		// records its selection in its own mirror list.
		if (filterName.equals("more")) {
			if (filterAdapterOldTypeMore == null || !filterAdapterOldTypeMore.isCreated()) {
				ArrayList oldType = dictionarySP.getList("OldType");
				ChipsLayoutManager chipsLayoutManager = getChipsLayoutManager();
				filterFlowOldTypeMore.setLayoutManager(chipsLayoutManager);
				filterAdapterOldTypeMore = new OldTypeAdapter(context, oldType);
				filterFlowOldTypeMore.setAdapter(filterAdapterOldTypeMore);
				filterAdapterOldTypeMore.setOnItemClick(new ItemClickInterface() {
					@Override
					public void onItemClick(View view, String id, String value) {}
					@Override
					public void onItemClick(View view, String parentId, ArrayList<String> childValue) {
						filterSelectedOldTypeMore = childValue;
					}
				});
			}

			if (filterAdapterPlantFloorMore == null || !filterAdapterPlantFloorMore.isCreated()) {
				ArrayList plantFloor = dictionarySP.getList("PlantFloor");
				ChipsLayoutManager chipsLayoutManager = getChipsLayoutManager();
				filterFlowPlantFloorMore.setLayoutManager(chipsLayoutManager);
				filterAdapterPlantFloorMore = new PlantFloorAdapter(context, plantFloor);
				filterFlowPlantFloorMore.setAdapter(filterAdapterPlantFloorMore);
				filterAdapterPlantFloorMore.setOnItemClick(new ItemClickInterface() {
					@Override
					public void onItemClick(View view, String id, String value) {}
					@Override
					public void onItemClick(View view, String parentId, ArrayList<String> childValue) {
						filterSelectedPlantFloorMore = childValue;
					}
				});
			}

			if (filterAdapterPowerMore == null || !filterAdapterPowerMore.isCreated()) {
				ArrayList power = dictionarySP.getList("Power");
				ChipsLayoutManager chipsLayoutManager = getChipsLayoutManager();
				filterFlowPowerMore.setLayoutManager(chipsLayoutManager);
				filterAdapterPowerMore = new PowerAdapter(context, power);
				filterFlowPowerMore.setAdapter(filterAdapterPowerMore);
				filterAdapterPowerMore.setOnItemClick(new ItemClickInterface() {
					@Override
					public void onItemClick(View view, String id, String value) {}
					@Override
					public void onItemClick(View view, String parentId, ArrayList<String> childValue) {
						filterSelectedPowerMore = childValue;
					}
				});
			}

			if (filterAdapterRestaurantMore == null || !filterAdapterRestaurantMore.isCreated()) {
				ArrayList restaurant = dictionarySP.getList("Restaurant");
				ChipsLayoutManager chipsLayoutManager = getChipsLayoutManager();
				filterFlowRestaurantMore.setLayoutManager(chipsLayoutManager);
				filterAdapterRestaurantMore = new RestaurantAdapter(context, restaurant);
				filterFlowRestaurantMore.setAdapter(filterAdapterRestaurantMore);
				filterAdapterRestaurantMore.setOnItemClick(new ItemClickInterface() {
					@Override
					public void onItemClick(View view, String id, String value) {}
					@Override
					public void onItemClick(View view, String parentId, ArrayList<String> childValue) {
						filterSelectedRestaurantMore = childValue;
					}
				});
			}

			if (filterAdapterFireControlMore == null || !filterAdapterFireControlMore.isCreated()) {
				ArrayList fireControl = dictionarySP.getList("FireControl");
				ChipsLayoutManager chipsLayoutManager = getChipsLayoutManager();
				filterFlowFireControlMore.setLayoutManager(chipsLayoutManager);
				filterAdapterFireControlMore = new FireControlAdapter(context, fireControl);
				filterFlowFireControlMore.setAdapter(filterAdapterFireControlMore);
				filterAdapterFireControlMore.setOnItemClick(new ItemClickInterface() {
					@Override
					public void onItemClick(View view, String id, String value) {}
					@Override
					public void onItemClick(View view, String parentId, ArrayList<String> childValue) {
						filterSelectedFireControlMore = childValue;
					}
				});
			}
		}
	}

	private View searchTrigger;
	private TextView searchHint;
	private Search search;

	/**
	 * Turns every panel's state into the shared filter and reloads. Chip selections are read from
	 * any adapters already built. Price and area bounds are parsed and checked from the text
	 * fields, and the first bad value shows an alert, focuses the field and stops without
	 * reloading. All panels are then closed, and the list reloads only when the filter reports
	 * that it filters something.
	 */
	private void doFilter() {
		if (filter == null) {
			filter = new PlantFilter();
		}
		// A selection is copied into filter only when it is non-empty. The filter holds the
		// adapter's own list, so unticking every chip empties it there too.
		if (filterAdapterQuyu != null) {
			filterSelectedQuyu = filterAdapterQuyu.getSelectedIds();
			if (filterSelectedQuyu.size() > 0) {
				filter.setQuyu(filterSelectedQuyu);
			}
		}
		if (filterAdapterStruct != null) {
			filterSelectedStruct = filterAdapterStruct.getSelectedIds();
			if (filterSelectedStruct.size() > 0) {
				filter.setPlantDecoration(filterSelectedStruct);
			}
		}

		// initFilterFlow builds all five "more" adapters in one pass, so once the first exists the
		// other four are read as well.
		if (filterAdapterOldTypeMore != null) {
			filterSelectedOldTypeMore            = filterAdapterOldTypeMore.getSelectedIds();
			filterSelectedPlantFloorMore         = filterAdapterPlantFloorMore.getSelectedIds();
			filterSelectedPowerMore             = filterAdapterPowerMore.getSelectedIds();
			filterSelectedRestaurantMore        = filterAdapterRestaurantMore.getSelectedIds();
			filterSelectedFireControlMore        = filterAdapterFireControlMore.getSelectedIds();
			if (filterSelectedOldTypeMore.size() > 0) {
				filter.setOldType(filterSelectedOldTypeMore);
			}
			if (filterSelectedPlantFloorMore.size() > 0) {
				filter.setPlantFloor(filterSelectedPlantFloorMore);
			}
			if (filterSelectedPowerMore.size() > 0) {
				filter.setPower(filterSelectedPowerMore);
			}
			if (filterSelectedRestaurantMore.size() > 0) {
				filter.setRestaurant(filterSelectedRestaurantMore);
			}
			if (filterSelectedFireControlMore.size() > 0) {
				filter.setFireControl(filterSelectedFireControlMore);
			}
		}


		// The bounds come from the text fields, which a price chip also fills in, so typed and
		// chosen bounds are handled the same way.
		final String priceMinString = filterTextPriceMin.getText().toString();
		final String priceMaxString = filterTextPriceMax.getText().toString();
		// Both bounds go back to -1 before parsing, so an emptied field sends -1, meaning no
		// bound, for that side.
		filterPriceMin = filterPriceMax = -1;
		if (!priceMinString.isEmpty()) {
			// The pattern needs a first digit of 1 to 9, then any digits, then optionally a dot
			// followed by one or two digits. 300 and 12.5 pass, while 0.5, 012 and 1.234
			// fail, so an accepted bound is never below 1.
			boolean isNumber = Pattern.matches("^[1-9]\\d*(\\.[0-9]{1,2})?$", priceMinString);
			if (!isNumber) {
				filterTextPriceMin.requestFocus();
				Util.alert(context, R.string.Info_Error_PriceFormat).show();
				return;
			}
			filterPriceMin = Double.parseDouble(priceMinString);
		}
		if (!priceMaxString.isEmpty()) {
			boolean isNumber = Pattern.matches("^[1-9]\\d*(\\.[0-9]{1,2})?$", priceMaxString);
			if (!isNumber) {
				filterTextPriceMax.requestFocus();
				Util.alert(context, R.string.Info_Error_PriceFormat).show();
				return;
			}
			filterPriceMax = Double.parseDouble(priceMaxString);
		}
		// The range is checked only when both bounds are set, and equal values are rejected. For
		// example, min 500 with max 500 shows the range alert, while min 500 with an empty max
		// passes.
		if (filterPriceMin > 0 && filterPriceMax > 0 && filterPriceMin >= filterPriceMax) {
			Util.alert(context, R.string.Info_Error_PriceRange).show();
			return;
		}
		// A bound is written only when it differs from the filter's value, and that includes -1
		// when a field was emptied.
		if (filterPriceMin != filter.getPriceMin()) {
			filter.setPriceMin(filterPriceMin);
		}
		if (filterPriceMax != filter.getPriceMax()) {
			filter.setPriceMax(filterPriceMax);
		}


		// Area bounds follow the same steps as price, with the same number pattern but their own
		// error strings.
		final String mianjiMinString = filterTextMianjiMin.getText().toString();
		final String mianjiMaxString = filterTextMianjiMax.getText().toString();
		filterMianjiMin = filterMianjiMax = -1;
		if (!mianjiMinString.isEmpty()) {
			boolean isNumber = Pattern.matches("^[1-9]\\d*(\\.[0-9]{1,2})?$", mianjiMinString);
			if (!isNumber) {
				filterTextMianjiMin.requestFocus();
				Util.alert(context, R.string.Info_Error_AreaSizeFormat).show();
				return;
			}
			filterMianjiMin = Double.parseDouble(mianjiMinString);
		}
		if (!mianjiMaxString.isEmpty()) {
			boolean isNumber = Pattern.matches("^[1-9]\\d*(\\.[0-9]{1,2})?$", mianjiMaxString);
			if (!isNumber) {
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
		if (filterMianjiMin != filter.getMianjiMin()) {
			filter.setMianjiMin(filterMianjiMin);
		}
		if (filterMianjiMax != filter.getMianjiMax()) {
			filter.setMianjiMax(filterMianjiMax);
		}


		// Every panel is closed before the possible reload, including when nothing ends up
		// reloaded.
		toggleFilter("quyu", false);
		toggleFilter("price", false);
		toggleFilter("struct", false);
		toggleFilter("more", false);

		// When the filter reports no active criteria, no reload happens and the current rows stay.
		if (!filter.isFilter()) return;
		reload();
	}

	/**
	 * Removes every filter and reloads. It closes the panels first, then returns if no filter was
	 * ever created. Otherwise it clears each built chip adapter that has a selection, empties the
	 * four bound fields, sets the bounds to -1, resets the filter and reloads from page 1.
	 */
	private void clearFilter() {
		toggleFilter("all", false);
		if (filter == null) return;
		if (filterAdapterQuyu != null) {
			if (filterSelectedQuyu.size() > 0) {
				filterAdapterQuyu.clear();
			}
		}
		if (filterAdapterStruct != null) {
			if (filterSelectedStruct.size() > 0) {
				filterAdapterStruct.clear();
			}
		}
		if (filterAdapterPrice != null) {
			// For price, the adapter's own selected id is checked, not the mirror field.
			if (!filterAdapterPrice.getSelectedId().isEmpty()) {
				filterAdapterPrice.clear();
			}
		}
		if (filterAdapterOldTypeMore != null) {
			if (filterSelectedOldTypeMore.size() > 0) {
				filterAdapterOldTypeMore.clear();
			}
			if (filterSelectedPlantFloorMore.size() > 0) {
				filterAdapterPlantFloorMore.clear();
			}
			if (filterSelectedPowerMore.size() > 0) {
				filterAdapterPowerMore.clear();
			}
			if (filterSelectedRestaurantMore.size() > 0) {
				filterAdapterRestaurantMore.clear();
			}
			if (filterSelectedFireControlMore.size() > 0) {
				filterAdapterFireControlMore.clear();
			}
		}
		filterTextPriceMin.setText("");
		filterTextPriceMax.setText("");
		filterTextMianjiMin.setText("");
		filterTextMianjiMax.setText("");
		// forget the cached bounds so the next filter does not reapply them
		filterPriceMin = -1;
		filterPriceMax = -1;
		filterMianjiMin = -1;
		filterMianjiMax = -1;
		// The filter object is kept and reset, not set to null, so later searches and filters
		// update the same instance.
		filter.reset();
		reload();
	}

}
