/*
 * Shows two requirement list pages, keyed "want_sale" and "want_rent", in a swipeable ViewPager2
 * bound to a TabLayout, with a quick-search panel and pull-to-refresh above them. onViewCreated
 * runs prepare(), which looks up the views and wires search, and then init(), which builds the
 * pages, tabs and page callback. The page callback records the selected position and key, which
 * search requests and reload() read later. Picking a suggestion or cancelling a search edits the
 * shared WantFilter and calls reload(), which hands that filter to the selected list page.
 * Visitors, or users with no stored agent info, get a search trigger that opens registration
 * instead.
 */
package lorralia.pomegranate.yixingagent.view.v2.fragment;

import static lorralia.pomegranate.yixingagent.view.common.v2.home.common.ItemType.PAGE_WANT_RENT;
import static lorralia.pomegranate.yixingagent.view.common.v2.home.common.ItemType.PAGE_WANT_SALE;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;

import lorralia.pomegranate.actions.common.JsonResult;
import lorralia.pomegranate.business.OnActionResultListener;
import lorralia.pomegranate.ui.activity.BaseActivity;
import lorralia.pomegranate.yixingagent.R;
import lorralia.pomegranate.yixingagent.actions.GetRequirementResult;
import lorralia.pomegranate.yixingagent.business.RequestHelper;
import lorralia.pomegranate.yixingagent.common.YixingAgentSP;
import lorralia.pomegranate.yixingagent.objects.Requirement;
import lorralia.pomegranate.yixingagent.view.common.Util;
import lorralia.pomegranate.yixingagent.view.common.v2.filter.WantFilter;
import lorralia.pomegranate.yixingagent.view.common.v2.home.common.Item;
import lorralia.pomegranate.yixingagent.view.common.v2.home.holder.PagesAdapter;
import lorralia.pomegranate.yixingagent.view.common.v2.home.pages.WantRentList;
import lorralia.pomegranate.yixingagent.view.common.v2.home.pages.WantSaleList;
import lorralia.pomegranate.yixingagent.view.startup.common.AgentInfo;
import lorralia.pomegranate.yixingagent.view.v2.RegistActivity;
import lorralia.pomegranate.yixingagent.view.v2.me.common.Search;

public class WantFragment extends BaseFragment {
    private View rootView;
    private Context context;
    /**
     * Null until the first suggestion is picked, so a cancel before any pick clears the panel
     * without reloading a page.
     */
    private WantFilter filter = null;
    private Search search;
    private View searchTrigger;
    private TextView searchHint;
    /**
     * Created on first use inside the text listener by casting context to BaseActivity, so search
     * only works when the fragment was built with a BaseActivity context.
     */
    protected RequestHelper requestHelper;
    private Search.Adapter searchAdapter;
    private ViewPager2 viewPager2;
    private TabLayout tabLayout;
    /**
     * Index of the selected page (0 or 1), set by the page callback; reload() uses it to choose
     * which list to refresh.
     */
    private int currentPosition;
    private int[] tabs;
    private int activeColor = Color.parseColor("#e70014");
    private int normalColor = Color.parseColor("#2c2c2c");
    /**
     * Text size for the selected tab's label; the page callback swaps between this and normalSize,
     * while color follows the tab's selected state.
     */
    private int activeSize = 20;
    private int normalSize = 16;
    private ArrayList<Item> pages;
    /**
     * Page key sent with each quick search, so suggestions come from the list behind the visible
     * tab.
     */
    private String current;
    private PagesAdapter pagesAdapter;
    /**
     * Null until its page is first selected; reload() skips a page whose reference is still null.
     */
    private WantSaleList pagesWantSaleList;
    private WantRentList pagesWantRentList;
    private AgentInfo agentInfo;
    private SwipeRefreshLayout refreshLayout;

    /**
     * Agent info is read once here, so a later login does not change how initSearch() wires the
     * trigger. current starts at "want_sale" to match page 0, so a search before any page callback
     * still sends a valid key.
     */
    public WantFragment(Context context, int layoutRes) {
        super(layoutRes);
        this.context = context;
        this.current = "want_sale";
        agentInfo = YixingAgentSP.getInstance(context).getAgentInfo();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = this.getView();
        // prepare() must run before init(), because init() uses tabLayout, viewPager2, pages and
        // refreshLayout, which prepare() assigns.
        prepare();
        init();
    }

    private void prepare() {
        tabLayout = rootView.findViewById(R.id.tabLayout);
        viewPager2 = rootView.findViewById(R.id.viewPager2);
        tabs = new int[]{
                R.string.v2_home_tab_want_buy,
                R.string.v2_home_tab_want_rent,
        };
        pages = new ArrayList<>();
        search = rootView.findViewById(R.id.search_content_layout);
        searchTrigger = rootView.findViewById(R.id.want_list_search_bg);
        searchHint = rootView.findViewById(R.id.want_list_search_hint);
        refreshLayout = rootView.findViewById(R.id.want_page_refresh_layout);
        initSearch();
    }

    private void initSearch() {
        // Visitors and users with no agent info only get a trigger that opens RegistActivity; none
        // of the search listeners are attached for them.
        if (agentInfo == null || agentInfo.isVisitor()) {
            searchTrigger.setOnClickListener(v -> {
                to(RegistActivity.class);
            });
        } else {
            Search.OnTextAfterChangedListener afterChangedListener = new Search.OnTextAfterChangedListener() {
                WantFragment self = WantFragment.this;

                @Override
                public void onTextAfterChanged(Editable text) {
                    // Requests go out only for 1 to 32 characters; empty or longer text sends
                    // nothing and leaves the last suggestion list in place.
                    if (text.length() >= 1 && text.length() <= 32) {
                        if (self.requestHelper == null) {
                            self.requestHelper = new RequestHelper((BaseActivity) self.context);
                        }
                        self.requestHelper.getQuickSearch(self.current, text.toString(), new OnActionResultListener() {
                            @Override
                            public void setResult(JsonResult jsonResult) {
                                GetRequirementResult result = (GetRequirementResult) jsonResult;
                                int total = result.getTotal();
                                ArrayList<Requirement> requirementList = result.getRequirementList();
                                ArrayList<Search.Info> infos = new ArrayList<>();
                                String search = text.toString();
                                // The first row always carries the typed text and the server's
                                // total count, ahead of the returned requirement titles.
                                String h1 = "直接搜 “" + search + "” 查看全部 " + total + " 个结果...";
                                // Id "0" marks this row, so the click handler can tell it apart
                                // from real requirement ids.
                                infos.add(new Search.Info("0", h1));
                                for (Requirement r : requirementList) {
                                    infos.add(new Search.Info(r.getId(), r.getTitle()));
                                }
                                // A new adapter is built for every response, so the click handler
                                // below always pairs with this response's rows.
                                self.searchAdapter = new Search.Adapter(self.context, infos);
                                self.search.refreshList(self.searchAdapter);
                                self.searchAdapter.setOnItemClick((itemView, id, name, position) -> {
                                    Util.closeKeyboard(self.context);
                                    self.search.hide();
                                    // The filter is created on the first pick and reused after
                                    // that, so later picks overwrite its search term instead of
                                    // starting fresh.
                                    if (self.filter == null) {
                                        self.filter = new WantFilter();
                                    }
                                    // id "0" is the "search all" entry for the typed text
                                    if (id.equals("0")) {
                                        self.searchHint.setText(text.toString());
                                        self.filter.setSearch(text.toString());
                                    } else {
                                        self.searchHint.setText(name);
                                        self.filter.setSearch(name);
                                    }
                                    self.reload();
                                });
                            }

                            @Override
                            public void onError(Exception e) {

                            }

                            @Override
                            public void onError(Exception e, int retCode) {
                                // Errors that carry a return code are passed to processOnError
                                // with that code.
                                processOnError(retCode, e);
                            }
                        });
                    }
                }
            };
            // Cancel resets the hint to its default text and empties the suggestion list. It
            // reloads only when a filter exists, so the page drops a search term that was applied
            // before.
            Search.OnCancelSearchListener cancelSearchListener = () -> {
                Util.closeKeyboard(context);
                searchHint.setText(R.string.v2_home_top_search);
                search.clearList();
                if (filter != null) {
                    filter.clearFilter();
                    reload();
                }
            };
            ChipsLayoutManager chipsLayoutManager = getChipsLayoutManager();
            search.setLayoutManager(chipsLayoutManager);
            search.setOnTextAfterChangedListener(afterChangedListener);
            search.setOnCancelSearchListener(cancelSearchListener);
            // Users with agent info get a trigger that opens the search panel and closes the
            // keyboard first.
            searchTrigger.setOnClickListener(v -> {
                Util.closeKeyboard(context);
                search.show();
            });
        }
    }

    /**
     * Pull-to-refresh also ends up here, so the spinner is stopped first; otherwise it would keep
     * showing after the reload starts.
     */
    private void reload() {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        // Only the selected page is given the filter and reloaded; the other page keeps its
        // earlier filter until it is selected and reloaded.
        if (currentPosition == 0 && pagesWantSaleList != null) {
            pagesWantSaleList.setFilter(filter);
            pagesWantSaleList.reload();
        }
        if (currentPosition == 1 && pagesWantRentList != null) {
            pagesWantRentList.setFilter(filter);
            pagesWantRentList.reload();
        }
    }

    private void init() {
        // A limit of 2 covers both pages, so neither page's view is dropped when the user swipes
        // away from it.
        viewPager2.setOffscreenPageLimit(2);
        viewPager2.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        pagesAdapter = new PagesAdapter(getContext(), pages);
        viewPager2.setAdapter(pagesAdapter);
        ViewPager2.OnPageChangeCallback callback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                currentPosition = position;
                if (currentPosition == 0) {
                    current = "want_sale";
                    pagesWantSaleList = pagesAdapter.getWantSaleList();
                    pagesWantSaleList.init();
                }
                if (currentPosition == 1) {
                    current = "want_rent";
                    pagesWantRentList = pagesAdapter.getWantRentList();
                    pagesWantRentList.init();
                }
                // Label colors switch by themselves through the ColorStateList on selection, but
                // text size does not, so each tab's custom TextView is resized by hand here.
                int count = tabLayout.getTabCount();
                TabLayout.Tab tab = null;
                TextView textView = null;
                for (int i = 0; i < count; i++) {
                    tab = tabLayout.getTabAt(i);
                    textView = ((TextView) tab.getCustomView());
                    if (tab.getPosition() == position) {
                        textView.setTextSize(activeSize);
                    } else {
                        textView.setTextSize(normalSize);
                    }
                }
            }
        };
        viewPager2.registerOnPageChangeCallback(callback);
        // The keys here are the same strings that the page callback stores in current for search
        // requests.
        Item item1 = new Item(PAGE_WANT_SALE, "want_sale", 0);
        Item item2 = new Item(PAGE_WANT_RENT, "want_rent", 0);
        pages.add(item1);
        pages.add(item2);

        // Builds each tab as a bold TextView. The selected-state entry must come before the empty
        // state array, because ColorStateList uses the first set of states that matches, and the
        // empty array matches any state.
        TabLayoutMediator.TabConfigurationStrategy strategy = (tab, position) -> {
            TextView d = new TextView(getContext());
            int[][] states = {{android.R.attr.state_selected}, {}};
            int[] colors = {activeColor, normalColor};
            ColorStateList csl = new ColorStateList(states, colors);
            // tabs holds exactly two labels, one for each page added above; adding a page without
            // a label would index past the array.
            d.setText(tabs[position]);
            d.setTextSize(normalSize);
            d.setTextColor(csl);
            d.setTypeface(Typeface.DEFAULT_BOLD);
            tab.setCustomView(d);
        };

        // The two true flags make the tabs follow adapter changes and make tab taps scroll the
        // pager smoothly.
        TabLayoutMediator mediator = new TabLayoutMediator(tabLayout, viewPager2, true, true, strategy);
        mediator.attach();
        // A pull reloads the selected page with whatever filter is current, or with null if no
        // search has been picked yet.
        refreshLayout.setOnRefreshListener(() -> reload());
    }
}
