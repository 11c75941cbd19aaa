/*
 * Home holder that pairs a TabLayout with a ViewPager2 over six listing pages, in this order:
 * building, sale, rent, plant sale, plant rent and low. The constructor runs prepare to build the
 * tab titles and page items. init must then be called to create the PagesAdapter, register the
 * page callback and attach the tabs. On each selection the callback fetches that page's holder
 * from the adapter, calls its init, and resizes the tab labels. Position is the only link between
 * tabs, pages and the callback branches, so all three must keep the same order.
 */
package lorralia.pomegranate.yixingagent.view.common.v2.home.holder;

import static lorralia.pomegranate.yixingagent.view.common.v2.home.common.ItemType.PAGE_BUILDING;
import static lorralia.pomegranate.yixingagent.view.common.v2.home.common.ItemType.PAGE_LOW;
import static lorralia.pomegranate.yixingagent.view.common.v2.home.common.ItemType.PAGE_PLANT_RENT;
import static lorralia.pomegranate.yixingagent.view.common.v2.home.common.ItemType.PAGE_PLANT_SALE;
import static lorralia.pomegranate.yixingagent.view.common.v2.home.common.ItemType.PAGE_RENT;
import static lorralia.pomegranate.yixingagent.view.common.v2.home.common.ItemType.PAGE_SALE;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;

import lorralia.pomegranate.yixingagent.R;
import lorralia.pomegranate.yixingagent.view.common.v2.home.common.Item;
import lorralia.pomegranate.yixingagent.view.common.v2.home.pages.BuildingList;
import lorralia.pomegranate.yixingagent.view.common.v2.home.pages.PlantRentList;
import lorralia.pomegranate.yixingagent.view.common.v2.home.pages.PlantSaleList;
import lorralia.pomegranate.yixingagent.view.common.v2.home.pages.RentList;
import lorralia.pomegranate.yixingagent.view.common.v2.home.pages.SaleList;
import lorralia.pomegranate.yixingagent.view.v2.provide.OnPagerLoadedListener;

public class Pages extends RecyclerView.ViewHolder {
    private final Context context;
    private final View itemView;

    /**
     * String resource ids for the tab titles, indexed by page position. Its length also sets the
     * pager's offscreen limit.
     */
    private int[] tabs;
    /**
     * One Item per page. Each Item's type becomes the adapter's view type, so this order decides
     * which holder sits at each position.
     */
    private ArrayList<Item> pages;
    private PagesAdapter pagesAdapter;

    private SaleList saleList;
    private SaleList lowList;
    private BuildingList buildingList;
    private RentList rentList;
    private PlantSaleList plantSaleList;
    private PlantRentList plantRentList;

    private ViewPager2 viewPager2;
    private TabLayout tabLayout;
    /**
     * Null when built with the two-argument constructor, in which case init skips the callback.
     */
    private OnPagerLoadedListener onPagerLoadedListener;

    /**
     * Label colors for the selected tab and for all other tabs, applied through a ColorStateList
     * rather than in the page callback.
     */
    private int activeColor = Color.parseColor("#e70014");
    private int normalColor = Color.parseColor("#2c2c2c");
    /**
     * Plain-number text sizes passed to TextView.setTextSize are in sp: 20 for the selected tab
     * and 16 for the rest.
     */
    private int activeSize = 20;
    private int normalSize = 16;
    /**
     * Position of the last selected page; it is 0 before any selection.
     */
    private int currentPosition;

    public Pages(Context context, @NonNull View itemView) {
        super(itemView);
        this.context = context;
        this.itemView = itemView;
        this.onPagerLoadedListener = null;
        this.currentPosition = 0;
        prepare();
    }

    public Pages(Context context, @NonNull View itemView, OnPagerLoadedListener onPagerLoadedListener) {
        super(itemView);
        this.context = context;
        this.itemView = itemView;
        this.onPagerLoadedListener = onPagerLoadedListener;
        this.currentPosition = 0;
        prepare();
    }

    public View getItemView() {
        return itemView;
    }

    public PagesAdapter getPagesAdapter() {
        return pagesAdapter;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * Only finds views and builds data. It touches neither the pager nor the tabs, so nothing is
     * shown until init runs.
     */
    public void prepare() {
        tabLayout = (TabLayout) itemView.findViewById(R.id.tabLayout);
        viewPager2 = (ViewPager2) itemView.findViewById(R.id.viewPager2);

        tabs = new int[]{
                R.string.v2_home_icon_building,
                R.string.v2_home_icon_sale,
                R.string.v2_home_icon_rent,
                R.string.v2_home_icon_plant_sale,
                R.string.v2_home_icon_plant_rent,
                R.string.v2_home_icon_low
        };

        pages = new ArrayList<>();

        // The height of 0 only selects this Item constructor; nothing here reads it.
        pages.add(new Item(PAGE_BUILDING, "building", 0));
        pages.add(new Item(PAGE_SALE, "sale", 0));
        pages.add(new Item(PAGE_RENT, "rent", 0));
        pages.add(new Item(PAGE_PLANT_SALE, "plant_sale", 0));
        pages.add(new Item(PAGE_PLANT_RENT, "plant_rent", 0));
        pages.add(new Item(PAGE_LOW, "low", 0));
    }

    public void init() {
        // With six pages, a limit of six on each side keeps every page within retention range of
        // the current one.
        viewPager2.setOffscreenPageLimit(tabs.length);
        viewPager2.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        pagesAdapter = new PagesAdapter(context, pages);
        viewPager2.setAdapter(pagesAdapter);

        final ViewPager2.OnPageChangeCallback onPageChange = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Saved before the branches, so getCurrentPosition reports the new page even when
                // no holder exists for it yet.
                currentPosition = position;
                if (currentPosition == 0) {
                    // The adapter stores a holder only after binding it, so this can be null. The
                    // check then skips init for this selection. Example: selecting position 1
                    // calls saleList.init only if position 1 has already been bound.
                    buildingList = pagesAdapter.getBuildingList();
                    if (buildingList != null) {
                        buildingList.init();
                    }
                }

                if (currentPosition == 1) {
                    saleList = pagesAdapter.getSaleList();
                    if (saleList != null) {
                        saleList.init();
                    }
                }

                if (currentPosition == 2) {
                    rentList = pagesAdapter.getRentList();
                    if (rentList != null) {
                        rentList.init();
                    }
                }

                if (currentPosition == 3) {
                    plantSaleList = pagesAdapter.getPlantSaleList();
                    if (plantSaleList != null) {
                        plantSaleList.init();
                    }
                }

                if (currentPosition == 4) {
                    plantRentList = pagesAdapter.getPlantRentList();
                    if (plantRentList != null) {
                        plantRentList.init();
                    }
                }

                // Position 5 is the low page. The adapter stores it as lowList because it is a
                // SaleList bound at a position other than 1.
                if (currentPosition == 5) {
                    lowList = pagesAdapter.getLowList();
                    if (lowList != null) {
                        lowList.init();
                    }
                }

                // Every tab is set to 16 sp, and only the tab whose position equals the selection
                // gets 20 sp. Color changes separately, through the selected state.
                int tabCount = tabLayout.getTabCount();

                for (int x = 0; x < tabCount; x++) {
                    TabLayout.Tab tabAt = tabLayout.getTabAt(x);
                    TextView customView = (TextView) tabAt.getCustomView();
                    if (tabAt.getPosition() == position) {
                        customView.setTextSize(activeSize);
                    } else {
                        customView.setTextSize(normalSize);
                    }
                }
            }
        };
        viewPager2.registerOnPageChangeCallback(onPageChange);

        // Runs for each tab when the mediator attaches or refreshes, and builds a bold TextView
        // that starts at the normal size.
        final TabLayoutMediator.TabConfigurationStrategy tabConfigurationStrategies = (tab, position) -> {
            final TextView view = new TextView(context);
            // A ColorStateList uses the first state set that matches. Selected tabs therefore take
            // activeColor, and the empty set catches every other state with normalColor.
            int[][] states = new int[][]{
                    new int[]{android.R.attr.state_selected},
                    new int[]{}
            };

            int[] colors = new int[]{
                    activeColor,
                    normalColor
            };
            final ColorStateList stateList = new ColorStateList(states, colors);

            view.setText(tabs[position]);
            view.setTextSize(normalSize);
            view.setTextColor(stateList);
            view.setTypeface(Typeface.DEFAULT_BOLD);
            tab.setCustomView(view);
        };

        // The two true arguments turn on auto refresh and smooth scrolling. attach needs the
        // pager's adapter to be set first, which happens above.
        final TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(tabLayout, viewPager2, true, true, tabConfigurationStrategies);
        tabLayoutMediator.attach();

        // Called last, once the adapter and tabs exist, so a listener can call getPagesAdapter and
        // get a non-null adapter.
        if (onPagerLoadedListener != null) {
            onPagerLoadedListener.onPagerLoadedListener();
        }
    }
}
