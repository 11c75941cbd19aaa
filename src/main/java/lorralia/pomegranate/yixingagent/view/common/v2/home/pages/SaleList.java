/*
 * Shows sale estates in a vertical list that loads page after page from the server, with the isLow
 * flag given at construction sent on each request. A scroll listener calls more() at the bottom
 * edge, init() fetches the first page once, and reload() clears the rows and restarts at page 1.
 * Each goes through getData(), whose callback appends items, bumps page and clears isLoading.
 * Results from requests sent before a reload are ignored by comparing a generation counter.
 */
package lorralia.pomegranate.yixingagent.view.common.v2.home.pages;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import lorralia.pomegranate.actions.common.JsonResult;
import lorralia.pomegranate.business.OnActionResultListener;
import lorralia.pomegranate.yixingagent.R;
import lorralia.pomegranate.yixingagent.actions.GetEstateForSellResult;
import lorralia.pomegranate.yixingagent.objects.EstateForSell;
import lorralia.pomegranate.yixingagent.view.v2.provide.PagerListRecyclerView;
import lorralia.pomegranate.yixingagent.view.v2.sale.ListAdapter;

public class SaleList extends BaseList {
    /**
     * Becomes true once a non-empty page is in, after which init() no longer fetches; reload()
     * resets it.
     */
    private boolean loaded = false;

    private boolean isLoading = false;
    private boolean hasMore = true;
    private int page = 1;
    /**
     * Changed only by reload(); callbacks compare it with the value captured when their request
     * was sent.
     */
    private int generation = 0;

    private final Context context;

    private PagerListRecyclerView recyclerView;
    private ArrayList<EstateForSell> rows;
    private ListAdapter listAdapter;

    /**
     * Passed to every sale-list request, and to the adapter only for non-visitors; the visitor
     * adapter is built without it.
     */
    private boolean isLow;

    public SaleList(Context context, View itemView, boolean isLow) {
        super(context, itemView);
        this.context = context;

        this.isLow = isLow;
        prepare();
    }

    public int getCount(){
        return rows.size();
    }

    public void setParentTouchBottom(boolean parentTouchBottom){
        if(recyclerView != null) recyclerView.setParentTouchBottom(parentTouchBottom);
    }

    private void prepare(){
        recyclerView = itemView.findViewById(R.id.rootPagerRecyclerViewSale);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        rows = new ArrayList<>();
        if(agentInfo.isVisitor()){
            listAdapter = new ListAdapter(context, rows, true);
        } else {
            listAdapter = new ListAdapter(context, rows, false, isLow);
        }
        recyclerView.setAdapter(listAdapter);

        final SaleList self = this;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // At the bottom edge the next page is requested, unless the last page was empty or
                // a request is still in flight.
                if(!recyclerView.canScrollVertically(1)){ // 不能向下滚动
                    if(!self.hasMore) return;
                    if(self.isLoading) return;

                    self.more();
                }
            }

        });
    }

    /**
     * hasMore and loaded must be reset before init(), or its guards would return without fetching.
     * A request still pending is dropped, so init() fetches page 1 again.
     */
    public void reload(){
        // Requests already sent captured the old value, e.g. 3 against the new 4, so their results
        // are dropped instead of landing in the emptied list.
        generation++;
        isLoading = false;
        page = 1;
        rows.clear();
        listAdapter.notifyDataSetChanged();

        hasMore = true;
        loaded = false;

        init();
    }

    public void init(){
        if(isLoading || !hasMore){
            return;
        }

        if(loaded) return;

        loaded = false;

        getData();
    }

    public void more(){
        if(isLoading || !hasMore){
            return;
        }

        getData();
    }

    private void getData(){
        final SaleList self = this;
        isLoading = true;
        final int requestGeneration = generation;

        OnActionResultListener listener = new OnActionResultListener() {
            @Override
            public void setResult(JsonResult result) {
                if(requestGeneration != self.generation) return;
                ArrayList<EstateForSell> items = ((GetEstateForSellResult) result).getEstateForSellList();
                // Index of the first appended row, read before addAll: 40 rows and 10 new items
                // give inserts at 40 to 49.
                final int position = self.rows.size();
                final int count = items.size();

                // Zero items stops paging; page stays put, so only reload() asks the server again.
                self.hasMore = count > 0;

                if(count > 0){
                    self.rows.addAll(items);
                    self.listAdapter.notifyItemRangeInserted(position, count);
                    self.page++;
                    self.loaded = true;
                }

                self.isLoading = false;
            }

            @Override
            public void onError(Exception e) {
                // A failed request only frees the loader; page is not advanced, so the next bottom
                // scroll retries it.
                if(requestGeneration == self.generation) self.isLoading = false;
            }

            @Override
            public void onError(Exception e, int resultCode) {
                if(requestGeneration == self.generation) self.isLoading = false;
            }
        };

        requestHelper.getSaleList(false, isLow, page, listener, null);
    }
}
