/*
 * Shows a paged list of buildings for sale, fetched through RequestHelper.getBuildingList, with
 * three drop-down filter panels (area, price and "more") and a quick-search box that all feed one
 * shared BuildingSaleFilter. onCreate wires every view and listener in prepare, then init requests
 * the first page; scrolling to the bottom calls init again for the next page. The OK buttons run
 * doFilter, which copies the panel selections into the filter, and reload then restarts paging
 * from page 1. A generation counter lets reload discard replies to requests it has superseded. For
 * visitor accounts the OK, clear and search controls open RegistActivity instead.
 */
package lorralia.pomegranate.yixingagent.view.v2.building;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;

import java.util.ArrayList;
import java.util.regex.Pattern;

import lorralia.pomegranate.actions.common.JsonResult;
import lorralia.pomegranate.business.OnActionResultListener;
import lorralia.pomegranate.ui.activity.BaseActivity;
import lorralia.pomegranate.yixingagent.R;
import lorralia.pomegranate.yixingagent.actions.GetBuildingForSellResult;
import lorralia.pomegranate.yixingagent.business.RequestHelper;
import lorralia.pomegranate.yixingagent.common.DictionarySP;
import lorralia.pomegranate.yixingagent.common.YixingAgentSP;
import lorralia.pomegranate.yixingagent.objects.BuildingForSell;
import lorralia.pomegranate.yixingagent.view.common.Util;
import lorralia.pomegranate.yixingagent.view.common.v2.filter.BuildingSaleFilter;
import lorralia.pomegranate.yixingagent.view.common.v2.filter.BuildingSalePrice;
import lorralia.pomegranate.yixingagent.view.common.v2.filter.BuildingSalePriceAdapter;
import lorralia.pomegranate.yixingagent.view.common.v2.filter.BuildingSaleStatusAdapter;
import lorralia.pomegranate.yixingagent.view.common.v2.filter.BuildingServiceAdapter;
import lorralia.pomegranate.yixingagent.view.common.v2.filter.BuildingTeseAdapter;
import lorralia.pomegranate.yixingagent.view.common.v2.filter.ItemClickInterface;
import lorralia.pomegranate.yixingagent.view.common.v2.filter.QuyuAdapter;
import lorralia.pomegranate.yixingagent.view.startup.common.AgentInfo;
import lorralia.pomegranate.yixingagent.view.v2.RegistActivity;
import lorralia.pomegranate.yixingagent.view.v2.me.common.Search;

/**
 * Screen state is the filter object, the per-panel selection lists and the paging fields (page,
 * hasMore, isLoading, loadGeneration); every list request reads them through init.
 */
public class ListActivity
    extends BaseActivity {
    /**
     * Holds this instance, set in the constructor so that callbacks and preference lookups can
     * reach a Context.
     */
    Context context;
    private TextView doBack;
    private ImageView doBackArrow;
    private SwipeRefreshLayout listRefreshLayout;
    private RecyclerView listRecyclerView;
    private ListAdapter listAdapter;
    private Search search;
    private Search.Adapter searchAdapter;
    private View searchTrigger;
    private TextView searchHint;
    private TextView filterHandlerTextQuyu;
    private ImageView filterHandlerArrowQuyu;
    private TextView filterHandlerTextPrice;
    private ImageView filterHandlerArrowPrice;
    private TextView filterHandlerTextMore;
    private ImageView filterHandlerArrowMore;
    private ConstraintLayout filterLayoutQuyu;
    private Button filterBtnResetQuyu;
    private Button filterBtnOkQuyu;
    private ConstraintLayout filterLayoutPrice;
    private Button filterBtnResetPrice;
    private Button filterBtnOkPrice;
    private ConstraintLayout filterLayoutMore;
    private Button filterBtnResetMore;
    private Button filterBtnOkMore;
    private TextView clearFilter;
    private RecyclerView filterFlowQuyu;
    private QuyuAdapter filterAdapterQuyu;
    /**
     * Area ids last reported by the area adapter, either from its click callback or from doFilter;
     * reset and clearFilter check its size to decide whether the adapter needs clearing.
     */
    private ArrayList<String> filterSelectedQuyu;
    private EditText filterTextPriceMin;
    private EditText filterTextPriceMax;
    private RecyclerView filterFlowPrice;
    private BuildingSalePriceAdapter filterAdapterPrice;
    /**
     * Id of the chosen preset price row, or "" when none has been chosen; it is a 1-based position
     * in BuildingSalePrice.getDefault().
     */
    private String filterSelectedPrice;
    /**
     * -1 marks a bound as unset; the filter gets -1 only to drop a bound it held.
     */
    private double filterPriceMin = -1;
    private double filterPriceMax = -1;
    private RecyclerView filterFlowStatusMore;
    private RecyclerView filterFlowWuyeMore;
    private RecyclerView filterFlowTeseMore;
    private BuildingSaleStatusAdapter filterAdapterStatusMore;
    private BuildingServiceAdapter filterAdapterWuyeMore;
    private BuildingTeseAdapter filterAdapterTeseMore;
    /**
     * Selections from the three chip lists in the "more" panel, replaced by their adapters' click
     * callbacks and re-read from the adapters in doFilter.
     */
    private ArrayList<String> filterSelectedStatusMore;
    private ArrayList<String> filterSelectedWuyeMore;
    private ArrayList<String> filterSelectedTeseMore;
    /**
     * Search term passed in the "search" extra, or "" when the extra is absent; a non-empty value
     * is put on the filter before the first page is requested.
     */
    private String fromHomeSearch;
    
    /**
     * The superclass gets 0 here; the layout is set later with setContentView in onCreate.
     */
    public ListActivity() {
        super(0);
        context = this;
    }
    
    /**
     * Read from preferences in onCreate before prepare, because prepare chooses each button's
     * click handler by isVisitor().
     */
    private AgentInfo agentInfo;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        Bundle extras = getIntent().getExtras();
        // The "prevActivity" extra is read on the next line without a containsKey check, unlike
        // "search".
        fromHomeSearch = extras.containsKey("search") ? extras.getString("search") : "";
        
        setPrevActivity(getIntent().getExtras().getString("prevActivity"));
        
        setNeedBackPress();
        
        Util.navigationBarColor(this, ContextCompat.getColor(this, R.color.v2White));
        Util.statusBarColor(this, ContextCompat.getColor(this, R.color.v2White), true);
        
        // The layout must be set before prepare, since prepare looks up every view with
        // findViewById.
        setContentView(R.layout.building_list);
        
        agentInfo = YixingAgentSP.getInstance(context).getAgentInfo();
        // prepare must run before init: it creates rows and listAdapter in initList, which the
        // page callback writes to, and it places any home search term on the filter so the first
        // request carries it.
        prepare();
        init();
    }
    
    /**
     * Looks up the views, attaches click handlers to them and creates the empty selection lists,
     * then sets up search and the list; no network request starts here.
     */
    private void prepare() {
        doBack = findViewById(R.id.doBack);
        doBackArrow = findViewById(R.id.doBackArrow);
        
        listRefreshLayout = findViewById(R.id.building_list_refresh_layout);
        listRecyclerView = findViewById(R.id.building_list_recycler_view);
        
        doBack.setOnClickListener(view -> onBackPressed());
        doBackArrow.setOnClickListener(view -> onBackPressed());

        /*
             筛选器 - 区域
         */
        filterHandlerTextQuyu = findViewById(R.id.building_list_filter_quyu);
        filterHandlerArrowQuyu = findViewById(R.id.building_list_filter_quyu_arrow);
        filterLayoutQuyu = findViewById(R.id.building_list_filter_panel_quyu);
        filterFlowQuyu = findViewById(R.id.building_list_filter_flow_quyu);
        filterBtnResetQuyu = findViewById(R.id.building_list_filter_btn_reset_quyu);
        filterBtnOkQuyu = findViewById(R.id.building_list_filter_btn_ok_quyu);
        
        // The text and arrow of each panel header pass true, so a tap always opens that panel; the
        // panel background passes false and closes it.
        filterHandlerTextQuyu.setOnClickListener(view -> toggleFilter("quyu", true));
        filterHandlerArrowQuyu.setOnClickListener(view -> toggleFilter("quyu", true));
        filterLayoutQuyu.setOnClickListener(view -> toggleFilter("quyu", false));
        filterBtnResetQuyu.setOnClickListener(view -> {
            // With nothing selected there is nothing to clear, so the adapter is left untouched.
            if (filterSelectedQuyu.size() == 0) return;
            filterAdapterQuyu.clear();
            filterSelectedQuyu.clear();
        });
        // Visitors cannot apply a filter: the OK button opens registration, so doFilter is never
        // reached for them.
        if (agentInfo.isVisitor()) {
            filterBtnOkQuyu.setOnClickListener(view -> to(RegistActivity.class));
        } else {
            filterBtnOkQuyu.setOnClickListener(view -> doFilter());
        }
        
        // Each selection list is created after the listeners that read it; those listeners only
        // run on a later tap, so the list always exists by then.
        filterSelectedQuyu = new ArrayList<>();

        /*
             筛选器 - 总价
         */
        filterHandlerTextPrice = findViewById(R.id.building_list_filter_price);
        filterHandlerArrowPrice = findViewById(R.id.building_list_filter_price_arrow);
        filterLayoutPrice = findViewById(R.id.building_list_filter_panel_price);
        filterFlowPrice = findViewById(R.id.building_list_filter_flow_price);
        filterTextPriceMin = findViewById(R.id.building_list_filter_price_min);
        filterTextPriceMax = findViewById(R.id.building_list_filter_price_max);
        filterBtnResetPrice = findViewById(R.id.building_list_filter_btn_reset_price);
        filterBtnOkPrice = findViewById(R.id.building_list_filter_btn_ok_price);
        
        filterHandlerTextPrice.setOnClickListener(view -> toggleFilter("price", true));
        filterHandlerArrowPrice.setOnClickListener(view -> toggleFilter("price", true));
        filterLayoutPrice.setOnClickListener(view -> toggleFilter("price", false));
        // Unlike the area and "more" resets, this one also writes -1 into an existing filter at
        // once, dropping both price bounds; the list itself is not reloaded until OK is pressed.
        filterBtnResetPrice.setOnClickListener(view -> {
            // The preset adapter is cleared only when a preset was chosen; the typed fields and
            // local bounds are always reset.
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
            filterBtnOkPrice.setOnClickListener(view -> to(RegistActivity.class));
        } else {
            filterBtnOkPrice.setOnClickListener(view -> doFilter());
        }
        
        // Starts as "" so the reset handler can call isEmpty() before any preset has been picked.
        filterSelectedPrice = "";

        /*
             筛选器 - 更多
         */
        filterHandlerTextMore = findViewById(R.id.building_list_filter_more);
        filterHandlerArrowMore = findViewById(R.id.building_list_filter_more_arrow);
        filterLayoutMore = findViewById(R.id.building_list_filter_panel_more);
        filterFlowStatusMore = findViewById(R.id.building_list_filter_flow_more_status);
        filterFlowWuyeMore = findViewById(R.id.building_list_filter_flow_more_wuye);
        filterFlowTeseMore = findViewById(R.id.building_list_filter_flow_more_tese);
        filterBtnResetMore = findViewById(R.id.building_list_filter_btn_reset_more);
        filterBtnOkMore = findViewById(R.id.building_list_filter_btn_ok_more);
        
        filterHandlerTextMore.setOnClickListener(view -> toggleFilter("more", true));
        filterHandlerArrowMore.setOnClickListener(view -> toggleFilter("more", true));
        filterLayoutMore.setOnClickListener(view -> toggleFilter("more", false));
        // The three chip groups are checked separately, so only groups holding a selection are
        // cleared.
        filterBtnResetMore.setOnClickListener(view -> {
            if (filterSelectedStatusMore.size() > 0) {
                filterAdapterStatusMore.clear();
                filterSelectedStatusMore.clear();
            }
            if (filterSelectedWuyeMore.size() > 0) {
                filterAdapterWuyeMore.clear();
                filterSelectedWuyeMore.clear();
            }
            if (filterSelectedTeseMore.size() > 0) {
                filterAdapterTeseMore.clear();
                filterSelectedTeseMore.clear();
            }
        });
        if (agentInfo.isVisitor()) {
            filterBtnOkMore.setOnClickListener(view -> to(RegistActivity.class));
        } else {
            filterBtnOkMore.setOnClickListener(view -> doFilter());
        }
        
        filterSelectedStatusMore = new ArrayList<>();
        filterSelectedWuyeMore = new ArrayList<>();
        filterSelectedTeseMore = new ArrayList<>();

        /*
            搜索
         */
        search = findViewById(R.id.search_content_layout);
        // The search bar is only a trigger; typing happens in the Search view, which initSearch
        // shows on tap.
        searchTrigger = findViewById(R.id.building_list_search_bg);
        searchHint = findViewById(R.id.building_list_search_hint);
        
        clearFilter = findViewById(R.id.building_list_filter_clear);
        // For visitors, clearing filters is replaced by opening registration, matching the OK
        // buttons.
        if (agentInfo.isVisitor()) {
            clearFilter.setOnClickListener(view -> to(RegistActivity.class));
        } else {
            clearFilter.setOnClickListener(view -> clearFilter());
        }
        
        // A term from the home screen creates the filter early so that init's first
        // getBuildingList call already searches for it.
        if (!fromHomeSearch.isEmpty()) {
            if (filter == null) {
                filter = new BuildingSaleFilter();
            }
            filter.setSearch(fromHomeSearch);
        }
        
        // initList must come before init, which onCreate calls right after prepare, because the
        // page callback writes into rows and listAdapter.
        initSearch();
        initList();
    }
    
    /**
     * Created lazily by init; the quick-search listener in initSearch also uses it, which works
     * because onCreate calls init before the user can type.
     */
    protected RequestHelper requestHelper;
    
    /**
     * Sets up the search overlay: typing asks the server for quick matches, picking a match puts
     * it on the filter and reloads, and cancelling removes the search term.
     */
    private void initSearch() {
        // Visitors get only a trigger that opens registration; no search listeners are attached
        // for them.
        if (agentInfo.isVisitor()) {
            searchTrigger.setOnClickListener(view -> to(RegistActivity.class));
            return;
        }
        
        Search.OnTextAfterChangedListener onTextAfterChanged = new Search.OnTextAfterChangedListener() {
            final ListActivity self = ListActivity.this;
            
            @Override
            public void onTextAfterChanged(Editable s) {
                // Only text of 1 to 32 characters is searched; for example, clearing the box or
                // pasting 40 characters sends no request.
                if (s.length() < 1 || s.length() > 32) return;
                
                // Each reply builds a new adapter for the overlay, so the rows always come from
                // the most recent reply that arrived.
                self.requestHelper.getQuickSearch("building", s.toString(), new OnActionResultListener() {
                    @Override
                    public void setResult(JsonResult jsonResult) {
                        GetBuildingForSellResult result = (GetBuildingForSellResult) jsonResult;
                        int total = result.getTotal();
                        ArrayList<BuildingForSell> list = result.getBuildingForSellList();
                        ArrayList<Search.Info> rows = new ArrayList<>();
                        
                        // Row id "0" is reserved for the first row, which searches the typed text
                        // itself and shows the total match count; for example, 57 matches puts 57
                        // in this row.
                        String text = "直接搜 “" + s.toString() + "” 查看全部 " + total + " 个结果...";
                        rows.add(new Search.Info("0", text));
                        
                        // The remaining rows are one per returned building, keyed by its id and
                        // shown by its title.
                        for (BuildingForSell b : list) {
                            String id = b.getId();
                            String title = b.getTitle();
                            
                            rows.add(new Search.Info(id, title));
                        }
                        
                        // The click handler is set on the new adapter after refreshList has been
                        // given it, and is replaced with every reply.
                        self.searchAdapter = new Search.Adapter(context, rows);

                        self.search.refreshList(self.searchAdapter);

                        self.searchAdapter.setOnItemClick((view, id, title, position) -> {
                            Util.closeKeyboard(context);
                            self.search.hide();
                            
                            if (self.filter == null) {
                                self.filter = new BuildingSaleFilter();
                            }
                            
                            // The "0" row searches the typed text; any other row searches the
                            // building title, not its id.
                            if (id.equals("0")) {
                                self.searchHint.setText(s.toString());
                                self.filter.setSearch(s.toString());
                            } else {
                                self.searchHint.setText(title);
                                self.filter.setSearch(title);
                            }

                            // reload closes the filter panels, empties the list and requests page
                            // 1 with the updated filter.
                            self.reload();
                        });
                    }

                    @Override
                    public void onError(Exception e) {
                    }

                    // Only this error variant is passed to the shared handler in BaseActivity; the
                    // other variant does nothing.
                    @Override
                    public void onError(Exception e, int reqCount) {
                        self.processOnError(reqCount, e);
                    }
                });
            }
        };
        
        // Cancelling restores the default hint and empties the match list; the list is reloaded
        // only when a filter exists, since without one no search term can be in effect.
        Search.OnCancelSearchListener onCancelSearch = () -> {
            Util.closeKeyboard(context);
            
            searchHint.setText(R.string.v2_home_top_search);

            self.search.clearList();
            
            if (filter != null) {
                filter.setSearch("");
                reload();
            }
        };
        
        // The overlay shows its matches with a ChipsLayoutManager from getChipsLayoutManager.
        ChipsLayoutManager chipsLayoutManager = getChipsLayoutManager();
        
        self.search.setLayoutManager(chipsLayoutManager);
        self.search.setOnTextAfterChangedListener(onTextAfterChanged);
        self.search.setOnCancelSearchListener(onCancelSearch);
        
        // The keyboard is closed before the overlay is shown, as it also is when a match is picked
        // or the search is cancelled.
        searchTrigger.setOnClickListener(view -> {
            Util.closeKeyboard(context);
            self.search.show();
        });
    }
    
    /**
     * Null until a search, a home search term or an OK press creates it; while null,
     * getBuildingList is passed null and clearFilter has nothing to clear.
     */
    private BuildingSaleFilter filter = null;
    
    /**
     * Starts the list over with the current filter. The counters are reset and the generation
     * bumped before init, so init's guard passes even if a request is still running, and that
     * request's reply is ignored.
     */
    private void reload() {
        // A pull to refresh also lands here; the spinner is stopped at once and the list shows the
        // new rows when they arrive.
        if (listRefreshLayout.isRefreshing()) {
            listRefreshLayout.setRefreshing(false);
        }
        toggleFilter("all", false);
        page = 1;
        rows.clear();
        // Clearing rows without this notification would leave the adapter showing rows that are no
        // longer in the list.
        listAdapter.notifyDataSetChanged();
        hasMore = true;
        isLoading = false;
        loadGeneration++;
        init();
    }
    
    /**
     * True from sending a page request until its reply or error is handled; the scroll listener
     * and init's guard both check it.
     */
    private boolean isLoading = false;
    /**
     * Set from the server's isHasMore() on each page reply and set back to true by reload.
     */
    private boolean hasMore = true;
    /**
     * 1-based page to request next; it advances only when a reply has rows, so an empty reply
     * requests the same page again next time.
     */
    private int page = 1;
    /**
     * Bumped by reload; each request captures it, and a reply whose captured value no longer
     * matches is dropped.
     */
    private int loadGeneration = 0;
    
    /**
     * Requests the next page with the current filter and appends the returned rows; it is called
     * from onCreate, reload and the scroll listener.
     */
    private void init() {
        // At most one list request runs at a time, and none is sent once the server has reported
        // no more pages; a reload supersedes a running request, whose response is then ignored.
        if (isLoading || !hasMore) return;
        
        if (requestHelper == null) requestHelper = new RequestHelper(this);
        
        isLoading = true;
        // Captured per request so the callbacks can tell whether reload has run since this request
        // was sent.
        final int generation = loadGeneration;
        
        requestHelper.getBuildingList(
            page,
            new OnActionResultListener() {
                final ListActivity self = ListActivity.this;
                
                @Override
                public void setResult(JsonResult jsonResult) {
                    // Stale reply: rows were already cleared and a newer request owns isLoading,
                    // so neither is touched.
                    if (generation != self.loadGeneration) return;
                    GetBuildingForSellResult result = (GetBuildingForSellResult) jsonResult;
                    ArrayList<BuildingForSell> rows = result.getBuildingForSellList();
                    
                    // New rows are appended after the existing ones; for example, with 20 rows
                    // shown and 20 returned, items 20 to 39 are reported as inserted and page goes
                    // from 2 to 3.
                    int startIndex = self.rows.size();
                    int rowCount = rows.size();
                    
                    self.hasMore = result.isHasMore();
                    
                    if (rowCount > 0) {
                        self.rows.addAll(rows);
                        self.listAdapter.notifyItemRangeInserted(startIndex, rowCount);
                        ++self.page;
                    }
                    
                    // Loading is cleared once a result has been handled here, or when the request fails.
                    self.isLoading = false;
                }
                
                @Override
                public void onError(Exception e) {
                    // A stale error must not clear isLoading, since a newer request may still be
                    // running.
                    if (generation == self.loadGeneration) self.isLoading = false;
                }
                
                @Override
                public void onError(Exception e, int reqCount) {
                    if (generation == self.loadGeneration) self.isLoading = false;
                    // The shared error handler runs for stale requests too; only the loading flag
                    // is generation-checked.
                    self.processOnError(reqCount, e);
                }
            },
            filter
        );
    }
    
    /**
     * The list handed to ListAdapter; reload and the page callback change it in place and then
     * notify the adapter.
     */
    private ArrayList<BuildingForSell> rows;
    
    private void initList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        self.listRecyclerView.setLayoutManager(linearLayoutManager);

        rows = new ArrayList<>();
        
        // The adapter gets the visitor flag too, so rows can be shown differently for visitors.
        self.listAdapter = new ListAdapter(this, rows, agentInfo.isVisitor());
        self.listRecyclerView.setAdapter(self.listAdapter);

        // A pull to refresh restarts from page 1 with the current filter and search term.
        self.listRefreshLayout.setOnRefreshListener(() -> self.reload());
        self.listRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // canScrollVertically(1) is false only when the list cannot scroll further down,
                // so the next page is asked for only at the bottom; this runs on scroll state
                // changes, not on every scrolled pixel.
                if (recyclerView.canScrollVertically(1)) return;
                if (!self.hasMore) return;
                if (self.isLoading) return;

                // hasMore and isLoading were just checked here, and init checks them again itself.
                self.init();
            }
        });
    }
    
    /**
     * Opening one panel closes the other two, and "all" closes the three; the nested calls pass
     * false, so they do not recurse further or build chips.
     */
    private void toggleFilter(String type, boolean toggle) {
        // Opening shows the panel, colours its header red and uses the red caret; closing hides it
        // and goes back to black text and the grey caret.
        int layout = toggle ? View.VISIBLE : View.GONE;
        int color = toggle ? getResColor(R.color.v2ColorPrimaryRed) : getResColor(R.color.v2ColorPrimaryBlack);
        int arrow = toggle ? R.drawable.v2_caret_down_red : R.drawable.v2_caret_down_grey;
        
        // Type names that match no branch, such as "huxing" from doFilter, change nothing, because
        // no branch below matches them and only a true toggle builds chips.
        if (type.equals("quyu")) {
            self.filterLayoutQuyu.setVisibility(layout);
            self.filterHandlerTextQuyu.setTextColor(color);
            self.filterHandlerArrowQuyu.setImageResource(arrow);
            if (toggle) {
                toggleFilter("price", false);
                toggleFilter("more", false);
            }
        }
        if (type.equals("price")) {
            self.filterLayoutPrice.setVisibility(layout);
            self.filterHandlerTextPrice.setTextColor(color);
            self.filterHandlerArrowPrice.setImageResource(arrow);
            if (toggle) {
                toggleFilter("quyu", false);
                toggleFilter("more", false);
            }
        }
        if (type.equals("more")) {
            self.filterLayoutMore.setVisibility(layout);
            self.filterHandlerTextMore.setTextColor(color);
            self.filterHandlerArrowMore.setImageResource(arrow);
            if (toggle) {
                toggleFilter("quyu", false);
                toggleFilter("price", false);
            }
        }

        // "all" only closes, so it is used before reloading or clearing.
        if (type.equals("all")) {
            toggleFilter("quyu", false);
            toggleFilter("price", false);
            toggleFilter("more", false);
        }

        // Chips are built only when a panel opens, so an unopened panel has no adapter yet;
        // doFilter and clearFilter check for null for that reason.
        if (toggle) initFilterFlow(type);
    }
    
    /**
     * Builds the chip adapters for one panel from the cached dictionary lists, once per adapter,
     * and keeps each panel's selection field updated from its adapter's click callback.
     */
    private void initFilterFlow(String type) {
        DictionarySP dictionary = DictionarySP.getInstance((BaseActivity) context, "DictionarySP");
        
        // Only the "Area" list is checked; its presence is taken to mean the dictionary is cached,
        // and the "more" panel reads its other lists afterwards without a check of its own.
        ArrayList list = dictionary.getList("Area");
        // If the fetch fails, the panel stays empty until it is opened again, since the error
        // callbacks do not retry.
        if (list == null) {
            // Dictionary not cached yet: fetch it, then build the filter again
            new RequestHelper(this).getDictionary(new OnActionResultListener() {
                @Override
                public void setResult(JsonResult jsonResult) {
                    initFilterFlow(type);
                }
                
                @Override
                public void onError(Exception e) {}
                
                @Override
                public void onError(Exception e, int reqCount) {
                    processOnError(reqCount, e);
                }
            });
            return;
        }
        
        if (type.equals("quyu")) {
            // An adapter that is already built keeps its chips and selection when the panel is
            // reopened.
            if (filterAdapterQuyu != null && filterAdapterQuyu.isCreated()) return;
            
            list = dictionary.getList("Area");
            ChipsLayoutManager chipsLayoutManager = getChipsLayoutManager();
            
            self.filterFlowQuyu.setLayoutManager(chipsLayoutManager);
            self.filterAdapterQuyu = new QuyuAdapter(context, list);
            self.filterFlowQuyu.setAdapter(self.filterAdapterQuyu);
            
            self.filterAdapterQuyu.setOnItemClick(new ItemClickInterface() {
                @Override
                public void onItemClick(View view, String value, ArrayList<String> value2) {
                    // The adapter reports its whole selection, which replaces the stored list
                    // rather than adding one id.
                    self.filterSelectedQuyu = value2;
                }
                
                @Override
                public void onItemClick(View view, String value, String key) {}
            });
        }
        if (type.equals("price")) {
            if (filterAdapterPrice != null && filterAdapterPrice.isCreated()) return;
            
            // Price presets come from a fixed default list in the code, not from the dictionary.
            ArrayList defaultPriceList = BuildingSalePrice.getDefault();
            ChipsLayoutManager chipsLayoutManager = getChipsLayoutManager();
            
            self.filterFlowPrice.setLayoutManager(chipsLayoutManager);
            self.filterAdapterPrice = new BuildingSalePriceAdapter(context, defaultPriceList);
            self.filterFlowPrice.setAdapter(self.filterAdapterPrice);
            
            self.filterAdapterPrice.setOnItemClick(new ItemClickInterface() {
                @Override
                public void onItemClick(View view, String id, String title) {
                    self.filterSelectedPrice = filterAdapterPrice.getSelectedId();
                    
                    // Preset ids are 1-based positions in the default list; for example, id "3"
                    // reads defaultPriceList.get(2).
                    BuildingSalePrice item = (BuildingSalePrice) defaultPriceList.get(Integer.parseInt(self.filterSelectedPrice) - 1);
                    
                    self.filterPriceMin = item.getMinPrice();
                    self.filterPriceMax = item.getMaxPrice();
                    
                    // A preset only fills the two text fields; doFilter reads the bounds back from
                    // those fields, so the user can edit them before pressing OK.
                    self.filterTextPriceMin.setText(Util.doubleToString(self.filterPriceMin));
                    self.filterTextPriceMax.setText(Util.doubleToString(self.filterPriceMax));
                }
                
                @Override
                public void onItemClick(View view, String id, ArrayList<String> ids) {}
            });
        }
        if (type.equals("more")) {
            // The three "more" lists are each checked and built on their own, all in the same
            // call, so after the first opening all three adapters exist.
            if (filterAdapterStatusMore == null || !filterAdapterStatusMore.isCreated()) {
                list = dictionary.getList("BuildingStatus");
                ChipsLayoutManager chipsLayoutManager = getChipsLayoutManager();
                
                self.filterFlowStatusMore.setLayoutManager(chipsLayoutManager);
                self.filterAdapterStatusMore = new BuildingSaleStatusAdapter(context, list);
                self.filterFlowStatusMore.setAdapter(self.filterAdapterStatusMore);
                
                self.filterAdapterStatusMore.setOnItemClick(new ItemClickInterface() {
                    @Override
                    public void onItemClick(View view, String value, ArrayList<String> values) {
                        self.filterSelectedStatusMore = values;
                    }
                    
                    @Override
                    public void onItemClick(View view, String value, String key) {}
                });
            }
            
            if (filterAdapterWuyeMore == null || !filterAdapterWuyeMore.isCreated()) {
                list = dictionary.getList("BuildingService");
                ChipsLayoutManager chipsLayoutManager = getChipsLayoutManager();
                
                self.filterFlowWuyeMore.setLayoutManager(chipsLayoutManager);
                self.filterAdapterWuyeMore = new BuildingServiceAdapter(context, list);
                self.filterFlowWuyeMore.setAdapter(self.filterAdapterWuyeMore);
                
                self.filterAdapterWuyeMore.setOnItemClick(new ItemClickInterface() {
                    @Override
                    public void onItemClick(View view, String value, ArrayList<String> values) {
                        self.filterSelectedWuyeMore = values;
                    }
                    
                    @Override
                    public void onItemClick(View view, String value, String key) {}
                });
            }
            
            if (filterAdapterTeseMore == null || !filterAdapterTeseMore.isCreated()) {
                list = dictionary.getList("BuildingTese");
                ChipsLayoutManager chipsLayoutManager = getChipsLayoutManager();
                
                self.filterFlowTeseMore.setLayoutManager(chipsLayoutManager);
                self.filterAdapterTeseMore = new BuildingTeseAdapter(context, list);
                self.filterFlowTeseMore.setAdapter(self.filterAdapterTeseMore);
                
                self.filterAdapterTeseMore.setOnItemClick(new ItemClickInterface() {
                    @Override
                    public void onItemClick(View view, String value, ArrayList<String> values) {
                        self.filterSelectedTeseMore = values;
                    }
                    
                    @Override
                    public void onItemClick(View view, String value, String key) {}
                });
            }
        }
    }
    
    /**
     * Copies the panel selections and typed price bounds into the filter, closes the panels and
     * reloads. Invalid prices stop it before any panel is closed or the filter changes its price
     * bounds.
     */
    private void doFilter() {
        if (filter == null) {
            filter = new BuildingSaleFilter();
        }
        
        // The area panel's adapter is null until it has been opened, and it is then skipped. An
        // empty selection leaves the area already on the filter as it was.
        if (filterAdapterQuyu != null) {
            self.filterSelectedQuyu = filterAdapterQuyu.getSelectedIds();
            if (self.filterSelectedQuyu.size() > 0) {
                filter.setQuyu(self.filterSelectedQuyu);
            }
        }
        // The status adapter stands for all three "more" adapters, because initFilterFlow creates
        // them in the same pass.
        if (filterAdapterStatusMore != null) {
            self.filterSelectedStatusMore = filterAdapterStatusMore.getSelectedIds();
            self.filterSelectedWuyeMore = filterAdapterWuyeMore.getSelectedIds();
            self.filterSelectedTeseMore = filterAdapterTeseMore.getSelectedIds();
            
            if (self.filterSelectedStatusMore.size() > 0) {
                filter.setBuildingStatus(self.filterSelectedStatusMore);
            }
            if (self.filterSelectedWuyeMore.size() > 0) {
                filter.setBuildingService(self.filterSelectedWuyeMore);
            }
            if (self.filterSelectedTeseMore.size() > 0) {
                filter.setBuildingTese(self.filterSelectedTeseMore);
            }
        }
        
        String priceMin = self.filterTextPriceMin.getText().toString();
        String priceMax = self.filterTextPriceMax.getText().toString();
        // Both bounds start unset on each press, so an emptied field sends -1 and drops that bound
        // from the filter.
        self.filterPriceMin = self.filterPriceMax = -1;
        
        if (!priceMin.isEmpty()) {
            // Accepts a positive number without a leading zero and with at most two decimals:
            // "12", "12.5" and "12.34" pass, while "0.5", "012" and "3.456" fail.
            if (!Pattern.matches("^[1-9]\\d*(\\.[0-9]{1,2})?$", priceMin)) {
                self.filterTextPriceMin.requestFocus();
                Util.alert(context, R.string.Info_Error_PriceFormat).show();
                return;
            }
            
            self.filterPriceMin = Double.parseDouble(priceMin);
        }
        if (!priceMax.isEmpty()) {
            if (!Pattern.matches("^[1-9]\\d*(\\.[0-9]{1,2})?$", priceMax)) {
                self.filterTextPriceMax.requestFocus();
                Util.alert(context, R.string.Info_Error_PriceFormat).show();
                return;
            }
            
            self.filterPriceMax = Double.parseDouble(priceMax);
        }
        
        // The range check runs only when both bounds are given; min 300 with max 200 fails, and so
        // does 200 with 200, because the test is >=.
        if (self.filterPriceMin > 0 && self.filterPriceMax > 0) {
            if (self.filterPriceMin >= self.filterPriceMax) {
                Util.alert(context, R.string.Info_Error_PriceRange).show();
                return;
            }
        }
        
        // The filter is written only when a bound changed, so a repeated OK with the same prices
        // leaves the filter's price values untouched.
        if (self.filterPriceMin != filter.getPriceMin()) {
            filter.setPriceMin(self.filterPriceMin);
        }
        if (self.filterPriceMax != filter.getPriceMax()) {
            filter.setPriceMax(self.filterPriceMax);
        }
        
        toggleFilter("quyu", false);
        toggleFilter("price", false);
        toggleFilter("huxing", false);
        toggleFilter("more", false);
        
        // When the filter reports no condition the panels just close and the current list stays;
        // the list is reloaded only when isFilter() returns true.
        if (!filter.isFilter()) return;
        
        reload();
    }
    
    /**
     * Closes the panels, clears every chip selection, both price fields and the search term,
     * resets the filter and reloads. It does nothing beyond closing panels when no filter exists
     * yet.
     */
    private void clearFilter() {
        toggleFilter("all", false);
        
        if (filter == null) return;
        
        // Each adapter is cleared only if it exists and its stored selection is non-empty; the
        // price adapter is checked through its own getSelectedId instead.
        if (filterAdapterQuyu != null && filterSelectedQuyu.size() > 0) {
            filterAdapterQuyu.clear();
        }
        if (filterAdapterPrice != null && !filterAdapterPrice.getSelectedId().isEmpty()) {
            filterAdapterPrice.clear();
        }
        if (filterAdapterStatusMore != null) {
            if (filterSelectedStatusMore.size() > 0) {
                filterAdapterStatusMore.clear();
            }
            if (filterSelectedWuyeMore.size() > 0) {
                filterAdapterWuyeMore.clear();
            }
            if (filterSelectedTeseMore.size() > 0) {
                filterAdapterTeseMore.clear();
            }
        }
        
        self.filterTextPriceMin.setText("");
        self.filterTextPriceMax.setText("");
        self.filterPriceMin = -1;
        self.filterPriceMax = -1;
        
        searchHint.setText(R.string.v2_home_top_search);
        filter.setSearch("");
        // The search term is set to "" and then the filter is reset; both happen before reload, so
        // the next request is sent with no conditions.
        filter.reset();
        
        reload();
    }
    
    /**
     * A field initializer runs before the constructor body, so self is set before onCreate and
     * every callback can use it. The anonymous listeners declare their own self for the same
     * instance.
     */
    private ListActivity self = this;
}
