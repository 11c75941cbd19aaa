/*
 * Shows news articles for one category in a recycler view, with its own adapter and row holder,
 * and loads them one page per request. setCategory stores the category and writes its id into the
 * filter. init sends a request for the current page with that filter and is called both by reload
 * and by the scroll listener whenever the bottom is reached. setFilter and reload reset paging and
 * bump generation so answers to earlier requests are dropped. Tapping a row opens the article
 * detail screen with the article id.
 */
package lorralia.pomegranate.yixingagent.view.common.v2.home.pages;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import lorralia.pomegranate.actions.common.JsonResult;
import lorralia.pomegranate.business.ImageBusiness;
import lorralia.pomegranate.business.OnActionResultListener;
import lorralia.pomegranate.objects.DbObject;
import lorralia.pomegranate.ui.activity.BaseActivity;
import lorralia.pomegranate.yixingagent.R;
import lorralia.pomegranate.yixingagent.actions.GetNewsResult;
import lorralia.pomegranate.yixingagent.objects.News;
import lorralia.pomegranate.yixingagent.view.common.v2.filter.NewsFilter;
import lorralia.pomegranate.yixingagent.view.v2.news.DetailActivity;

public class NewsList extends BaseList {
    /**
     * 30 * 60 * 1000 = 1,800,000 ms, the thirty minutes after which shouldLoad treats the list as
     * out of date.
     */
    private final long listReloadSpacing = 30 * 60 * 1000;
    /**
     * Time in milliseconds of the last current response, 0 until one arrives.
     */
    private long lastLoad = 0;
    private final Context context;

    private final RecyclerView recyclerView;

    private ListAdapter listAdapter;

    private ArrayList<News> rows;

    private boolean isLoading = false;
    private boolean hasMore = true;
    private int page = 1;
    /**
     * Bumped by setFilter and reload; callbacks compare it with the value captured when their
     * request was sent.
     */
    private int generation = 0;

    private DbObject category;

    private NewsFilter filter = null;

    public NewsFilter getFilter() {
        return filter;
    }

    /**
     * Replaces the whole filter, including any category id setCategory wrote into the old one, and
     * resets paging without sending a request; the list stays empty until the next init.
     */
    public void setFilter(NewsFilter filter) {
        ///< 有了新的filter
        this.filter = filter;
        page = 1;
        generation++;
        isLoading = false;
        hasMore = true;
        rows.clear();
        listAdapter.notifyDataSetChanged();
    }

    public NewsList(Context context, View view) {
        super(context, view);
        this.context = context;
        recyclerView = view.findViewById(R.id.rootPagerRecyclerViewNews);
        prepare();
    }

    private void prepare() {
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        rows = new ArrayList<>();
        listAdapter = new ListAdapter(context, rows);

        recyclerView.setAdapter(listAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Here init serves as the load-more step: it fetches the current page unless a
                // request is pending, paging has ended, or no category is set.
                if (!recyclerView.canScrollVertically(1)) {
                    /// 这里已经到底了，如果后面还有数据的话，就需要加载一下
                    init();
                }
            }
        });
    }

    public DbObject getCategory() {
        return category;
    }

    /**
     * Expects a non-null category; a filter is created on first use so the id has somewhere to go.
     * Nothing is reloaded here.
     */
    public void setCategory(DbObject category) {
        this.category = category;
        if (null == filter) {
            filter = new NewsFilter();
        }
        filter.setCategory(this.category.getId());
    }

    /**
     * True when the list is empty, has never loaded, or was last loaded more than
     * listReloadSpacing ago; for example, lastLoad 1,000,000 and now 2,900,000 differ by 1,900,000
     * > 1,800,000, so true.
     */
    private boolean shouldLoad() {
        ///< 这里有可能recyclerView没有数据，此时应该加载更多数据
        if (0 == rows.size()) {
            return true;
        }
        if (lastLoad <= 0) {
            return true;
        }
        if (System.currentTimeMillis() - lastLoad > listReloadSpacing) {
            return true;
        }
        return false;
    }

    public void reload() {
        // Without a category nothing is reset and the current rows stay on screen.
        if (null == category) {
            return;
        }
        page = 1;
        generation++;
        isLoading = false;
        rows.clear();
        listAdapter.notifyDataSetChanged();
        hasMore = true;
        init();
    }

    public void init() {
        if (null == category) {
            return;
        }
        if (isLoading) {
            return;
        }
        if (!hasMore) {
            return;
        }
        // Set before the request so a bottom scroll during it is ignored until a callback of the
        // same generation clears it.
        isLoading = true;
        final int requestGeneration = generation;

        requestHelper.getNewsList(page, new OnActionResultListener() {
            @Override
            public void setResult(JsonResult jsonResult) {
                if (requestGeneration != generation) {
                    return;
                }
                GetNewsResult getNewsResult = (GetNewsResult) jsonResult;
                ArrayList<News> newsList = getNewsResult.getNewsList();

                // An empty batch sets hasMore false and leaves page alone, which ends paging until
                // setFilter or reload.
                int currentCount = rows.size();
                //此次会获取到几条数据
                int batchCount = newsList.size();
                //可以继续获取下一页
                hasMore = batchCount > 0;

                //插入数据
                if (batchCount > 0) {
                    rows.addAll(newsList);
                    listAdapter.notifyItemRangeInserted(currentCount, batchCount);
                    //更新分页
                    page += 1;
                }

                isLoading = false;
                // Updated on every current response, empty or not, but not on errors.
                lastLoad = System.currentTimeMillis();
            }
            @Override
            public void onError(Exception e) {
                // Only a request of the current generation may clear the flag, so an old failure
                // cannot unblock a newer request in flight.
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

    /**
     * Holds the same rows list that NewsList fills, so NewsList's notify calls after changing rows
     * keep it in step.
     */
    private class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final ArrayList<News> data;
        private final Context context;

        public ListAdapter(Context context, ArrayList<News> data) {
            this.context = context;
            this.data = data;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            return new Row(context, layoutInflater.inflate(R.layout.news_list_row, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            News news = data.get(position);
            Row row = (Row) holder;
            row.init(news);
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        private class Row extends RecyclerView.ViewHolder {
            private final Context context;

            private ConstraintLayout row;

            private final ImageView img;
            private final TextView title;
            private final TextView category;
            private final TextView datetime;

            public Row(Context context, View view) {
                super(view);
                this.context = context;
                row = view.findViewById(R.id.row_id);
                img = view.findViewById(R.id.news_list_img);
                title = view.findViewById(R.id.news_list_title);
                category = view.findViewById(R.id.news_list_category);
                datetime = view.findViewById(R.id.news_list_datetime);
            }

            /**
             * Runs on each bind, so a recycled row gets its text, image visibility and click
             * listener set again for the new article; an empty thumb hides the image even if the
             * previous article showed one.
             */
            public void init(News row) {
                final String newsId = row.getItemid();
                title.setText(row.getTitle());
                category.setText(row.getCategoryName());
                datetime.setText(row.getAddTime());
                ///< 如果有图像，就显示图像
                if (!row.getThumb().isEmpty()) {
                    ImageBusiness.load(context, row.getThumb(), img, false, 4.0f);
                    img.setVisibility(View.VISIBLE);
                } else {
                    img.setVisibility(View.GONE);
                }
                this.row.setOnClickListener(v -> {
                    Bundle bundle = new Bundle();
                    bundle.putString("sid", newsId);
                    // Navigation happens only when the context is a BaseActivity; otherwise the
                    // tap does nothing.
                    if (this.context instanceof BaseActivity) {
                        ((BaseActivity) this.context).to(DetailActivity.class, bundle);
                    }
                });
            }
        }
    }
}
