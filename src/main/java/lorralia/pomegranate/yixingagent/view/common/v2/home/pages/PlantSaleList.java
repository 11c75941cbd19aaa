/*
 * Shows plant sale listings in a paging recycler view, one page per request with the current
 * filter. init fetches the first page once, reaching the bottom while scrolling calls more, and
 * reload empties the rows and restarts from page 1. All of them go through getData, which appends
 * a non-empty batch and moves page forward. setFilter resets paging and bumps generation without
 * sending anything, so a later more or reload fetches page 1 with the new filter. Answers and
 * errors from a request whose generation has since changed are ignored.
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
import lorralia.pomegranate.yixingagent.actions.GetPlantForSellResult;
import lorralia.pomegranate.yixingagent.objects.PlantForSell;
import lorralia.pomegranate.yixingagent.view.common.v2.filter.PlantFilter;
import lorralia.pomegranate.yixingagent.view.v2.plant.sale.ListAdapter;
import lorralia.pomegranate.yixingagent.view.v2.provide.PagerListRecyclerView;

public class PlantSaleList extends BaseList {
    private final Context context;

    private PagerListRecyclerView recyclerView;

    private ListAdapter listAdapter;

    private ArrayList<PlantForSell> rows;

    /**
     * True after the first non-empty batch, from which point init returns immediately; setFilter
     * leaves it set, so after a filter change only more or reload fetch data.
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

    private boolean isLoading = false;
    private boolean hasMore = true;
    private int page = 1;
    /**
     * Raised by setFilter and reload; each getData call captures its value.
     */
    private int generation = 0;

    private PlantFilter filter = null;

    public PlantFilter getFilter() {
        return filter;
    }

    /**
     * The given filter is stored for all later requests; rows are emptied and the adapter informed
     * immediately.
     */
    public void setFilter(PlantFilter filter) {
        ///< 有了新的filter
        this.filter = filter;
        page = 1;
        generation++;
        isLoading = false;
        hasMore = true;
        rows.clear();
        listAdapter.notifyDataSetChanged();
    }

    public PlantSaleList(Context context, View view) {
        super(context, view);
        this.context = context;
        prepare();
    }

    private void prepare() {
        recyclerView = itemView.findViewById(R.id.rootPagerRecyclerViewPlantSale);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        rows = new ArrayList<>();
        // The adapter receives true for a visitor account and false otherwise, decided once from
        // the agent info in BaseList.
        if (agentInfo.isVisitor()) {
            listAdapter = new ListAdapter(context, rows, true);
        } else {
            listAdapter = new ListAdapter(context, rows, false);
        }

        recyclerView.setAdapter(listAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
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

    /**
     * Everything is reset before init so none of its guards stop the first request; bumping
     * generation turns any pending response into a stale one.
     */
    public void reload() {
        page = 1;
        rows.clear();
        listAdapter.notifyDataSetChanged();
        hasMore = true;
        loaded = false;
        generation++;
        isLoading = false;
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
     * isLoading is set before the request and cleared when it completes or fails, or on a reset.
     * The current filter, which may be null, goes with each request.
     */
    private void getData() {
        isLoading = true;
        final int requestGeneration = generation;
        // The page number is taken when the request is sent; starting from 1, it is 4 after three
        // non-empty batches.
        requestHelper.getPlantSaleList(false, page, new OnActionResultListener() {
            @Override
            public void setResult(JsonResult jsonResult) {
                if (requestGeneration != generation) {
                    return;
                }
                GetPlantForSellResult getPlantForSellResult = (GetPlantForSellResult) jsonResult;
                ArrayList<PlantForSell> plantForSellList = getPlantForSellResult.getPlantForSellList();
                // A batch of size 0 sets hasMore to false and keeps page and loaded, so bottom
                // scrolls send nothing more until setFilter or reload.
                int currentCount = rows.size();
                //此次会获取到几条数据
                int batchCount = plantForSellList.size();
                //可以继续获取下一页
                hasMore = batchCount > 0;

                //插入数据
                if (batchCount > 0) {
                    // Appended after the current rows; with 30 rows and a batch of 10, positions
                    // 30 to 39 are reported as inserted.
                    rows.addAll(plantForSellList);
                    listAdapter.notifyItemRangeInserted(currentCount, batchCount);
                    //更新分页
                    page += 1;
                    loaded = true;
                }

                isLoading = false;
            }
            @Override
            public void onError(Exception e) {
                // On failure page stays where it was, so the next scroll to the bottom requests
                // the same page.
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
        }, filter);
    }
}
