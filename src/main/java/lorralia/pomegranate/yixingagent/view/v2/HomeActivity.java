/*
 * Builds the agent's main screen from a tab bar, a scrolling home list of sections, a search
 * overlay and an unread badge. onCreate wires the list, the search and the tabs before calling
 * selectTab, which relies on refreshLayout that the list setup assigns. The list's adapter makes
 * one holder per section and starts the banner and news requests as those holders are made; the
 * pager holder is kept in pages so the scroll listener and pull-to-refresh can reach its lists.
 * Typed search text goes to a quick-search request, the reply becomes suggestion rows, and a pick
 * opens the matching list screen.
 */
package lorralia.pomegranate.yixingagent.view.v2;

import static lorralia.pomegranate.yixingagent.view.common.v2.home.common.ItemType.SECTION_BLOCK;
import static lorralia.pomegranate.yixingagent.view.common.v2.home.common.ItemType.SECTION_MENU;
import static lorralia.pomegranate.yixingagent.view.common.v2.home.common.ItemType.SECTION_NEWS;
import static lorralia.pomegranate.yixingagent.view.common.v2.home.common.ItemType.SECTION_PAGER;
import static lorralia.pomegranate.yixingagent.view.common.v2.home.common.ItemType.SECTION_SLIDER;
import static lorralia.pomegranate.yixingagent.view.common.v2.home.common.ItemType.SECTION_TOP;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import lorralia.pomegranate.actions.common.JsonResult;
import lorralia.pomegranate.business.OnActionResultListener;
import lorralia.pomegranate.ui.activity.BaseActivity;
import lorralia.pomegranate.yixingagent.R;
import lorralia.pomegranate.yixingagent.actions.GetBuildingForSellResult;
import lorralia.pomegranate.yixingagent.actions.GetEstateForRentResult;
import lorralia.pomegranate.yixingagent.actions.GetEstateForSellResult;
import lorralia.pomegranate.yixingagent.actions.GetLastNotifyResult;
import lorralia.pomegranate.yixingagent.actions.GetNewsResult;
import lorralia.pomegranate.yixingagent.actions.GetPlantForRentResult;
import lorralia.pomegranate.yixingagent.actions.GetPlantForSellResult;
import lorralia.pomegranate.yixingagent.actions.GetRequirementResult;
import lorralia.pomegranate.yixingagent.actions.GetSliderResult;
import lorralia.pomegranate.yixingagent.business.RequestHelper;
import lorralia.pomegranate.yixingagent.common.YixingAgentSP;
import lorralia.pomegranate.yixingagent.objects.common.Info;
import lorralia.pomegranate.yixingagent.view.common.Util;
import lorralia.pomegranate.yixingagent.view.common.v2.home.common.Item;
import lorralia.pomegranate.yixingagent.view.common.v2.home.holder.Empty;
import lorralia.pomegranate.yixingagent.view.common.v2.home.holder.Menu;
import lorralia.pomegranate.yixingagent.view.common.v2.home.holder.News;
import lorralia.pomegranate.yixingagent.view.common.v2.home.holder.Pages;
import lorralia.pomegranate.yixingagent.view.common.v2.home.holder.PagesAdapter;
import lorralia.pomegranate.yixingagent.view.common.v2.home.holder.Slider;
import lorralia.pomegranate.yixingagent.view.startup.common.AgentInfo;
import lorralia.pomegranate.yixingagent.view.v2.fragment.MeFragment;
import lorralia.pomegranate.yixingagent.view.v2.fragment.NoticeFragment;
import lorralia.pomegranate.yixingagent.view.v2.fragment.WantFragment;
import lorralia.pomegranate.yixingagent.view.v2.me.common.Search;

/**
 * The home screen: the home page (a list of sections: search bar, banner, menu, news strip and the
 * listing pager) and the want, notice and me tabs, each a fragment made when first shown.
 * setNeedBackPress() is not called, so back twice quits. A notification tap (extra RETURN_INFO
 * "Service") opens the notice tab.
 */
public class HomeActivity extends BaseActivity {
    /**
     * Set in onCreate; onDestroy clears it only while it still points at this activity, so a newer
     * screen made before the old one is destroyed keeps its reference.
     */
    private static HomeActivity instance = null;

    /**
     * Made in onCreate before anything asks for data; the badge, the search and the banner and
     * news sections all send their requests through it.
     */
    private RequestHelper requestHelper;
    private AgentInfo agentInfo;
    /**
     * Wraps the home list; since the home page is no fragment, selectTab hides this for any other
     * tab and shows it for tab 0.
     */
    private SwipeRefreshLayout refreshLayout;
    private Search search;
    private TextView badge;
    /**
     * Same order as fragments and as selectTab's index: home, want, notice, me.
     */
    private TextView[] tabs;
    /**
     * Index 0 is the home page, which is no fragment.
     */
    private final Fragment[] fragments = new Fragment[4];
    /**
     * The listing pager's holder, null until the home list lays it out.
     */
    private Pages pages;

    public HomeActivity() {
        super(0);
    }

    /**
     * Returns null before any onCreate and after the current screen's onDestroy, so callers check
     * for null.
     */
    public static HomeActivity getInstance() {
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setPrevActivity(getIntent().getStringExtra("prevActivity"));
        requestHelper = new RequestHelper(this);
        agentInfo = YixingAgentSP.getInstance(this).getAgentInfo();

        setContentView(R.layout.home);
        // prepareSections must run before the selectTab call below, because it assigns
        // refreshLayout, which selectTab sets visible or gone.
        prepareSections();
        // Also assigns search, which the top section's click and the suggestion list use.
        prepareSearch();
        tabs = new TextView[]{
                findViewById(R.id.home_tab_home),
                findViewById(R.id.home_tab_want),
                findViewById(R.id.home_tab_notice),
                findViewById(R.id.home_tab_me)
        };
        for (int i = 0; i < tabs.length; i++) {
            // Copied to a final local so each click lambda captures its own tab number rather than
            // the loop variable.
            final int index = i;
            tabs[i].setOnClickListener(view -> selectTab(index));
        }
        badge = findViewById(R.id.home_tab_notice_badge);
        // Any other or missing RETURN_INFO opens on the home page.
        selectTab("Service".equals(getIntent().getStringExtra("RETURN_INFO")) ? 2 : 0);
    }

    @Override
    public void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    /**
     * The unread count is asked again each time the screen comes back.
     */
    @Override
    protected void onResume() {
        super.onResume();
        requestHelper.unRead(new Done<GetLastNotifyResult>() {
            @Override
            public void setResult(GetLastNotifyResult result) {
                int count = result.getTotalNotifyCount();
                // The count is written first either way; a count of 3 shows "3", while 0 or less
                // hides the badge.
                badge.setText(String.valueOf(count));
                badge.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Hides every fragment made so far, then, for tabs 1 to 3, adds the fragment on its first use
     * and shows it. commitNow applies this at once, before the list visibility and tab colours
     * change. Example: a first tap on the notice tab makes a NoticeFragment and adds and shows it;
     * a later tap on the want tab hides it and makes a WantFragment, while the notice one keeps
     * its state while hidden.
     */
    private void selectTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : fragments) {
            if (fragment != null) {
                transaction.hide(fragment);
            }
        }
        // fragments[0] is never filled, so tab 0 shows no fragment and only makes the home list
        // visible below.
        if (index > 0) {
            if (fragments[index] == null) {
                // Any index other than 1 and 2 gets a MeFragment; only 1 to 3 reach this line.
                fragments[index] = index == 1 ? new WantFragment(this, R.layout.want_fragment)
                        : index == 2 ? new NoticeFragment(this, R.layout.notice_fragment)
                        : new MeFragment(this, R.layout.me_fragment);
                // Added only once; later selections just show it.
                transaction.add(R.id.home_fragment_container, fragments[index]);
            }
            transaction.show(fragments[index]);
        }
        transaction.commitNow();
        refreshLayout.setVisibility(index == 0 ? View.VISIBLE : View.GONE);
        for (int i = 0; i < tabs.length; i++) {
            // The chosen tab turns red and the others black.
            tabs[i].setTextColor(getResColor(i == index ? R.color.v2ColorPrimaryRed : R.color.v2ColorPrimaryBlack));
        }
    }

    /**
     * Seven fixed sections; each SECTION_BLOCK carries 8, the spacer height that onBindViewHolder
     * converts with Util.dp2px, and the top section carries agentInfo for its click.
     */
    private void prepareSections() {
        List<Item> sections = new ArrayList<>();
        sections.add(new Item(SECTION_TOP, "top", agentInfo));
        sections.add(new Item(SECTION_SLIDER, "slider", 0));
        sections.add(new Item(SECTION_MENU, "menu", 0));
        sections.add(new Item(SECTION_BLOCK, "block", 8));
        sections.add(new Item(SECTION_NEWS, "news", 0));
        sections.add(new Item(SECTION_BLOCK, "block", 8));
        sections.add(new Item(SECTION_PAGER, "pager", 0));

        refreshLayout = findViewById(R.id.home_refresh_layout);
        RecyclerView recyclerView = findViewById(R.id.home_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Each section loads its data when its holder is made, so no holder is given up for reuse.
        recyclerView.setItemViewCacheSize(sections.size());
        recyclerView.setAdapter(new SectionsAdapter(sections));
        // The pages' lists take vertical drags only once this list has reached its bottom.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                if (pages != null) {
                    // canScrollVertically(1) is false once the list cannot move further down, so
                    // true is passed at the bottom and false elsewhere, on every scroll event.
                    setParentTouchBottom(pages.getPagesAdapter(), !view.canScrollVertically(1));
                }
            }
        });
        refreshLayout.setOnRefreshListener(() -> {
            // The spinner stops at once, and only the pager's current page reloads; the banner,
            // menu and news sections are not asked again.
            refreshLayout.setRefreshing(false);
            // pages is null until the pager section is first made, so a pull before then does
            // nothing.
            if (pages != null) {
                reloadPage(pages.getPagesAdapter(), pages.getCurrentPosition());
            }
        });
    }

    /**
     * Each list is null until its page has been made, so only the lists that exist receive the
     * flag.
     */
    private static void setParentTouchBottom(PagesAdapter adapter, boolean bottom) {
        if (adapter.getBuildingList() != null) adapter.getBuildingList().setParentTouchBottom(bottom);
        if (adapter.getSaleList() != null) adapter.getSaleList().setParentTouchBottom(bottom);
        if (adapter.getRentList() != null) adapter.getRentList().setParentTouchBottom(bottom);
        if (adapter.getPlantSaleList() != null) adapter.getPlantSaleList().setParentTouchBottom(bottom);
        if (adapter.getPlantRentList() != null) adapter.getPlantRentList().setParentTouchBottom(bottom);
        if (adapter.getLowList() != null) adapter.getLowList().setParentTouchBottom(bottom);
    }

    /**
     * Positions follow the tabs of Pages: building, sale, rent, plant sale, plant rent, low.
     */
    private static void reloadPage(PagesAdapter adapter, int position) {
        // At most one branch fires; a position outside 0 to 5, or one whose list is not made yet,
        // reloads nothing.
        if (position == 0 && adapter.getBuildingList() != null) adapter.getBuildingList().reload();
        if (position == 1 && adapter.getSaleList() != null) adapter.getSaleList().reload();
        if (position == 2 && adapter.getRentList() != null) adapter.getRentList().reload();
        if (position == 3 && adapter.getPlantSaleList() != null) adapter.getPlantSaleList().reload();
        if (position == 4 && adapter.getPlantRentList() != null) adapter.getPlantRentList().reload();
        if (position == 5 && adapter.getLowList() != null) adapter.getLowList().reload();
    }

    /**
     * The search overlay with its target switch. Typed text (1 to 32 characters) asks for
     * suggestions in the chosen target; a pick opens the target's list with the extra "search".
     */
    private void prepareSearch() {
        search = findViewById(R.id.search_content_layout);
        search.showSwitch();
        search.setLayoutManager(getChipsLayoutManager());
        search.setOnCancelSearchListener(() -> Util.closeKeyboard(this));
        search.setOnTextAfterChangedListener(text -> {
            // Empty text or text over 32 characters sends no request and leaves the old
            // suggestions shown; for example a 33-character entry returns here.
            if (text.length() < 1 || text.length() > 32) {
                return;
            }
            // Target and text are copied now, so the reply is shown and later opened with the
            // values of this keystroke even if the switch or the text has changed since.
            final String target = search.getSearchTarget();
            final String typed = text.toString();
            requestHelper.getQuickSearch(target, typed, new Done<JsonResult>() {
                @Override
                public void setResult(JsonResult result) {
                    showSuggestions(target, typed, result);
                }
            });
        });
    }

    /**
     * Picks the total and rows by the reply's runtime type; any reply not matched by the first
     * five checks is read as a want result.
     */
    private void showSuggestions(String target, String typed, JsonResult result) {
        int total;
        List<? extends Info> rows;
        if (result instanceof GetBuildingForSellResult) {
            total = ((GetBuildingForSellResult) result).getTotal();
            rows = ((GetBuildingForSellResult) result).getBuildingForSellList();
        } else if (result instanceof GetEstateForSellResult) {
            total = ((GetEstateForSellResult) result).getTotal();
            rows = ((GetEstateForSellResult) result).getEstateForSellList();
        } else if (result instanceof GetEstateForRentResult) {
            total = ((GetEstateForRentResult) result).getTotal();
            rows = ((GetEstateForRentResult) result).getEstateForRentList();
        } else if (result instanceof GetPlantForSellResult) {
            total = ((GetPlantForSellResult) result).getTotal();
            rows = ((GetPlantForSellResult) result).getPlantForSellList();
        } else if (result instanceof GetPlantForRentResult) {
            total = ((GetPlantForRentResult) result).getTotal();
            rows = ((GetPlantForRentResult) result).getPlantForRentList();
        } else {
            total = ((GetRequirementResult) result).getTotal();
            rows = ((GetRequirementResult) result).getRequirementList();
        }
        // Example: typing "abc" with a total of 12 gives a first row quoting "abc" and 12,
        // followed by one row per returned listing in the order received.
        ArrayList<Search.Info> infos = new ArrayList<>();
        // Id "0" is the entry that searches the typed text itself.
        infos.add(new Search.Info("0", "直接搜 “" + typed + "” 查看全部 " + total + " 个结果..."));
        for (Info row : rows) {
            infos.add(new Search.Info(row.getId(), row.getTitle()));
        }
        Search.Adapter adapter = new Search.Adapter(this, infos);
        search.refreshList(adapter);
        // A pick of the id-0 row passes the typed text on; any other row passes its title, not its
        // id.
        adapter.setOnItemClick((view, id, title, position) -> {
            // The keyboard is closed and the overlay hidden before the next screen opens.
            Util.closeKeyboard(this);
            search.hide();
            openList(target, id.equals("0") ? typed : title);
        });
    }

    /**
     * Opens the public list of the search target. "low" is the sale list with isLow; the want
     * targets are the want list with the target as its type.
     */
    private void openList(String target, String text) {
        // Every screen gets the same four extras; isLow is true only for "low", and type holds the
        // raw target whatever screen is opened.
        Bundle bundle = new Bundle();
        bundle.putString("search", text);
        bundle.putBoolean("isMine", false);
        bundle.putBoolean("isLow", target.equals("low"));
        bundle.putString("type", target);
        Class<?> screen;
        switch (target) {
            case "building":
                screen = lorralia.pomegranate.yixingagent.view.v2.building.ListActivity.class;
                break;
            case "sale":
            case "low":
                screen = lorralia.pomegranate.yixingagent.view.v2.sale.ListActivity.class;
                break;
            case "rent":
                screen = lorralia.pomegranate.yixingagent.view.v2.rent.ListActivity.class;
                break;
            case "plant_sale":
                screen = lorralia.pomegranate.yixingagent.view.v2.plant.sale.ListActivity.class;
                break;
            case "plant_rent":
                screen = lorralia.pomegranate.yixingagent.view.v2.plant.rent.ListActivity.class;
                break;
            // Any target not named above opens the want list.
            default:
                screen = lorralia.pomegranate.yixingagent.view.v2.want.ListActivity.class;
                break;
        }
        to(screen, bundle);
    }

    /**
     * A listener that only passes results on; of the failures only an expired token is acted on.
     */
    private abstract class Done<RESULT extends JsonResult> implements OnActionResultListener<RESULT> {
        /**
         * The variant without a number swallows the failure, so callers see nothing for it;
         * subclasses only supply setResult.
         */
        @Override
        public void onError(Exception e) {
        }

        @Override
        public void onError(Exception e, int number) {
            processOnError(number, e);
        }
    }

    /**
     * Makes the holder of each section type; the banner, menu, news and pager holders load their
     * data once, as they are made.
     */
    private class SectionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * The fixed section list from prepareSections; nothing here adds, removes or reorders its
         * items.
         */
        private final List<Item> sections;

        SectionsAdapter(List<Item> sections) {
            this.sections = sections;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(HomeActivity.this);
            // The top holder is a bare anonymous ViewHolder; its click is attached in
            // onBindViewHolder.
            if (viewType == SECTION_TOP) {
                return new RecyclerView.ViewHolder(inflater.inflate(R.layout.home_holder_top, parent, false)) {
                };
            }
            if (viewType == SECTION_SLIDER) {
                final Slider slider = new Slider(HomeActivity.this, inflater.inflate(R.layout.home_holder_slider, parent, false));
                // The request is sent before the holder is returned and fills the banner whenever
                // it answers; making the holder again would send another request.
                requestHelper.getSliderList(1, new Done<GetSliderResult>() {
                    @Override
                    public void setResult(GetSliderResult result) {
                        slider.init(result.getSliderList());
                    }
                });
                return slider;
            }
            if (viewType == SECTION_MENU) {
                Menu menu = new Menu(HomeActivity.this, inflater.inflate(R.layout.home_holder_menu, parent, false));
                // The menu is set up by init alone, with no request from this class.
                menu.init();
                return menu;
            }
            if (viewType == SECTION_NEWS) {
                final News news = new News(HomeActivity.this, inflater.inflate(R.layout.home_holder_news, parent, false));
                requestHelper.getNewsList(1, new Done<GetNewsResult>() {
                    @Override
                    public void setResult(GetNewsResult result) {
                        news.init(result.getNewsList());
                    }
                }, null);
                return news;
            }
            if (viewType == SECTION_PAGER) {
                View view = inflater.inflate(R.layout.home_holder_pages, parent, false);
                // The pager fills the list's height, so at the list's bottom it is all in view.
                view.getLayoutParams().height = parent.getHeight();
                // Stored in the activity field so the scroll listener and pull-to-refresh can
                // reach its lists.
                pages = new Pages(HomeActivity.this, view);
                pages.init();
                return pages;
            }
            // SECTION_BLOCK, and any type not handled above, gets an empty holder; blocks get
            // their height on bind.
            return new Empty(inflater.inflate(R.layout.home_holder_empty, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Item item = sections.get(position);
            if (item.getType() == SECTION_BLOCK) {
                // Block height comes from the item, 8 for both blocks here, converted by
                // Util.dp2px before it is applied.
                holder.itemView.getLayoutParams().height = Util.dp2px(HomeActivity.this, item.getHeight());
            }
            if (item.getType() == SECTION_TOP) {
                // Visitors are sent to register, as by the other search bars.
                holder.itemView.setOnClickListener(view -> {
                    // A null agent is treated like a visitor.
                    if (item.getAgent() == null || item.getAgent().isVisitor()) {
                        to(RegistActivity.class);
                    } else {
                        // Signed-in agents get the search overlay prepared in prepareSearch.
                        search.show();
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return sections.size();
        }

        @Override
        public int getItemViewType(int position) {
            // The view type is the item's type, so the two blocks share one type and each gets an
            // Empty holder.
            return sections.get(position).getType();
        }
    }
}
