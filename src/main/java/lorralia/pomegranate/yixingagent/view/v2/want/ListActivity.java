/*
 * Shows a paged, pull-to-refresh list of requirements of one type. It lists either the user's own
 * entries (isMine) or everyone's, and lets owners add, edit, multi-select, delete and refresh
 * entries. onCreate reads the intent extras, then prepare() binds views, wires listeners and calls
 * initSearch() and initList(), after which init() asks RequestHelper.getWantList for page 1. The
 * rows list is shared by reference with ListAdapter, so every change made here is followed by an
 * adapter notify call. Searches and manage actions end in reload(), which bumps loadGeneration so
 * replies to earlier requests are dropped.
 */
package lorralia.pomegranate.yixingagent.view.v2.want;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import lorralia.pomegranate.actions.common.JsonResult;
import lorralia.pomegranate.business.OnActionResultListener;
import lorralia.pomegranate.common.BaseMessageLogger;
import lorralia.pomegranate.ui.activity.BaseActivity;
import lorralia.pomegranate.yixingagent.R;
import lorralia.pomegranate.yixingagent.actions.GetRequirementResult;
import lorralia.pomegranate.yixingagent.business.RequestHelper;
import lorralia.pomegranate.yixingagent.common.YixingAgentSP;
import lorralia.pomegranate.yixingagent.objects.Requirement;
import lorralia.pomegranate.yixingagent.view.common.Util;
import lorralia.pomegranate.yixingagent.view.common.v2.filter.WantFilter;
import lorralia.pomegranate.yixingagent.view.common.v2.form.CheckboxClickListener;
import lorralia.pomegranate.yixingagent.view.common.v2.form.ItemLongClickListener;
import lorralia.pomegranate.yixingagent.view.common.v2.form.Want;
import lorralia.pomegranate.yixingagent.view.startup.common.AgentInfo;
import lorralia.pomegranate.yixingagent.view.v2.HomeActivity;
import lorralia.pomegranate.yixingagent.view.v2.me.common.FormType;
import lorralia.pomegranate.yixingagent.view.v2.me.common.Search;
import lorralia.pomegranate.yixingagent.view.v2.me.want.FormActivity;

public class ListActivity extends BaseActivity {
    /**
     * True when the list shows the user's own entries; only then do the add and manage controls
     * and the form-result handler take effect.
     */
    private boolean isMine;
    /**
     * Compared only with "want_rent"; any other value gets the second title and typeid 0.
     */
    private String type;
    private String title;
    /**
     * Text from the "search" extra, or empty; when non-empty it seeds the filter before the first
     * request.
     */
    private String fromHomeSearch;

    private SwipeRefreshLayout listRefreshLayout;
    private RecyclerView listRecyclerView;
    private ListAdapter listAdapter;
    /**
     * Same list object the adapter reads; mutating it without a notify call leaves the
     * RecyclerView out of step.
     */
    private ArrayList<Requirement> rows;
    private Search search;
    private View searchTrigger;
    private TextView searchHint;
    private ImageView doBackArrow;
    private TextView doBack;
    private TextView titleView;
    private ConstraintLayout myOperate;
    private Group groupSearchFilter;
    private Group myWantOperateGroupNormal;
    private Group myWantOperateGroupMultiple;
    private TextView topManageCancel;
    private TextView topManageDelete;
    private TextView topManageRefresh;

    private Search.Adapter searchAdapter;
    protected RequestHelper requestHelper;

    /**
     * Set while a page request is pending so scroll events cannot start a second overlapping
     * request.
     */
    private boolean isLoading = false;
    private boolean hasMore = true;
    /**
     * Next page to request; starts at 1 and is reset to 1 by reload().
     */
    private int page = 1;
    /**
     * Incremented by reload(); each request captures it so a reply arriving after a reload cannot
     * append stale rows or clear the newer request's isLoading.
     */
    private int loadGeneration = 0;
    /**
     * Stays null until some search sets it, and is passed as is to getWantList.
     */
    private WantFilter filter = null;
    Context context;

    private boolean manageMode;
    /**
     * Ids checked in manage mode, kept free of duplicates by the checkbox listener; cleared on
     * cancel and on every reload.
     */
    private ArrayList<String> manageSelectedIds;

    /**
     * super(0) runs first. The activity then stores itself in its context field.
     */
    public ListActivity() {
        super(0);
        context = this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle extras = getIntent().getExtras();
        // The intent must carry extras with at least "type", since type.equals runs two lines
        // later.
        this.isMine = extras.getBoolean("isMine");
        this.type = extras.getString("type");
        this.fromHomeSearch = extras.containsKey("search") ? extras.getString("search") : "";
        // Any type other than "want_rent" gets the second title.
        this.title = this.type.equals("want_rent") ? "求租" : "求购";

        setPrevActivity(extras.getString("prevActivity"));
        setNeedBackPress();

        Util.navigationBarColor(this, ContextCompat.getColor(this, R.color.v2White));
        Util.statusBarColor(this, ContextCompat.getColor(this, R.color.v2White), true);
        // The layout must be set before prepare(), which looks up every view by id.
        setContentView(R.layout.want_list);

        // prepare() creates rows and the adapter through initList(), which init()'s response
        // handler appends to.
        prepare();
        init();
    }

    /**
     * Swaps the toolbar groups and status bar colour between normal and manage mode and forwards
     * the flag to the adapter, which re-marks every row. Returns at once on other users' lists,
     * where the manage controls are hidden.
     */
    private void operate() {
        if (!isMine) {
            return;
        }
        if (manageMode) {
            groupSearchFilter.setVisibility(View.GONE);
            myWantOperateGroupNormal.setVisibility(View.GONE);
            myWantOperateGroupMultiple.setVisibility(View.VISIBLE);
            Util.statusBarColor(this, ContextCompat.getColor(this, R.color.v2ColorPrimaryRed), false);
        }
        else {
            groupSearchFilter.setVisibility(View.VISIBLE);
            myWantOperateGroupNormal.setVisibility(View.VISIBLE);
            myWantOperateGroupMultiple.setVisibility(View.GONE);
            Util.statusBarColor(this, ContextCompat.getColor(this, R.color.v2White), true);
        }
        this.listAdapter.setManageMode(manageMode);
    }

    /**
     * Sends all selected ids in one removeInfo call; on success reload() refetches from page 1 and
     * empties the selection, while manageMode stays on.
     */
    private void doDelete() {
        if (! manageMode) {
            return;
        }
        if (this.manageSelectedIds.size() == 0) {
            return;
        }
        this.requestHelper.removeInfo(type, this.manageSelectedIds, new OnActionResultListener() {
            @Override
            public void setResult(JsonResult jsonResult) {
                // A positive error number means the server refused; its message is shown and both
                // list and selection stay as they were.
                if (jsonResult.getErrorNumber() > 0) {
                    BaseMessageLogger.showMessage(jsonResult.getErrorMessage()); return;
                }
                BaseMessageLogger.showMessage(R.string.v2_err_operate_success);
                reload();
            }

            @Override
            public void onError(Exception e, int i) {
                processOnError(i, e);
            }

            @Override
            public void onError(Exception e) {

            }
        });
    }

    /**
     * Same flow as doDelete, but the selected ids go to refreshInfo.
     */
    private void doRefresh() {
        if (! manageMode) {
            return;
        }
        if (this.manageSelectedIds.size() == 0) {
            return;
        }
        this.requestHelper.refreshInfo(type, this.manageSelectedIds, new OnActionResultListener() {
            @Override
            public void setResult(JsonResult jsonResult) {
                if (jsonResult.getErrorNumber() > 0) {
                    BaseMessageLogger.showMessage(jsonResult.getErrorMessage()); return;
                }
                BaseMessageLogger.showMessage(R.string.v2_err_operate_success);
                reload();
            }

            @Override
            public void onError(Exception e, int i) {
                processOnError(i, e);
            }

            @Override
            public void onError(Exception e) {

            }
        });
    }

    /**
     * Accepts only "delete" and "refresh". With nothing selected it shows an alert instead of the
     * dialog. The dialog cannot be dismissed by tapping outside, so the user must choose yes or
     * cancel.
     */
    private void confirmManageAction(final String action) {
        if (! action.equals("delete") && ! action.equals("refresh")) {
            return;
        }
        if (! manageMode) {
            return;
        }
        if (this.manageSelectedIds.size() == 0) {
            Util.alert(this, R.string.v2_err_switch_one_unless).show(); return;
        }
        // Runs only on yes; doDelete and doRefresh check manageMode and the selection again when
        // called.
        DialogInterface.OnClickListener ok = (dialog, which) -> {
            if (action.equals("delete")) {
                doDelete();
            }
            if (action.equals("refresh")) {
                doRefresh();
            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CommonDialog);
        if (action.equals("delete")) {
            builder.setMessage(R.string.Common_Delete_Confirm);
        }
        if (action.equals("refresh")) {
            builder.setMessage(R.string.Common_Refresh_Confirm);
        }
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.v2_common_yes, ok);
        builder.setNegativeButton(R.string.v2_common_cancel, (dialog, which) -> {

        });
        builder.show();
    }

    /**
     * Binds views and wires the back, add and manage controls. Owners get a left-aligned title
     * padded 80dp and the operate bar; others get a centred title, a hidden bar and manageMode
     * forced false.
     */
    private void prepare() {
        this.doBack = (TextView) findViewById(R.id.doBack);
        this.doBackArrow = (ImageView) findViewById(R.id.doBackArrow);

        this.listRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.want_list_refresh_layout);
        this.listRecyclerView = (RecyclerView) findViewById(R.id.want_list_recycler_view);

        this.titleView = (TextView) findViewById(R.id.rowTitle);
        this.titleView.setText(this.title);

        this.myOperate = (ConstraintLayout) findViewById(R.id.mySaleOperateLayout);
        this.groupSearchFilter = (Group) findViewById(R.id.want_list_group_search_filter);
        this.myWantOperateGroupNormal = (Group) findViewById(R.id.myWantOperateGroupNormal);
        this.myWantOperateGroupMultiple = (Group) findViewById(R.id.myWantOperateGroupMultiple);
        this.topManageCancel = (TextView) findViewById(R.id.topManageCancel);
        this.topManageDelete = (TextView) findViewById(R.id.topManageDelete);
        this.topManageRefresh = (TextView) findViewById(R.id.topManageRefresh);

        this.groupSearchFilter.setVisibility(View.VISIBLE);
        this.myWantOperateGroupNormal.setVisibility(View.VISIBLE);
        this.myWantOperateGroupMultiple.setVisibility(View.GONE);
        this.topManageDelete.setOnClickListener(v -> confirmManageAction("delete"));
        this.topManageRefresh.setOnClickListener(v -> confirmManageAction("refresh"));
        // Created before initList() so the checkbox, cancel and reload callbacks always have a
        // list to use.
        this.manageSelectedIds = new ArrayList<>();

        if (isMine) {
            this.titleView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            this.titleView.setPadding(Util.dp2px(this, 80F), 0, 0, 0);
            this.myOperate.setVisibility(View.VISIBLE);

            ImageView doAddSaleIcon = (ImageView) findViewById(R.id.doAddSaleIcon);
            TextView doAddSale = (TextView) findViewById(R.id.doAddSale);
            ImageView doManageSaleIcon = (ImageView) findViewById(R.id.doManageSaleIcon);
            TextView doManageSale = (TextView) findViewById(R.id.doManageSale);

            // Opens the form with sid "0" and request code FOR_WANT_ADD; the result comes back
            // through the listener registered at the end of initList().
            View.OnClickListener doAdd = v -> {
                Bundle bundle = new Bundle();
                bundle.putString("sid", "0");
                bundle.putString("type", type);
                to(FormActivity.class, bundle, FormType.FOR_WANT_ADD);
            };

            doAddSaleIcon.setOnClickListener(doAdd);
            doAddSale.setOnClickListener(doAdd);

            View.OnClickListener doManage = v -> {
                manageMode = true;
                operate();
            };

            doManageSaleIcon.setOnClickListener(doManage);
            doManageSale.setOnClickListener(doManage);

            // Leaving manage mode drops the selection, so the next session starts with nothing
            // selected.
            this.topManageCancel.setOnClickListener(v -> {
                manageMode = false;
                manageSelectedIds.clear();
                operate();
            });
        }
        else {
            this.titleView.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
            this.titleView.setPadding(0, 0, 0, 0);
            this.myOperate.setVisibility(View.GONE);
            manageMode = false;
        }

        View.OnClickListener doBack = v -> onBackPressed();
        this.doBack.setOnClickListener(doBack);
        this.doBackArrow.setOnClickListener(doBack);

        // init
        this.search = (Search) findViewById(R.id.search_content_layout);
        this.searchTrigger = findViewById(R.id.want_list_search_bg);
        this.searchHint = findViewById(R.id.want_list_search_hint);

        // A non-empty home search creates the filter here, so the very first init() request is
        // already filtered.
        if (! this.fromHomeSearch.isEmpty()) {
            if (this.filter == null) {
                this.filter = new WantFilter();
            }
            this.filter.setSearch(this.fromHomeSearch);
        }

        initSearch();
        initList();
    }

    /**
     * Wires the Search overlay: typed text fetches suggestions through getQuickSearch, and a
     * tapped suggestion becomes the filter's search text before reload(). requestHelper is created
     * by init(), which onCreate runs before the user can type.
     */
    private void initSearch() {
        Search.OnTextAfterChangedListener onTextAfterChangedListener = s -> {
            // Text shorter than 1 or longer than 32 characters sends no request and leaves the
            // previous suggestions shown.
            if (s.length() < 1 || s.length() > 32) {
                return;
            }
            this.requestHelper.getQuickSearch(this.type, this.isMine, s.toString(), new OnActionResultListener() {
                @Override
                public void setResult(JsonResult jsonResult) {
                    GetRequirementResult queryResult = (GetRequirementResult) jsonResult;
                    int total = queryResult.getTotal();
                    ArrayList<Requirement> requirementList = queryResult.getRequirementList();
                    ArrayList<Search.Info> title = new ArrayList<>();
                    // The first entry gets id "0" and carries the typed text and the server total;
                    // the matching requirements follow in the order returned.
                    String searchTitle = "直接搜 “" + s.toString() + "” 查看全部 " + total + " 个结果...";
                    title.add(new Search.Info("0", searchTitle));
                    for (Requirement requirement : requirementList) {
                        String requirementId = requirement.getId();
                        String requirementTitle = requirement.getTitle();
                        title.add(new Search.Info(requirementId, requirementTitle));
                    }
                    // Every response builds a new adapter, so the click handler is attached to
                    // that new adapter each time.
                    ListActivity.this.searchAdapter = new Search.Adapter(ListActivity.this, title);
                    ListActivity.this.search.refreshList(searchAdapter);
                    searchAdapter.setOnItemClick((view, sid, resultTitle, position) -> {
                        Util.closeKeyboard(ListActivity.this);
                        ListActivity.this.search.hide();
                        if (ListActivity.this.filter == null) {
                            ListActivity.this.filter = new WantFilter();
                        }
                        // Id "0" searches the typed text; any other pick searches that
                        // requirement's title, not its id.
                        if (sid.equals("0")) {
                            searchHint.setText(s.toString());
                            ListActivity.this.filter.setSearch(s.toString());
                        }
                        else {
                            searchHint.setText(resultTitle);
                            ListActivity.this.filter.setSearch(resultTitle);
                        }
                        ListActivity.this.reload();
                    });
                }

                @Override
                public void onError(Exception e, int i) {
                    processOnError(i, e);
                }

                @Override
                public void onError(Exception e) {
                }
            });
        };

        // Cancel resets the hint and suggestions; it reloads only when a filter exists, since a
        // null filter means no search was ever applied.
        Search.OnCancelSearchListener onCancelSearchListener = () -> {
            Util.closeKeyboard(ListActivity.this);
            this.searchHint.setText(R.string.v2_home_top_search);
            this.search.clearList();
            if (this.filter != null) {
                this.filter.setSearch("");
                reload();
            }
        };

        ChipsLayoutManager chipsLayoutManager = getChipsLayoutManager();
        this.search.setLayoutManager(chipsLayoutManager);
        this.search.setOnTextAfterChangedListener(onTextAfterChangedListener);
        this.search.setOnCancelSearchListener(onCancelSearchListener);
        this.searchTrigger.setOnClickListener(v -> {
            Util.closeKeyboard(ListActivity.this);
            this.search.show();
        });
    }

    /**
     * Stops the refresh spinner, resets paging and empties the list, and tells the adapter before
     * init() appends page 1. hasMore and isLoading are reset so init() passes its guard, and a
     * response to an earlier request is then ignored.
     */
    private void reload() {
        if (this.listRefreshLayout.isRefreshing()) {
            this.listRefreshLayout.setRefreshing(false);
        }
        this.page = 1;
        this.rows.clear();
        this.listAdapter.notifyDataSetChanged();
        this.hasMore = true;
        this.isLoading = false;
        this.loadGeneration++;
        this.manageSelectedIds.clear();
        init();
    }

    /**
     * Fetches the page numbered by page and appends it. First load, pull-to-refresh and
     * end-of-list paging all come through here, and the guard keeps at most one request pending
     * per generation. requestHelper is created on the first call.
     */
    private void init() {
        if (isLoading || !hasMore) {
            return;
        }
        if (this.requestHelper == null) {
            this.requestHelper = new RequestHelper(this);
        }
        isLoading = true;
        // Captured so each callback can tell whether reload() ran while this request was pending.
        final int generation = loadGeneration;
        OnActionResultListener onActionResultListener = new OnActionResultListener() {
            @Override
            public void setResult(JsonResult jsonResult) {
                if (generation != loadGeneration) {
                    return;
                }
                GetRequirementResult result = (GetRequirementResult) jsonResult;
                ArrayList<Requirement> requirementList = result.getRequirementList();
                int preCount = rows.size();
                int moreCount = requirementList.size();
                // hasMore follows the server even for an empty page; an empty page with hasMore
                // true leaves page unchanged, so the next scroll asks for the same page again.
                hasMore = result.isHasMore();
                if (moreCount > 0) {
                    rows.addAll(requirementList);
                    // 只需要改变新增的就可以
                    listAdapter.notifyItemRangeInserted(preCount, moreCount);
                    // page advances only when rows arrived, e.g. page 1 returning 20 rows sets
                    // page to 2 for the next scroll.
                    page++;
                }
                isLoading = false;
            }

            @Override
            public void onError(Exception e, int i) {
                // A stale error must not clear isLoading, which now belongs to the newer request;
                // the error is still reported.
                if (generation == loadGeneration) {
                    isLoading = false;
                }
                processOnError(i, e);
            }

            @Override
            public void onError(Exception e) {
                if (generation == loadGeneration) {
                    isLoading = false;
                }
            }
        };
        // filter is null unless a search has been applied.
        this.requestHelper.getWantList(isMine, type, page, onActionResultListener, filter);
    }

    /**
     * Sets up the adapter, pull-to-refresh and end-of-list paging, and for owners registers the
     * form result handler that patches rows in place instead of reloading.
     */
    private void initList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.listRecyclerView.setLayoutManager(layoutManager);
        this.rows = new ArrayList<>();
        // A check adds the id once; an uncheck removes it if present, so repeated events cannot
        // duplicate or miss ids.
        CheckboxClickListener checkboxClickListener = (view, id, checked) -> {
            int index = ListActivity.this.manageSelectedIds.indexOf(id);
            if (checked) {
                if (index < 0) {
                    ListActivity.this.manageSelectedIds.add(id);
                }
            }
            else {
                if (index >= 0) {
                    ListActivity.this.manageSelectedIds.remove(index);
                }
            }
        };
        // A long press on any row enters manage mode; it does not select the pressed row.
        ItemLongClickListener itemLongClickListener = (view, id, position) -> {
            manageMode = true;
            operate();
        };
        // isMine is passed as fromMine, so this adapter never uses the visitor binding.
        this.listAdapter = new ListAdapter(this, this.rows, this.type, isMine, itemLongClickListener, checkboxClickListener);

        this.listRecyclerView.setAdapter(listAdapter);
        // 刷新
        this.listRefreshLayout.setOnRefreshListener(() -> {
            ListActivity.this.reload();
        });
        this.listRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // canScrollVertically(1) is false only at the bottom, so the next page is
                // requested when the scroll state changes there.
                if (recyclerView.canScrollVertically(1)) {
                    return;
                }
                if (! hasMore) {
                    return;
                }
                if (isLoading) {
                    return;
                }
                ListActivity.this.init();
            }
        });

        if (! isMine) {
            return;
        }

        // Agent info is read once, when the list is built, and fills the name and company of rows
        // added later.
        AgentInfo agentInfo = YixingAgentSP.getInstance(HomeActivity.getInstance()).getAgentInfo();
        setOnActivityResultListener((requestCode, resultCode, data) -> {
            // Cancelled or failed form results leave the list unchanged.
            if (resultCode != RESULT_OK) {
                return;
            }
            Bundle extras = data.getExtras();
            String affectJson = extras.getString(FormType.FOR_WANT_DATA_KEY);
            Want want = null;
            // JSON that fails to parse is treated like no result, leaving the list untouched.
            try {
                want = new Gson().fromJson(affectJson, Want.class);
            }
            catch (Exception ignored) {
            }
            if (want == null) {
                return;
            }
            Requirement requirement = null;
            int index = -1;
            // A new entry is built locally from the form's sid and title plus agent info and
            // placed at index 0; typeid is 1 for "want_rent" and 0 otherwise.
            if (requestCode == FormType.FOR_WANT_ADD) {
                // add
                requirement = new Requirement();
                requirement.setId(want.getSid());
                requirement.setTypeid(type.equals("want_rent") ? 1 : 0);
                requirement.setTrueName(agentInfo.getTrueName());
                requirement.setCompany(agentInfo.getShopName());
                index = 0;
            }
            // An edit finds the row by sid among the loaded rows; if it is not loaded, index stays
            // -1 and nothing changes.
            if (requestCode == FormType.FOR_WANT_EDIT) {
                // edit
                String sid = want.getSid();
                int rowSize = rows.size();
                for (int i = 0; i < rowSize; i++) {
                    if (! sid.equals(rows.get(i).getId())) {
                        continue;
                    }
                    requirement = rows.get(i);
                    index = i;
                    break;
                }
            }
            if (requirement == null || index < 0) {
                return;
            }
            requirement.setTitle(want.getTitle());
            // The modified time is stamped from the device clock in yyyy-MM-dd HH:mm:ss form, not
            // taken from the server.
            requirement.setModifiedTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis())));
            if (requestCode == FormType.FOR_WANT_ADD) {
                // An empty list gets a full redraw; otherwise only the row inserted at 0 is
                // announced. Either way the list then scrolls to the top, where the new row is.
                if (rows.isEmpty()) {
                    rows.add(requirement);
                    listAdapter.notifyDataSetChanged();
                }
                else {
                    rows.add(index, requirement);
                    listAdapter.notifyItemInserted(index);
                }
                listRecyclerView.scrollToPosition(0);
            }
            if (requestCode == FormType.FOR_WANT_EDIT) {
                // A null payload makes the RecyclerView rebind the whole edited row.
                listAdapter.notifyItemChanged(index, null);
            }
        });
    }
}
