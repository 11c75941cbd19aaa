/*
 * Shows news as one swipeable page per news category, with a tab strip, a panel of category chips
 * that jumps to a tab, and a search box with quick suggestions. The category list from
 * ActionConfig drives the tabs array and the pages list, so one index means the same category in
 * all three and in the NewsList pages of pagesAdapter. onCreate calls prepare, which finds the
 * views and builds the data, and then init, which attaches the pager and tabs. The page-change
 * callback keeps currentPosition and currentCategory up to date; the search, cancel and chip
 * handlers read these two to apply a NewsFilter to the visible page and reload it.
 */
package lorralia.pomegranate.yixingagent.view.v2.news;

import static lorralia.pomegranate.yixingagent.view.common.v2.home.common.ItemType.PAGE_NEWS;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;

import lorralia.pomegranate.actions.common.ActionConfig;
import lorralia.pomegranate.actions.common.JsonResult;
import lorralia.pomegranate.business.OnActionResultListener;
import lorralia.pomegranate.objects.DbObject;
import lorralia.pomegranate.ui.activity.BaseActivity;
import lorralia.pomegranate.yixingagent.R;
import lorralia.pomegranate.yixingagent.actions.GetNewsResult;
import lorralia.pomegranate.yixingagent.business.RequestHelper;
import lorralia.pomegranate.yixingagent.objects.News;
import lorralia.pomegranate.yixingagent.view.common.Util;
import lorralia.pomegranate.yixingagent.view.common.v2.filter.ItemClickInterface;
import lorralia.pomegranate.yixingagent.view.common.v2.filter.NewsFilter;
import lorralia.pomegranate.yixingagent.view.common.v2.home.common.Item;
import lorralia.pomegranate.yixingagent.view.common.v2.home.holder.PagesAdapter;
import lorralia.pomegranate.yixingagent.view.common.v2.home.pages.NewsList;
import lorralia.pomegranate.yixingagent.view.v2.me.common.Search;

public class ListActivity extends BaseActivity {

    Context context;
    /**
     * Index of the selected page, used for categories, tabs, pages and pagesAdapter.getNewsList()
     * alike; it starts at 0.
     */
    private int currentPosition;
    private PagesAdapter pagesAdapter;
    private TabLayout tabLayout;
    private String[] tabs;
    private ViewPager2 viewPager2;
    private int normalColor;
    private int activeColor;
    /**
     * Text sizes in sp (TextView.setTextSize(float)): 20 for the selected tab and 16 for the
     * others, set again on every page change.
     */
    private int activeSize = 20;
    private int normalSize = 16;
    private ImageView tabLayoutShowAll;
    /**
     * Created on the first quick search and then reused.
     */
    protected RequestHelper requestHelper;

    private ImageView tabLayoutCloseAll;
    private ArrayList<DbObject> categories;
    /**
     * Category of the visible page; it scopes quick search and is set on the filter before each
     * reload.
     */
    private DbObject currentCategory;
    private Group categoryGroupPanel;
    /**
     * One filter shared by search and cancel, created on first use; changing it affects whichever
     * page it is applied to.
     */
    private NewsFilter filter =null;
    /**
     * Built the first time the chip panel is opened.
     */
    private CategoryAdapter categoryAdapter;
    private RecyclerView categoryListView;
    private ArrayList<Item> pages;
    private TextView doBack;
    private ImageView doBackArrow;

    private Search search;
    private TextView searchHint;
    private View searchTrigger;
    private Search.Adapter searchAdapter;
    public ListActivity() {
        super(0);
        context = this;
        // The red colour is used for the selected tab's text and the dark grey for the others,
        // through the ColorStateList in onConfigureTab.
        activeColor =  Color.parseColor("#e70014");
        normalColor =  Color.parseColor("#2c2c2c");
        currentPosition = 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The launching intent must carry extras, because getString is called on the Bundle
        // without a null check.
        Bundle params = getIntent().getExtras();
        String prevActivity = params.getString("prevActivity");
        setPrevActivity(prevActivity);
        this.setNeedBackPress();
        Util.navigationBarColor(this, ContextCompat.getColor(this, R.color.v2White));
        Util.statusBarColor(this, ContextCompat.getColor(this, R.color.v2White), true);
        setContentView(R.layout.news_list);
        prepare();
        init();
    }

    private void prepare() {
        doBack = (TextView) findViewById(R.id.doBack);
        doBackArrow = (ImageView) findViewById(R.id.doBackArrow);
        /** 分类 */
        tabLayoutShowAll = (ImageView) findViewById(R.id.tabLayoutShowAll);
        tabLayoutCloseAll = (ImageView) findViewById(R.id.news_list_category_close);
        categoryGroupPanel = (Group) findViewById(R.id.news_list_category_group);
        categoryListView = (RecyclerView) findViewById(R.id.news_list_category_all);
        // Click event
        View.OnClickListener back = v -> ListActivity.this.onBackPressed();
        doBack.setOnClickListener(back);
        doBackArrow.setOnClickListener(back);
        tabLayoutShowAll.setOnClickListener(v -> {
            categoryGroupPanel.setVisibility(View.VISIBLE);
            initCategoryFlow();
        });
        // Closing only hides the panel; the adapter and its selection stay until the panel is
        // opened again.
        tabLayoutCloseAll.setOnClickListener(v -> categoryGroupPanel.setVisibility(View.GONE));
        // Exit on failed.
        categories = ActionConfig.getNewsCategory();
        // With no categories the method returns before the pager and search views are set, so init
        // sees a null viewPager2 and returns early.
        if (categories.isEmpty()) return;
        // currentPosition is 0 here, so the first category is current until a page is selected.
        currentCategory = categories.get(currentPosition);
        // News list data
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        viewPager2 = (ViewPager2) findViewById(R.id.viewPager2);
        // Category
        tabs = new String[categories.size()];
        // pages data
        pages = new ArrayList<Item>();
        // tabs and pages are filled in the same order as categories; three categories give
        // tabs[0..2] and three PAGE_NEWS items, index for index.
        for (int a = 0; a < categories.size(); a++) {
            DbObject current = categories.get(a);
            tabs[a] = current.getName();
            // Items
            pages.add(new Item(PAGE_NEWS, current));
        }
        /** 搜索 */
        search = (Search) findViewById(R.id.search_content_layout);
        searchTrigger = findViewById(R.id.news_list_search_bg);
        searchHint = (TextView) findViewById(R.id.news_list_search_hint);
        initSearch();
    }

    private void initCategoryFlow() {
        // The first opening builds the layout manager and adapter. Later openings only clear the
        // highlighted chip, so the panel opens with no chip selected.
        if(categoryAdapter == null) {
            ChipsLayoutManager _categoryFlow = getChipsLayoutManager();
            categoryListView.setLayoutManager(_categoryFlow);
            // set category adapter
            categoryAdapter = new CategoryAdapter(context, categories);
            categoryListView.setAdapter(categoryAdapter);
            categoryAdapter.setOnItemClick(new ItemClickInterface() {
                @Override
                public void onItemClick(View v, String value, ArrayList<String> values) {}

                @Override
                public void onItemClick(View v, String id, String title) {
                    // Finds the chip's category by id and selects the matching tab; the mediator
                    // then moves the pager, and onPageSelected updates currentCategory. With no
                    // match no tab changes, but the panel still closes.
                    for (int i = 0; i < categories.size(); i++) {
                        DbObject obj = categories.get(i);
                        if (id.equals(obj.getId())) {
                            tabLayout.getTabAt(i).select();
                            break;
                        }
                    }
                    categoryGroupPanel.setVisibility(View.GONE);
                }
            });
        }else{
            if(categoryAdapter.isCreated()) {
                categoryAdapter.clear();
            }
        }
    }

    private void initSearch() {
        /** Search listen for text updated. */
        Search.OnTextAfterChangedListener quickSearch = new Search.OnTextAfterChangedListener() {
            ListActivity self = ListActivity.this;
            @Override
            public void onTextAfterChanged(Editable text) {
                // Suggestions are requested only for 1 to 32 characters; empty or longer text
                // sends nothing and leaves the last list on screen.
                if (text.length() >= 1 && text.length() <= 32) {
                    if (self.requestHelper == null) {
                        self.requestHelper = new RequestHelper(self);
                    }
                    // The quick-search scope joins "news_" and the current category id, so
                    // category "7" searches "news_7".
                    self.requestHelper.getQuickSearch("news_" + self.currentCategory.getId(), text.toString(), new OnActionResultListener() {
                        @Override
                        public void setResult(JsonResult result) {
                            ArrayList<Search.Info> list = new ArrayList<>();
                            StringBuilder preText = new StringBuilder();
                            // The prompt row offers a direct search for the typed text and shows
                            // the total from GetNewsResult.
                            preText.append("直接搜").append(" “")
                                    .append(text.toString()).append("” ")
                                    .append("查看全部").append(" ")
                                    .append(((GetNewsResult) result).getTotal()).append(" 个结果...");
                            String pre = preText.toString();
                            for (News data : ((GetNewsResult) result).getNewsList()) {
                                String tId = data.getId(), tText = data.getTitle();
                                list.add(new Search.Info(tId, tText));
                            }
                            // Pre, 预留一个
                            list.add(0, new Search.Info("0", pre));
                            // Each response replaces the whole suggestion list with a new adapter
                            // and a new click handler.
                            self.searchAdapter = new Search.Adapter(context, list);
                            self.search.refreshList(self.searchAdapter);
                            self.searchAdapter.setOnItemClick((v, id, value, pos) -> {
                                Util.closeKeyboard(context);
                                self.search.hide();
                                // If the visible page has no NewsList entry, the click only closes
                                // the search.
                                NewsList pageList = self.pagesAdapter.getNewsList().get(self.currentPosition);
                                if(pageList == null) return;
                                if(self.filter==null) self.filter = new NewsFilter();
                                self.filter.setCategory(self.currentCategory.getId());
                                // Id "0" is the prompt row, which filters by the typed text; any
                                // other row filters by its news title, which also becomes the
                                // hint.
                                if(id.equals("0")) {
                                    self.searchHint.setText(text.toString());
                                    self.filter.setSearch(text.toString());
                                }else{
                                    self.searchHint.setText(value);
                                    self.filter.setSearch(value);
                                }
                                pageList.setFilter(self.filter);
                                // The category is set only when the page has none, while the
                                // filter's category is always updated above.
                                if(pageList.getCategory() == null) {
                                    pageList.setCategory(self.currentCategory);
                                }
                                pageList.reload();
                            });
                        }
                        @Override
                        public void onError(Exception e, int action) {
                            ListActivity.this.processOnError(action, e);
                        }

                        @Override
                        public void onError(Exception e) {

                        }
                    });
                }
            }
        };

        /** Listen for search canceled. */
        Search.OnCancelSearchListener searchCanceled = () -> {
            Util.closeKeyboard(context);
            NewsList pageList = pagesAdapter.getNewsList().get(currentPosition);
            if(pageList == null) return;
            // A filter that already exists has its search text reset to "", while its category is
            // set again below.
            if(filter==null) {
                filter = new NewsFilter();
            }else{
                filter.setSearch("");
            }
            filter.setCategory(currentCategory.getId());
            pageList.setFilter(filter);
            // Unlike the suggestion click, cancel always sets the page's category before reloading
            // the list without a search term.
            pageList.setCategory(currentCategory);
            pageList.reload();
            searchHint.setText("");
            search.clearList();
        };

        // Suggestions are arranged by a chips layout manager, like the category panel.
        ChipsLayoutManager _searchFlow = getChipsLayoutManager();
        search.setLayoutManager(_searchFlow);
        search.setOnTextAfterChangedListener(quickSearch);
        search.setOnCancelSearchListener(searchCanceled);
        // Trigger
        searchTrigger.setOnClickListener(v -> {
            Util.closeKeyboard(context);
            search.show();
        });
    }

    private void init() {
        // viewPager2 is null when prepare returned early on an empty category list.
        if (viewPager2 == null) return;
        // Page
        viewPager2.setOffscreenPageLimit(tabs.length);
        // Orientation and adapter
        viewPager2.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        pagesAdapter = new PagesAdapter(context, pages);
        viewPager2.setAdapter(pagesAdapter);
        // Change callback
        ViewPager2.OnPageChangeCallback onPageChangeCallback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Updates the shared position and category that the search, cancel and chip
                // handlers read.
                currentPosition = position;
                currentCategory = categories.get(currentPosition);
                NewsList pageNewsList = pagesAdapter.getNewsList().get(position);
                // Init news list data.
                pageNewsList.init();
                // Reset tab text sizes.
                int tabAmount = tabLayout.getTabCount();
                // Only the size is set here; the text colour follows the tab's selected state
                // through the ColorStateList.
                for (int a = 0; a < tabAmount; a++) {
                    View view = tabLayout.getTabAt(a).getCustomView();
                    TextView textView = (TextView) view;
                    if (tabLayout.getTabAt(a).getPosition() == position) {
                        textView.setTextSize(activeSize);
                    } else {
                        textView.setTextSize(normalSize);
                    }
                }
            }
        };

        // Add
        viewPager2.registerOnPageChangeCallback(onPageChangeCallback);
        // Configuration
        TabLayoutMediator.TabConfigurationStrategy tabConfigurationStrategy = new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                TextView textView = new TextView(context);
                // ColorStateList takes the first state that matches, so the selected state must
                // come before the empty set, which matches any state.
                int[][] _states = {
                        new int[]{android.R.attr.state_selected}, // 选中
                        new int[]{} // 默认
                };
                int[] _colors = new int[]{
                        activeColor, normalColor
                };
                ColorStateList _colorList = new ColorStateList(_states, _colors);
                textView.setText(tabs[position]);
                textView.setTextSize(normalSize);
                textView.setTextColor(_colorList);
                textView.setTypeface(Typeface.DEFAULT_BOLD);
                tab.setCustomView(textView);
            }
        };
        // Mediator
        new TabLayoutMediator(tabLayout, viewPager2, true, true, tabConfigurationStrategy).attach();
    }

    /**
     * Holds the single chip selection: selectedPosition -1 and selectedId "" mean none, and clear
     * returns to that state.
     */
    private class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final Context context;
        private final ArrayList<DbObject> data;
        private int selectedPosition;
        private String selectedId;
        private boolean created = false;
        private ItemClickInterface itemClickInterface;

        public CategoryAdapter(Context context, ArrayList<DbObject> list) {
            this.context = context;
            data = list;
            selectedPosition = -1;
            selectedId = "";
            // created is set in the constructor, so isCreated is true for any adapter that exists.
            created = true;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            return new Holder(context, layoutInflater.inflate(R.layout.filter_flow_row, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            DbObject _info = data.get(position);
            Holder fHolder = (Holder) holder;
            fHolder.init(_info, position);
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        public boolean isCreated() {
            return created;
        }

        public String getSelectedId() {
            return selectedId;
        }

        public void clear() {
            // Does nothing when no chip is selected; otherwise it resets the selection and redraws
            // only the chip that was selected.
            if(selectedPosition < 0) return;
            int prev = selectedPosition;
            selectedPosition = -1;
            selectedId = "";
            notifyItemChanged(prev);
        }

        private boolean has(String cId) {
            return selectedId.equals(cId);
        }

        private class Holder extends RecyclerView.ViewHolder {
            private final Context context;
            private final TextView title;
            private LinearLayout wrapItem;

            public Holder(Context context, View itemView) {
                super(itemView);
                this.context = context;
                title = (TextView) itemView.findViewById(R.id.showItem);
                wrapItem = (LinearLayout) itemView.findViewById(R.id.wrapItem);
            }

            /**
             * Highlight state comes from selectedId, so rebinding a recycled view shows the
             * current selection.
             */
            public void init(DbObject _dbObject, int _position) {
                String cId = _dbObject.getId();
                String cTitle = _dbObject.getName();
                title.setText(cTitle);
                boolean _has = has(cId);
                toggleHighlight(_has);
                // setClick clears the previous chip, which redraws it unhighlighted, and records
                // this one; this holder is highlighted directly. The listener gets cId as the id
                // and selectedId, now the same value, as the title.
                wrapItem.setOnClickListener(v -> {
                    setClick(cId, _position);
                    toggleHighlight(true);
                    if(itemClickInterface != null) {
                        itemClickInterface.onItemClick(v, cId, selectedId);
                    }
                });
            }

            private void toggleHighlight(boolean highlight) {
                int flag = highlight ? R.drawable.background_filter_item_hot : R.drawable.background_filter_item;
                // The context must be a BaseActivity, because getResColor is reached through this
                // cast.
                int color = (highlight ? ((BaseActivity) context).getResColor(R.color.v2White) : ((BaseActivity) context).getResColor(R.color.v2ColorPrimaryBlack));
                title.setBackgroundResource(flag);
                title.setTextColor(color);
            }
        }

        /**
         * clear runs first so the previous chip is redrawn unhighlighted before the new position
         * and id are stored.
         */
        private void setClick(String id, int pos) {
            clear();
            selectedPosition = pos;
            selectedId = id;
        }

        public void setOnItemClick(ItemClickInterface listener) {
            itemClickInterface = listener;
        }
    }

}
