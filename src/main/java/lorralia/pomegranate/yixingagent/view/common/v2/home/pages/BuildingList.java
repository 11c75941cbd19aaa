/*
 * Shows the building list in a paging recycler view and fetches it one page per request. init
 * loads the first page once, a scroll that reaches the bottom calls more for the next page, and
 * reload clears everything and starts again. All three paths end in getData, which appends each
 * non-empty batch and advances the page. The isLoading, hasMore, page and generation fields are
 * shared by these paths, and generation lets responses from before a reload be dropped.
 */
package lorralia.pomegranate.yixingagent.view.common.v2.home.pages;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import lorralia.pomegranate.actions.common.JsonResult;
import lorralia.pomegranate.business.OnActionResultListener;
import lorralia.pomegranate.yixingagent.R;
import lorralia.pomegranate.yixingagent.actions.GetBuildingForSellResult;
import lorralia.pomegranate.yixingagent.objects.BuildingForSell;
import lorralia.pomegranate.yixingagent.view.v2.building.ListAdapter;
import lorralia.pomegranate.yixingagent.view.v2.provide.PagerListRecyclerView;

public class BuildingList extends BaseList {
    private final Context context;

    private PagerListRecyclerView recyclerView;

    private ListAdapter listAdapter;

    private ArrayList<BuildingForSell> rows;

    /**
     * Set once a non-empty page has arrived; while it is true init does nothing, so only more or
     * reload fetch again.
     */
    private boolean loaded = false;

    public int getCount() {
        return rows.size();
    }

    public void setParentTouchBottom(boolean status) {
        if (null != recyclerView) {
            recyclerView.setParentTouchBottom(status);
        }
    }

    /**
     * These private paging fields are the ones this class reads and writes; BaseList's protected
     * fields with the same names are not touched here.
     */
    private boolean isLoading = false;
    /**
     * Bumped by reload; each request captures it, and its callbacks ignore the response if it has
     * changed since.
     */
    private int generation = 0;
    private boolean hasMore = true;
    private int page = 1;

    public BuildingList(Context context, View view) {
        super(context, view);
        this.context = context;
        prepare();
    }

    private void prepare() {
        recyclerView = itemView.findViewById(R.id.rootPagerRecyclerViewBuilding);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        rows = new ArrayList<>();
        listAdapter = new ListAdapter(context, rows, agentInfo.isVisitor());

        recyclerView.setAdapter(listAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // canScrollVertically(1) is false when the list cannot scroll further down, that
                // is, when its end is on screen.
                if (!recyclerView.canScrollVertically(1)) {
                    /// 这里已经到底了，如果后面还有数据的话，就需要加载一下
                    if (!hasMore) {
                        return;
                    }
                    if (isLoading) {
                        return;
                    }
                    more();
                }
            }
        });
    }

    public void reload() {
        // Incrementing first makes any request still in flight stale, so its page cannot land in
        // the cleared list; for example, a page-3 request sent at generation 2 is dropped once
        // reload makes it 3. isLoading is cleared so that request does not block the new init.
        generation++;
        isLoading = false;
        page = 1;
        rows.clear();
        listAdapter.notifyDataSetChanged();
        hasMore = true;
        loaded = false;
        init();
    }

    public void init() {
        if (isLoading) {
            return;
        }
        if (!hasMore) {
            return;
        }
        if (loaded) {
            return;
        }
        loaded = false;
        getData();
    }

    public void more() {
        if (isLoading) {
            return;
        }
        if (!hasMore) {
            return;
        }
        getData();
    }

    /**
     * isLoading is set before the request and cleared when it completes or fails. Scroll, init and more
     * calls made while it is pending are ignored.
     */
    private void getData() {
        isLoading = true;
        final int requestGeneration = generation;
        requestHelper.getBuildingList(page, new OnActionResultListener() {
            @Override
            public void setResult(JsonResult jsonResult) {
                if (requestGeneration != generation) {
                    return;
                }
                GetBuildingForSellResult getBuildingForSellResult = (GetBuildingForSellResult) jsonResult;
                ArrayList<BuildingForSell> buildingForSellList = getBuildingForSellResult.getBuildingForSellList();
                // An empty batch ends paging: hasMore turns false while page and loaded stay as
                // they were, so only reload resumes loading.
                int currentCount = rows.size();
                //此次会获取到几条数据
                int batchCount = buildingForSellList.size();
                //可以继续获取下一页
                hasMore = batchCount > 0;

                //插入数据
                if (batchCount > 0) {
                    // New rows go after the existing ones; with 20 rows and a batch of 10,
                    // positions 20 to 29 are announced as inserted.
                    rows.addAll(buildingForSellList);
                    listAdapter.notifyItemRangeInserted(currentCount, batchCount);
                    //更新分页
                    page += 1;
                    loaded = true;
                }

                isLoading = false;
            }
            @Override
            public void onError(Exception e) {
                // A failure keeps rows, page and hasMore, so the next bottom scroll retries the
                // same page; a stale failure leaves the flag of the newer request alone.
                if (requestGeneration == generation) {
                    isLoading = false;
                }
            }
            @Override
            public void onError(Exception e, int code) {
                if (requestGeneration == generation) {
                    isLoading = false;
                }
            }
        }, null);
    }
}
