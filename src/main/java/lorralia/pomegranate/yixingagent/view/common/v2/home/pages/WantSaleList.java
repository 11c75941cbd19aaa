/*
 * Shows sale requirements in a vertical list fetched page by page, passing an optional WantFilter
 * with every request. init() both starts the list and loads each further page; the scroll listener
 * calls it at the bottom edge, and each non-empty callback appends items and moves page forward.
 * setFilter() and reload() clear the rows, return to page 1 and bump the generation counter so
 * callbacks from earlier requests are ignored, while only reload() fetches immediately.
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
import lorralia.pomegranate.yixingagent.actions.GetRequirementResult;
import lorralia.pomegranate.yixingagent.objects.Requirement;
import lorralia.pomegranate.yixingagent.view.common.v2.filter.WantFilter;
import lorralia.pomegranate.yixingagent.view.v2.want.ListAdapter;

public class WantSaleList extends BaseList {
    private boolean isLoading = false;
    private boolean hasMore = true;
    private int page = 1;
    private int generation = 0;

    /**
     * Stays null until setFilter() sets it; whatever it holds is sent with each request.
     */
    private WantFilter filter = null;

    private final Context context;

    private final RecyclerView recyclerView;
    private ArrayList<Requirement> rows;
    private ListAdapter listAdapter;

    public WantSaleList(Context context, View itemView) {
        super(context, itemView);

        this.context = context;

        recyclerView = itemView.findViewById(R.id.rootPagerRecyclerViewWant);

        prepare();
    }

    public WantFilter getFilter(){
        return filter;
    }

    /**
     * Clears the list and paging state but sends no request; page 1 with the new filter is fetched
     * on the next init(), reload() or bottom scroll.
     */
    public void setFilter(WantFilter filter){
        this.filter = filter;
        generation++;
        isLoading = false;
        page = 1;
        hasMore = true;
        rows.clear();
        listAdapter.notifyDataSetChanged();
    }

    private void prepare(){

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        rows = new ArrayList<>();
        listAdapter =  new ListAdapter(context, rows, "want_sale", agentInfo.isVisitor());

        recyclerView.setAdapter(listAdapter);

        final WantSaleList self = this;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Reaching the bottom edge calls init(), which requests whatever page number the
                // last success advanced to.
                if(!recyclerView.canScrollVertically(1)){ // 不能向下滚动
                    if(!self.hasMore) return;
                    if(self.isLoading) return;

                    self.init();
                }
            }

        });
    }

    public void reload(){
        // Callbacks of requests sent earlier hold the previous value, e.g. 2 against the new 3, so
        // they return without adding rows.
        generation++;
        isLoading = false;
        page = 1;
        rows.clear();
        listAdapter.notifyDataSetChanged();

        hasMore = true;
        init();
    }

    public void init(){
        if(isLoading || !hasMore){
            return;
        }

        if(isLoading) return;

        isLoading = true;

        final WantSaleList self = this;
        final int requestGeneration = generation;

        OnActionResultListener listener = new OnActionResultListener() {
            @Override
            public void setResult(JsonResult result) {
                if(requestGeneration != self.generation) return;
                ArrayList<Requirement> items = ((GetRequirementResult) result).getRequirementList();
                // Taken before addAll so it marks the first new row: 30 rows and 10 items report
                // inserts at 30 to 39.
                final int position = self.rows.size();
                final int count = items.size();

                // No items means no further pages; hasMore returns to true only through
                // setFilter() or reload().
                self.hasMore = count > 0;

                if(count > 0){
                    self.rows.addAll(items);
                    self.listAdapter.notifyItemRangeInserted(position, count);
                    self.page++;
                }

                self.isLoading = false;
            }

            @Override
            public void onError(Exception e) {
                // Failure frees the loader but keeps page, so the following call asks for the same
                // page again.
                if(requestGeneration == self.generation) self.isLoading = false;
            }

            @Override
            public void onError(Exception e, int resultCode) {
                if(requestGeneration == self.generation) self.isLoading = false;
            }
        };

        requestHelper.getWantList(false, "want_sale", page, listener, filter);
    }
}
