/*
 * Shows plant listings in two swipeable pages, sale at position 0 and rent at position 1, under a
 * tab strip, with drop-down filter panels, a quick-search box and pull-to-refresh. onCreate runs
 * prepare, which binds views and wires handlers, and then init, which builds the pages, tabs and
 * refresh listener. toggleFilter opens one panel and closes the others, and on opening it asks
 * initFilterFlow to build chip lists from dictionary data. doFilter copies chip selections and
 * area bounds into one shared PlantFilter, and reload hands that filter to the page at
 * currentPosition. Visitor accounts get handlers that open RegistActivity instead of filtering,
 * searching or clearing.
 */
package lorralia.pomegranate.yixingagent.view.v2.plant;

import static lorralia.pomegranate.yixingagent.view.common.v2.home.common.ItemType.PAGE_PLANT_RENT;
import static lorralia.pomegranate.yixingagent.view.common.v2.home.common.ItemType.PAGE_PLANT_SALE;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.regex.Pattern;

import lorralia.pomegranate.actions.common.JsonResult;
import lorralia.pomegranate.business.OnActionResultListener;
import lorralia.pomegranate.ui.activity.BaseActivity;
import lorralia.pomegranate.yixingagent.R;
import lorralia.pomegranate.yixingagent.actions.GetPlantForRentResult;
import lorralia.pomegranate.yixingagent.actions.GetPlantForSellResult;
import lorralia.pomegranate.yixingagent.business.RequestHelper;
import lorralia.pomegranate.yixingagent.common.DictionarySP;
import lorralia.pomegranate.yixingagent.common.YixingAgentSP;
import lorralia.pomegranate.yixingagent.objects.Area;
import lorralia.pomegranate.yixingagent.objects.FireControl;
import lorralia.pomegranate.yixingagent.objects.OldType;
import lorralia.pomegranate.yixingagent.objects.PlantDecoration;
import lorralia.pomegranate.yixingagent.objects.PlantFloor;
import lorralia.pomegranate.yixingagent.objects.PlantForRent;
import lorralia.pomegranate.yixingagent.objects.PlantForSell;
import lorralia.pomegranate.yixingagent.objects.Power;
import lorralia.pomegranate.yixingagent.objects.Restaurant;
import lorralia.pomegranate.yixingagent.view.common.Util;
import lorralia.pomegranate.yixingagent.view.common.v2.filter.FireControlAdapter;
import lorralia.pomegranate.yixingagent.view.common.v2.filter.ItemClickInterface;
import lorralia.pomegranate.yixingagent.view.common.v2.filter.OldTypeAdapter;
import lorralia.pomegranate.yixingagent.view.common.v2.filter.PlantFilter;
import lorralia.pomegranate.yixingagent.view.common.v2.filter.PlantFloorAdapter;
import lorralia.pomegranate.yixingagent.view.common.v2.filter.PlantSalePriceAdapter;
import lorralia.pomegranate.yixingagent.view.common.v2.filter.PowerAdapter;
import lorralia.pomegranate.yixingagent.view.common.v2.filter.QuyuAdapter;
import lorralia.pomegranate.yixingagent.view.common.v2.filter.RestaurantAdapter;
import lorralia.pomegranate.yixingagent.view.common.v2.filter.StructAdapter;
import lorralia.pomegranate.yixingagent.view.common.v2.home.common.Item;
import lorralia.pomegranate.yixingagent.view.common.v2.home.holder.PagesAdapter;
import lorralia.pomegranate.yixingagent.view.common.v2.home.pages.PlantRentList;
import lorralia.pomegranate.yixingagent.view.common.v2.home.pages.PlantSaleList;
import lorralia.pomegranate.yixingagent.view.startup.common.AgentInfo;
import lorralia.pomegranate.yixingagent.view.v2.RegistActivity;
import lorralia.pomegranate.yixingagent.view.v2.me.common.Search;

public class ListActivity extends BaseActivity {
    /**
     * Assigned in the constructor, so it always points to this ListActivity. Adapters, dialogs
     * and the keyboard helper all receive it.
     */
    Context context;

    /**
     * Read once in onCreate before prepare. Its isVisitor flag picks which click handlers prepare
     * and initSearch install, and those handlers are not swapped later while the activity lives.
     */
    private AgentInfo agentInfo;
    private View searchTrigger;
    private Search search;
    private TextView searchHint;
    /**
     * Created lazily, on the first quick search or on the first dictionary fetch in
     * initFilterFlow, and reused after that.
     */
    protected RequestHelper requestHelper;
    private Search.Adapter searchAdapter;
    private TextView clearFilter;

    private SwipeRefreshLayout refreshLayout;

    private TabLayout tabLayout;

    private ViewPager2 viewPager2;
    /**
     * Handed to PagesAdapter in init while still empty; the two page items are appended after
     * setAdapter, in sale-then-rent order.
     */
    private ArrayList<Item> pages;
    /**
     * String resource ids indexed by tab position. The order must match the order of pages, so
     * index 0 labels the sale tab and index 1 the rent tab.
     */
    private int[] tabs;

    private TextView doBack;
    private ImageView doBackArrow;

    private TextView filterHandlerTextQuyu, filterHandlerTextStruct, filterHandlerTextPrice, filterHandlerTextMore;
    private ImageView filterHandlerArrowQuyu, filterHandlerArrowStruct, filterHandlerArrowPrice, filterHandlerArrowMore;
    private ConstraintLayout filterLayoutQuyu, filterLayoutStruct, filterLayoutPrice, filterLayoutMore;
    private RecyclerView filterFlowQuyu, filterFlowStruct, filterFlowPrice, filterFlowOldTypeMore, filterFlowPlantFloorMore, filterFlowPowerMore, filterFlowRestaurantMore, filterFlowFireControlMore;
    private Button filterBtnResetQuyu, filterBtnOkQuyu, filterBtnResetStruct, filterBtnOkStruct, filterBtnResetPrice, filterBtnOkPrice, filterBtnResetMore, filterBtnOkMore;
    private QuyuAdapter filterAdapterQuyu;
    private StructAdapter filterAdapterStruct;
    private OldTypeAdapter filterAdapterOldTypeMore;
    private PlantFloorAdapter filterAdapterPlantFloorMore;
    private PowerAdapter filterAdapterPowerMore;
    private RestaurantAdapter filterAdapterRestaurantMore;
    private FireControlAdapter filterAdapterFireControlMore;
    private PlantSalePriceAdapter filterAdapterPrice;
    /**
     * Cached selected ids per chip group. They are replaced by adapter click callbacks and by
     * doFilter, and the reset buttons and clearFilter read their sizes to decide whether an
     * adapter needs clearing.
     */
    private ArrayList<String> filterSelectedQuyu, filterSelectedStruct, filterSelectedOldTypeMore, filterSelectedPlantFloorMore, filterSelectedPowerMore, filterSelectedRestaurantMore, filterSelectedFireControlMore;
    private EditText filterTextMianjiMin, filterTextMianjiMax;
    /**
     * -1 marks a bound as not entered. doFilter and reset more give the filter -1 only to drop a
     * bound it held.
     */
    private double filterPriceMin = -1.00, filterPriceMax = -1.00, filterMianjiMin = -1.00, filterMianjiMax = -1.00;
    private String filterSelectedPrice;

    private PagesAdapter pagesAdapter;
    /**
     * Stays null until the first doFilter or the first pick from the search suggestions. One
     * instance is shared by both pages, because reload passes it to whichever page is current.
     */
    private PlantFilter filter = null;
    /**
     * Sent as the type argument of the quick search. Only "plant_sale" and "plant_rent" are
     * assigned, paired with positions 0 and 1.
     */
    private String current;
    /**
     * Index of the visible page, updated in onPageSelected. Search casts and reload branch on 0
     * for sale and 1 for rent.
     */
    private int currentPosition;
    /**
     * Both page references stay null until onPageSelected first fires for their position, and
     * reload skips a page whose reference is still null.
     */
    private PlantSaleList pagesPlantSaleList;
    private PlantRentList pagesPlantRentList;

    /**
     * Tab text colours for the selected and unselected state, combined into a ColorStateList in
     * the tab configuration strategy.
     */
    private int activeColor = Color.parseColor("#e70014");
    private int normalColor = Color.parseColor("#2c2c2c");
    /**
     * Passed to TextView.setTextSize(float), which treats the value as scaled pixels.
     * onPageSelected gives activeSize to the selected tab and normalSize to the others.
     */
    private int activeSize = 20;
    private int normalSize = 16;

    /**
     * Starts on the sale page with position 0, which matches the first item added to pages in
     * init.
     */
    public ListActivity () {
        super(0);
        context = this;
        current = "plant_sale";
        currentPosition = 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The activity must be started with an extras bundle, because getExtras() returns null
        // otherwise and this line would throw.
        setPrevActivity(getIntent().getExtras().getString("prevActivity"));
        setNeedBackPress();

        Util.navigationBarColor(this, ContextCompat.getColor(this, R.color.v2White));
        Util.statusBarColor(this, ContextCompat.getColor(this, R.color.v2White), true);

        // The layout has to be inflated before prepare, because every findViewById call there
        // depends on it.
        setContentView(R.layout.plant_list);

        // agentInfo must be loaded before prepare, since prepare and initSearch branch on
        // isVisitor.
        YixingAgentSP yixingAgentSP = YixingAgentSP.getInstance(context);
        agentInfo = yixingAgentSP.getAgentInfo();

        // prepare must run first, because init uses tabLayout, viewPager2, refreshLayout and
        // pages, and all of these are assigned in prepare.
        prepare();
        init();
    }

    private void prepare () {
        doBack = (TextView) findViewById(R.id.doBack);
        doBackArrow = (ImageView) findViewById(R.id.doBackArrow);

        // One handler is shared, so tapping either the back text or the back arrow behaves the
        // same way.
        View.OnClickListener doBackFunc = view -> {
            onBackPressed();
        };

        doBack.setOnClickListener(doBackFunc);
        doBackArrow.setOnClickListener(doBackFunc);

        filterHandlerTextQuyu = (TextView) findViewById(R.id.plant_list_filter_quyu);
        filterHandlerArrowQuyu = (ImageView) findViewById(R.id.plant_list_filter_quyu_arrow);
        filterLayoutQuyu = (ConstraintLayout) findViewById(R.id.building_list_filter_panel_quyu);
        filterFlowQuyu = (RecyclerView) findViewById(R.id.building_list_filter_flow_quyu);
        filterBtnResetQuyu = (Button) findViewById(R.id.building_list_filter_btn_reset_quyu);
        filterBtnOkQuyu = (Button) findViewById(R.id.building_list_filter_btn_ok_quyu);

        // The handler text and its arrow always open the panel. Tapping the panel's own layout
        // closes it, so a second tap on the handler does not toggle it shut.
        filterHandlerTextQuyu.setOnClickListener((view) -> {
            toggleFilter("quyu", true);
        });
        filterHandlerArrowQuyu.setOnClickListener((view) -> {
            toggleFilter("quyu", true);
        });
        filterLayoutQuyu.setOnClickListener((view) -> {
            toggleFilter("quyu", false);
        });
        // Only the chip state and the cached ids are cleared here. The PlantFilter is left
        // untouched, and nothing reloads.
        filterBtnResetQuyu.setOnClickListener((view) -> {
            if (filterSelectedQuyu.size() == 0) {
                return;
            }
            filterAdapterQuyu.clear();
            filterSelectedQuyu.clear();
        });

        // For visitors the OK button opens the registration screen. Otherwise it applies every
        // panel at once through doFilter.
        if (agentInfo.isVisitor()) {
            filterBtnOkQuyu.setOnClickListener((view) -> {
                to(RegistActivity.class);
            });
        } else {
            filterBtnOkQuyu.setOnClickListener((view) -> {
                doFilter();
            });
        }
        // The list is created after the listeners are wired but still inside onCreate, so it
        // exists before any click can read it.
        filterSelectedQuyu = new ArrayList<>();

        filterHandlerTextPrice = (TextView) findViewById(R.id.plant_list_filter_price);
        filterHandlerArrowPrice = (ImageView) findViewById(R.id.plant_list_filter_price_arrow);

        // The price handler is hidden, so no price panel can be opened from this screen.
        filterHandlerTextPrice.setVisibility(View.GONE);
        filterHandlerArrowPrice.setVisibility(View.GONE);

        filterHandlerTextStruct = (TextView) findViewById(R.id.plant_list_filter_struct);
        filterHandlerArrowStruct = (ImageView) findViewById(R.id.plant_list_filter_struct_arrow);
        filterLayoutStruct = (ConstraintLayout) findViewById(R.id.plant_sale_list_filter_panel_struct);
        filterFlowStruct = (RecyclerView) findViewById(R.id.plant_sale_list_filter_flow_struct);
        filterBtnResetStruct = (Button) findViewById(R.id.plant_sale_list_filter_btn_reset_struct);
        filterBtnOkStruct = (Button) findViewById(R.id.plant_sale_list_filter_btn_ok_struct);

        filterHandlerTextStruct.setOnClickListener((view) -> {
            toggleFilter("struct", true);
        });
        filterHandlerArrowStruct.setOnClickListener((view) -> {
            toggleFilter("struct", true);
        });
        filterLayoutStruct.setOnClickListener((view) -> {
            toggleFilter("struct", false);
        });
        filterBtnResetStruct.setOnClickListener((view) -> {
            if (filterSelectedStruct.size() == 0) {
                return;
            }
            filterAdapterStruct.clear();
            filterSelectedStruct.clear();
        });
        if (agentInfo.isVisitor()) {
            filterBtnOkStruct.setOnClickListener((view) -> {
                to(RegistActivity.class);
            });
        } else {
            filterBtnOkStruct.setOnClickListener((view) -> {
                doFilter();
            });
        }
        filterSelectedStruct = new ArrayList<>();

        filterHandlerTextMore = (TextView) findViewById(R.id.plant_list_filter_more);
        filterHandlerArrowMore = (ImageView) findViewById(R.id.plant_list_filter_more_arrow);
        filterLayoutMore = (ConstraintLayout) findViewById(R.id.plant_sale_list_filter_panel_more);
        filterFlowOldTypeMore = (RecyclerView) findViewById(R.id.plant_sale_list_filter_flow_more_list1);
        filterFlowPlantFloorMore = (RecyclerView) findViewById(R.id.plant_sale_list_filter_flow_more_list2);
        filterFlowPowerMore = (RecyclerView) findViewById(R.id.plant_sale_list_filter_flow_more_list3);
        filterFlowRestaurantMore = (RecyclerView) findViewById(R.id.plant_sale_list_filter_flow_more_list4);
        filterFlowFireControlMore = (RecyclerView) findViewById(R.id.plant_sale_list_filter_flow_more_list5);
        filterTextMianjiMin = (EditText) findViewById(R.id.plant_sale_list_filter_mianji_min);
        filterTextMianjiMax = (EditText) findViewById(R.id.plant_sale_list_filter_mianji_max);
        filterBtnResetMore = (Button) findViewById(R.id.plant_sale_list_filter_btn_reset_more);
        filterBtnOkMore = (Button) findViewById(R.id.plant_sale_list_filter_btn_ok_more);

        filterHandlerTextMore.setOnClickListener((view) -> {
            toggleFilter("more", true);
        });
        filterHandlerArrowMore.setOnClickListener((view) -> {
            toggleFilter("more", true);
        });
        filterLayoutMore.setOnClickListener((view) -> {
            toggleFilter("more", false);
        });

        // The area fields and bounds are always emptied. Each chip adapter is cleared only when
        // its cached selection is non-empty.
        filterBtnResetMore.setOnClickListener((view) -> {
            filterTextMianjiMin.setText("");
            filterTextMianjiMax.setText("");
            filterMianjiMin = -1;
            filterMianjiMax = -1;
            // The filter may still be null if nothing was applied yet. Unlike the other reset
            // buttons, this one also writes the cleared area bounds into an existing filter,
            // though it does not reload.
            if (filter != null) {
                filter.setMianjiMin(-1);
                filter.setMianjiMax(-1);
            }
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

        if (agentInfo.isVisitor()) {
            filterBtnOkMore.setOnClickListener((view) -> {
                to(RegistActivity.class);
            });
        } else {
            filterBtnOkMore.setOnClickListener((view) -> {
                doFilter();
            });
        }
        // These five caches match the five chip lists inside the More panel.
        filterSelectedOldTypeMore = new ArrayList<>();
        filterSelectedPlantFloorMore = new ArrayList<>();
        filterSelectedPowerMore = new ArrayList<>();
        filterSelectedRestaurantMore = new ArrayList<>();
        filterSelectedFireControlMore = new ArrayList<>();

        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        viewPager2 = (ViewPager2) findViewById(R.id.viewPager2);

        // The sale label comes first and the rent label second, matching the order in which init
        // adds the pages.
        tabs = new int[] {
                R.string.v2_home_icon_plant_sale_short,
                R.string.v2_home_icon_plant_rent_short
        };

        pages = new ArrayList<>();

        // Search is a custom view that holds the query field and the suggestion list.
        // searchTrigger is the tappable bar that opens it.
        search = findViewById(R.id.search_content_layout);
        searchTrigger = findViewById(R.id.plant_list_search_bg);
        searchHint = findViewById(R.id.plant_list_search_hint);
        clearFilter = findViewById(R.id.plant_list_filter_clear);
        // For visitors, clearing filters also opens registration, the same as the OK buttons.
        if (agentInfo.isVisitor()) {
            clearFilter.setOnClickListener((View view) -> {
                to(RegistActivity.class);
            });
        } else {
            clearFilter.setOnClickListener((View view) -> {
                clearFilter();
            });
        }
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.plant_list_refresh_layout);

        // This call is made last, because initSearch needs search, searchTrigger and searchHint,
        // which are bound just above.
        initSearch();
    }

    private void initSearch () {
        // Visitors get only a trigger that opens registration. No text or cancel listeners are
        // attached to the search view.
        if (agentInfo.isVisitor()) {
            searchTrigger.setOnClickListener((view) -> {
                to(RegistActivity.class);
            });
            return;
        }
        // self lets the anonymous listener classes below reach this activity's fields and methods.
        ListActivity self = this;
        Search.OnTextAfterChangedListener onTextAfterChanged = new Search.OnTextAfterChangedListener () {
            @Override
            public void onTextAfterChanged (Editable editable) {
                // Requests go out only for 1 to 32 characters. A cleared field (length 0) or a
                // 33-character query sends nothing, and the previous suggestions stay as they are.
                if (editable.length() >= 1 && editable.length() <= 32) {
                    if (self.requestHelper == null) {
                        self.requestHelper = new RequestHelper(self);
                    }
                    // Captured when the request is sent, because the user may swipe pages before
                    // the response arrives.
                    final int requestPosition = self.currentPosition;
                    self.requestHelper.getQuickSearch(current, editable.toString(), new OnActionResultListener() {
                        @Override
                        public void setResult(JsonResult jsonResult) {
                            // Suggestions are built from the result rows first, and the summary
                            // entry is inserted in front of them once the total is known.
                            ArrayList<Search.Info> list = new ArrayList<>();
                            // The summary text is the typed query, then the result total from the
                            // response, then a fixed suffix. For the query "abc" with a total of
                            // 12, both abc and 12 appear in the entry.
                            StringBuilder all = new StringBuilder("直接搜 “");
                            all.append(editable.toString()).append("” ").append("查看全部 ");
                            // The result is cast by the page that was current when the request
                            // was sent. Position 0 expects the sale result and 1 the rent result,
                            // matching the `current` value sent with the request.
                            if (requestPosition == 0) {
                                GetPlantForSellResult result = (GetPlantForSellResult) jsonResult;
                                all.append(result.getTotal());
                                for (PlantForSell item : result.getPlantForSellList()) {
                                    String id = item.getId();
                                    String title = item.getTitle();
                                    list.add(new Search.Info(id, title));
                                }
                            }
                            // A position other than 0 or 1 would match neither branch, leaving
                            // only the summary entry without a total.
                            if (requestPosition == 1) {
                                GetPlantForRentResult result = (GetPlantForRentResult) jsonResult;
                                all.append(result.getTotal());
                                for (PlantForRent item : result.getPlantForRentList()) {
                                    String id = item.getId();
                                    String title = item.getTitle();
                                    list.add(new Search.Info(id, title));
                                }
                            }
                            all.append(" 个结果...");
                            // Index 0 puts the summary first, and its id "0" is the value the
                            // click handler below tests for.
                            list.add(0, new Search.Info("0", all.toString()));

                            // A fresh adapter is built for each response and replaces the previous
                            // suggestion list.
                            self.searchAdapter = new Search.Adapter(context, list);
                            self.search.refreshList(self.searchAdapter);

                            // Picking any entry closes the keyboard, hides the search view, makes
                            // sure a filter exists, stores the chosen text as the search term and
                            // reloads the current page.
                            self.searchAdapter.setOnItemClick((View view, String id, String title, int position1) -> {
                                Util.closeKeyboard(context);
                                self.search.hide();
                                if (self.filter == null) {
                                    self.filter = new PlantFilter();
                                }
                                // id "0" is the "search all" entry: search by the typed text
                                if (id.equals("0")) {
                                    self.searchHint.setText(editable.toString());
                                    self.filter.setSearch(editable.toString());
                                } else {
                                    self.searchHint.setText(title);
                                    self.filter.setSearch(title);
                                }
                                self.reload();
                            });
                        }

                        // Failures reported without a return code are ignored, so the suggestion
                        // list simply stays unchanged.
                        @Override
                        public void onError(Exception e) {

                        }

                        // Failures that carry a return code go to BaseActivity.processOnError.
                        @Override
                        public void onError(Exception e, int returnCode) {
                            self.processOnError(returnCode, e);
                        }
                    });
                }
            }
        };
        // Cancelling resets the hint and suggestions. It reloads only if a filter exists, and
        // drops only the search text from it.
        Search.OnCancelSearchListener action = () -> {
            // The search text is removed from the filter, but its chip and area criteria are kept,
            // so the reload still applies them.
            Util.closeKeyboard(context);
            self.searchHint.setText(R.string.v2_home_top_search);
            self.search.clearList();
            if (self.filter != null) {
                self.filter.setSearch("");
                reload();
            }
        };
        // The suggestion list uses the same chip layout as the filter panels.
        ChipsLayoutManager chipsLayoutManager = getChipsLayoutManager();
        search.setLayoutManager(chipsLayoutManager);
        search.setOnTextAfterChangedListener(onTextAfterChanged);
        search.setOnCancelSearchListener(action);
        // The keyboard is closed before the search view is shown.
        searchTrigger.setOnClickListener((view) -> {
            Util.closeKeyboard(context);
            self.search.show();
        });
    }

    /**
     * Stops the pull-to-refresh spinner, closes all filter panels and passes the current filter,
     * which may be null, to the visible page before asking it to reload. If that page was never
     * selected, its reference is null and only the spinner and panels change.
     */
    private void reload () {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        toggleFilter("all", false);
        if (currentPosition == 0 && pagesPlantSaleList != null) {
            pagesPlantSaleList.setFilter(filter);
            pagesPlantSaleList.reload();
        }
        if (currentPosition == 1 && pagesPlantRentList != null) {
            pagesPlantRentList.setFilter(filter);
            pagesPlantRentList.reload();
        }
    }

    private void init () {
        ListActivity self = this;

        // Switching tabs closes any open filter panel. The filter itself is kept and is applied to
        // the other page only on its next reload.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                self.toggleFilter("all", false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // A limit of 2 keeps both pages alive while the other one is shown.
        viewPager2.setOffscreenPageLimit(2);
        viewPager2.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        // The adapter receives the same list object that is filled a few lines below.
        pagesAdapter = new PagesAdapter(context, pages);
        viewPager2.setAdapter(pagesAdapter);
        // Each selection updates current and currentPosition, fetches that page object from the
        // adapter and calls its init. Swiping back to a page therefore calls init again.
        ViewPager2.OnPageChangeCallback onPageChangeCallback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                self.currentPosition = position;
                if (self.currentPosition == 0) {
                    self.current = "plant_sale";
                    self.pagesPlantSaleList = self.pagesAdapter.getPlantSaleList();
                    self.pagesPlantSaleList.init();
                }
                if (position == 1) {
                    self.current = "plant_rent";
                    self.pagesPlantRentList = self.pagesAdapter.getPlantRentList();
                    self.pagesPlantRentList.init();
                }
                // Every tab's custom view is the TextView built by the configuration strategy
                // below, so the cast holds.
                int tabNum = self.tabLayout.getTabCount();
                for (int i = 0; i < tabNum; i++) {
                    TabLayout.Tab tab = self.tabLayout.getTabAt(i);
                    TextView textView = (TextView) tab.getCustomView();
                    if (tab.getPosition() == position) {
                        textView.setTextSize(self.activeSize);
                    } else {
                        textView.setTextSize(self.normalSize);
                    }
                }
            }
        };
        viewPager2.registerOnPageChangeCallback(onPageChangeCallback);

        // Adding sale before rent makes them positions 0 and 1, which onPageSelected, tabs and the
        // search casts all rely on.
        pages.add(new Item(PAGE_PLANT_SALE, "plant_sale", 0));
        pages.add(new Item(PAGE_PLANT_RENT, "plant_rent", 0));

        // Called by the mediator once per tab. The colour list pairs state_selected with
        // activeColor and an empty state set with normalColor. The empty set matches any state, so
        // it must stay last or it would shadow the selected colour.
        TabLayoutMediator.TabConfigurationStrategy tabConfigurationStrategy = (tab, position) -> {
            TextView textView = new TextView(context);
            int[][] states = new int[][] {
                    new int[]{android.R.attr.state_selected},
                    new int[]{}
            };
            int[] colors = new int[] {
                    self.activeColor,
                    self.normalColor
            };
            ColorStateList colorStateList = new ColorStateList(states, colors);
            textView.setText(self.tabs[position]);
            textView.setTextSize(self.normalSize);
            textView.setTextColor(colorStateList);
            textView.setTypeface(Typeface.DEFAULT_BOLD);
            tab.setCustomView(textView);
        };
        // The two true flags turn on autoRefresh, which rebuilds the tabs when the adapter data
        // changes, and smooth scrolling when a tab is tapped.
        new TabLayoutMediator(tabLayout, viewPager2, true, true, tabConfigurationStrategy).attach();

        // A pull calls reload, which turns the spinner off right away and then reloads the current
        // page with the current filter.
        refreshLayout.setOnRefreshListener(() -> {
            self.reload();
        });
    }

    /**
     * type is "quyu", "struct", "more" or "all". Opening a panel shows it and makes its handler
     * text and arrow red, then closes the other two. Those nested calls pass false, so they never
     * recurse further. For example, ("struct", true) shows struct, hides quyu and more, then
     * builds the struct chips.
     */
    private void toggleFilter (String type, boolean isOpened) {
        ListActivity self = this;
        int bg = View.GONE;
        if (isOpened) {
            bg = View.VISIBLE;
        }
        int color = getResColor(R.color.v2ColorPrimaryBlack);
        if (isOpened) {
            color = getResColor(R.color.v2ColorPrimaryRed);
        }
        int arrow = R.drawable.v2_caret_down_grey;
        if (isOpened) {
            arrow = R.drawable.v2_caret_down_red;
        }
        if (type.equals("quyu")) {
            filterLayoutQuyu.setVisibility(bg);
            filterHandlerTextQuyu.setTextColor(color);
            filterHandlerArrowQuyu.setImageResource(arrow);
            if (isOpened) {
                self.toggleFilter("struct", false);
                self.toggleFilter("more", false);
            }
        }
        if (type.equals("struct")) {
            filterLayoutStruct.setVisibility(bg);
            filterHandlerTextStruct.setTextColor(color);
            filterHandlerArrowStruct.setImageResource(arrow);
            if (isOpened) {
                self.toggleFilter("quyu", false);
                self.toggleFilter("more", false);
            }
        }
        if (type.equals("more")) {
            filterLayoutMore.setVisibility(bg);
            filterHandlerTextMore.setTextColor(color);
            filterHandlerArrowMore.setImageResource(arrow);
            if (isOpened) {
                self.toggleFilter("quyu", false);
                self.toggleFilter("struct", false);
            }
        }
        // "all" always closes the three panels, even when isOpened is true, and never builds
        // chips.
        if (type.equals("all")) {
            self.toggleFilter("quyu", false);
            self.toggleFilter("struct", false);
            self.toggleFilter("more", false);
        } else {
            // Chip lists are built only when a panel opens, so the dictionary is read or fetched
            // no earlier than that.
            if (isOpened) {
                initFilterFlow(type);
            }
        }
    }

    /**
     * The Area list is used to test whether the dictionary is cached. If it is missing, the
     * dictionary is fetched and this method runs again for the same type. Each adapter is built
     * only when it is null or reports that it has not been created, so reopening a panel keeps its
     * chip selections.
     */
    private void initFilterFlow (String type) {
        // The context is cast to BaseActivity, which holds because it is this activity.
        DictionarySP dictionarySP = DictionarySP.getInstance((BaseActivity) context, "DictionarySP");
        ArrayList<String> arealist = dictionarySP.getList("Area");
        if (arealist == null) {
            // dictionary not loaded yet: fetch it, then build the filter flow again
            ListActivity self = this;
            if (self.requestHelper == null) {
                self.requestHelper = new RequestHelper(self);
            }
            self.requestHelper.getDictionary(new OnActionResultListener() {
                @Override
                public void setResult(JsonResult jsonResult) {
                    // The retry runs after the fetch completes, so the chips appear only once the
                    // response is handled.
                    self.initFilterFlow(type);
                }

                @Override
                public void onError(Exception e) {

                }

                @Override
                public void onError(Exception e, int returnCode) {
                    self.processOnError(returnCode, e);
                }
            });

        } else {
            if (type.equals("quyu")) {
                // Without this guard, every opening would rebuild the adapter and lose the chips
                // already selected.
                if (filterAdapterQuyu == null || !filterAdapterQuyu.isCreated()) {
                    ArrayList<Area> list = dictionarySP.getList("Area");
                    ChipsLayoutManager chipsLayoutManager = getChipsLayoutManager();
                    filterFlowQuyu.setLayoutManager(chipsLayoutManager);
                    filterAdapterQuyu = new QuyuAdapter(context, list);
                    filterFlowQuyu.setAdapter(filterAdapterQuyu);
                    filterAdapterQuyu.setOnItemClick(new ItemClickInterface() {
                        @Override
                        public void onItemClick(View view, String name, String logo) {
                        }

                        @Override
                        public void onItemClick(View view, String chipNodes, ArrayList<String> selectedData) {
                            // The callback swaps in the adapter's list object. It does not copy
                            // into the list created in prepare.
                            filterSelectedQuyu = selectedData;
                        }
                    });
                }
            }
            if (type.equals("struct")) {
                if (filterAdapterStruct == null || !filterAdapterStruct.isCreated()) {
                    ArrayList<PlantDecoration> list = dictionarySP.getList("PlantDecoration");
                    ChipsLayoutManager chipsLayoutManager = getChipsLayoutManager();
                    filterFlowStruct.setLayoutManager(chipsLayoutManager);
                    filterAdapterStruct = new StructAdapter(context, list);
                    filterFlowStruct.setAdapter(filterAdapterStruct);
                    filterAdapterStruct.setOnItemClick(new ItemClickInterface() {
                        @Override
                        public void onItemClick(View view, String name, String logo) {
                        }

                        @Override
                        public void onItemClick(View view, String chipNodes, ArrayList<String> selectedData) {
                            filterSelectedStruct = selectedData;
                        }
                    });
                }
            }
            // The five More lists are built one after another in this single call, each with its
            // own guard.
            if (type.equals("more")) {
                if (filterAdapterOldTypeMore == null || !filterAdapterOldTypeMore.isCreated()) {
                    ArrayList<OldType> list = dictionarySP.getList("OldType");
                    ChipsLayoutManager chipsLayoutManager = getChipsLayoutManager();
                    filterFlowOldTypeMore.setLayoutManager(chipsLayoutManager);
                    filterAdapterOldTypeMore = new OldTypeAdapter(context, list);
                    filterFlowOldTypeMore.setAdapter(filterAdapterOldTypeMore);
                    filterAdapterOldTypeMore.setOnItemClick(new ItemClickInterface() {
                        @Override
                        public void onItemClick(View view, String name, String logo) {
                        }

                        @Override
                        public void onItemClick(View view, String chipNodes, ArrayList<String> selectedData) {
                            filterSelectedOldTypeMore = selectedData;
                        }
                    });
                }
                if (filterAdapterPlantFloorMore == null || !filterAdapterPlantFloorMore.isCreated()) {
                    ArrayList<PlantFloor> list = dictionarySP.getList("PlantFloor");
                    ChipsLayoutManager chipsLayoutManager = getChipsLayoutManager();
                    filterFlowPlantFloorMore.setLayoutManager(chipsLayoutManager);
                    filterAdapterPlantFloorMore = new PlantFloorAdapter(context, list);
                    filterFlowPlantFloorMore.setAdapter(filterAdapterPlantFloorMore);
                    filterAdapterPlantFloorMore.setOnItemClick(new ItemClickInterface() {
                        @Override
                        public void onItemClick(View view, String name, String logo) {
                        }

                        @Override
                        public void onItemClick(View view, String chipNodes, ArrayList<String> selectedData) {
                            filterSelectedPlantFloorMore = selectedData;
                        }
                    });
                }
                if (filterAdapterPowerMore == null || !filterAdapterPowerMore.isCreated()) {
                    ArrayList<Power> list = dictionarySP.getList("Power");
                    ChipsLayoutManager chipsLayoutManager = getChipsLayoutManager();
                    filterFlowPowerMore.setLayoutManager(chipsLayoutManager);
                    filterAdapterPowerMore = new PowerAdapter(context, list);
                    filterFlowPowerMore.setAdapter(filterAdapterPowerMore);
                    filterAdapterPowerMore.setOnItemClick(new ItemClickInterface() {
                        @Override
                        public void onItemClick(View view, String name, String logo) {
                        }

                        @Override
                        public void onItemClick(View view, String chipNodes, ArrayList<String> selectedData) {
                            filterSelectedPowerMore = selectedData;
                        }
                    });
                }
                if (filterAdapterRestaurantMore == null || !filterAdapterRestaurantMore.isCreated()) {
                    ArrayList<Restaurant> list = dictionarySP.getList("Restaurant");
                    ChipsLayoutManager chipsLayoutManager = getChipsLayoutManager();
                    filterFlowRestaurantMore.setLayoutManager(chipsLayoutManager);
                    filterAdapterRestaurantMore = new RestaurantAdapter(context, list);
                    filterFlowRestaurantMore.setAdapter(filterAdapterRestaurantMore);
                    filterAdapterRestaurantMore.setOnItemClick(new ItemClickInterface() {
                        @Override
                        public void onItemClick(View view, String name, String logo) {
                        }

                        @Override
                        public void onItemClick(View view, String chipNodes, ArrayList<String> selectedData) {
                            filterSelectedRestaurantMore = selectedData;
                        }
                    });
                }
                if (filterAdapterFireControlMore == null || !filterAdapterFireControlMore.isCreated()) {
                    ArrayList<FireControl> list = dictionarySP.getList("FireControl");
                    ChipsLayoutManager chipsLayoutManager = getChipsLayoutManager();
                    filterFlowFireControlMore.setLayoutManager(chipsLayoutManager);
                    filterAdapterFireControlMore = new FireControlAdapter(context, list);
                    filterFlowFireControlMore.setAdapter(filterAdapterFireControlMore);
                    filterAdapterFireControlMore.setOnItemClick(new ItemClickInterface() {
                        @Override
                        public void onItemClick(View view, String name, String logo) {
                        }

                        @Override
                        public void onItemClick(View view, String chipNodes, ArrayList<String> selectedData) {
                            filterSelectedFireControlMore = selectedData;
                        }
                    });
                }
            }
        }
    }

    /**
     * Each chip group is written to the filter only when it has at least one selected id. The area
     * fields are then validated, and any format or range error shows an alert and returns before
     * the panels close or the list reloads.
     */
    private void doFilter () {
        if (filter == null) {
            filter = new PlantFilter();
        }
        // The caches are refreshed from the adapters here, so the values sent are the adapters'
        // selections at the moment OK is tapped.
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
        // Only the OldType adapter is checked. The other four More adapters are built in the same
        // initFilterFlow("more") call, so they are expected to exist whenever this one does.
        if (filterAdapterOldTypeMore != null) {
            filterSelectedOldTypeMore = filterAdapterOldTypeMore.getSelectedIds();
            filterSelectedPlantFloorMore = filterAdapterPlantFloorMore.getSelectedIds();
            filterSelectedPowerMore = filterAdapterPowerMore.getSelectedIds();
            filterSelectedRestaurantMore = filterAdapterRestaurantMore.getSelectedIds();
            filterSelectedFireControlMore = filterAdapterFireControlMore.getSelectedIds();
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
        // Both area fields are read no matter which panel's OK button was tapped.
        String min = filterTextMianjiMin.getText().toString();
        String max = filterTextMianjiMax.getText().toString();
        // Both bounds start at -1, so an empty field yields an unset bound.
        filterMianjiMin = filterMianjiMax = -1;
        if (!min.isEmpty()) {
            // Accepts a positive number with no leading zero and at most two decimal places. For
            // example, "120" and "85.5" pass, while "0.5", "012", "1.234" and "-3" fail. An empty
            // field never reaches this check, so its bound stays unset.
            if (!Pattern.matches("^[1-9]\\d*(\\.[0-9]{1,2})?$", min)) {
                filterTextMianjiMin.requestFocus();
                Util.alert(context, R.string.Info_Error_AreaSizeFormat).show();
                return;
            }
            filterMianjiMin = Double.parseDouble(min);
        }
        if (!max.isEmpty()) {
            // Uses the same format rule as the minimum field above.
            if (!Pattern.matches("^[1-9]\\d*(\\.[0-9]{1,2})?$", max)) {
                filterTextMianjiMax.requestFocus();
                Util.alert(context, R.string.Info_Error_AreaSizeFormat).show();
                return;
            }
            filterMianjiMax = Double.parseDouble(max);
        }
        // The range is checked only when both bounds are set. For example, 200 to 150 and 100 to
        // 100 both raise an alert, while 100 with an empty max passes.
        if (filterMianjiMin > 0 && filterMianjiMax > 0 && filterMianjiMin >= filterMianjiMax) {
            Util.alert(context, R.string.Info_Error_AreaSizeRange).show();
            return;
        }
        // A bound is written only when it differs from the filter's value. A field cleared to -1
        // therefore drops a bound the filter previously held.
        if (filterMianjiMin != filter.getMianjiMin()) {
            filter.setMianjiMin(filterMianjiMin);
        }
        if (filterMianjiMax != filter.getMianjiMax()) {
            filter.setMianjiMax(filterMianjiMax);
        }
        // The panels close before the isFilter check, so they close even when nothing reloads.
        toggleFilter("quyu", false);
        toggleFilter("struct", false);
        toggleFilter("more", false);

        // When isFilter reports false, the list is left as it is and only the panels have closed.
        if (!filter.isFilter()) {
            return;
        }

        reload();
    }

    /**
     * Closes the panels first. If no filter was ever created, it returns without clearing the area
     * fields or the search hint. Otherwise it clears the chips, the area fields, the bounds and
     * the search text, resets the filter and reloads.
     */
    private void clearFilter () {
        toggleFilter("all", false);
        if (filter == null) {
            return;
        }
        // The adapter null check comes first, because the adapter exists only after its panel has
        // been opened once.
        if (filterAdapterQuyu != null && filterSelectedQuyu.size() > 0) {
            filterAdapterQuyu.clear();
        }
        if (filterAdapterStruct != null && filterSelectedStruct.size() > 0) {
            filterAdapterStruct.clear();
        }
        // As in doFilter, a non-null OldType adapter stands in for all five More adapters.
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
        // Only the adapters and the fields are cleared here. The cached id lists keep their
        // contents until the next chip callback or doFilter replaces them.
        filterTextMianjiMin.setText("");
        filterTextMianjiMax.setText("");
        filterMianjiMin = -1;
        filterMianjiMax = -1;
        searchHint.setText(R.string.v2_home_top_search);
        filter.setSearch("");
        // The same filter object is reset and kept, so the reload passes the emptied filter to the
        // current page instead of null.
        filter.reset();
        reload();
    }
}
