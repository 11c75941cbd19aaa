/*
 * Shows a paged list of notices for a signed-in agent, or a tappable registration hint for
 * visitors and when no agent record is stored. prepare builds the list once. init fetches the page
 * numbered by page through RequestHelper and appends it; it runs on view creation, when the list
 * reaches its bottom, and on pull-to-refresh through reload. isLoading, hasMore and page are
 * shared by these paths: init sends no request while one is in flight, and it drops replies for a
 * page that is no longer current. Each row opens the want detail screen for its notice.
 */
package lorralia.pomegranate.yixingagent.view.v2.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;

import lorralia.pomegranate.actions.common.JsonResult;
import lorralia.pomegranate.business.ImageBusiness;
import lorralia.pomegranate.business.OnActionResultListener;
import lorralia.pomegranate.ui.activity.BaseActivity;
import lorralia.pomegranate.yixingagent.R;
import lorralia.pomegranate.yixingagent.actions.GetNoticeResult;
import lorralia.pomegranate.yixingagent.business.RequestHelper;
import lorralia.pomegranate.yixingagent.common.YixingAgentSP;
import lorralia.pomegranate.yixingagent.objects.Notice;
import lorralia.pomegranate.yixingagent.view.startup.common.AgentInfo;
import lorralia.pomegranate.yixingagent.view.v2.RegistActivity;
import lorralia.pomegranate.yixingagent.view.v2.want.DetailActivity;

public class NoticeFragment extends BaseFragment {
    private Context context;
    private AgentInfo agentInfo;
    private View rootView;
    private TextView tips;
    private SwipeRefreshLayout listRefreshLayout;
    private RecyclerView recyclerView;
    private ListAdapter listAdapter;
    private ArrayList<Notice> rows;
    /**
     * Stays true from the moment a request is sent until its result or error arrives, and init
     * refuses to start another request meanwhile.
     */
    private boolean isLoading = false;
    /**
     * Taken from the last result. Once it is false, only reload lets init fetch again.
     */
    private boolean hasMore = true;
    /**
     * Number of the next page to request. It starts at 1 and advances only when a page brings at
     * least one notice.
     */
    private int page = 1;
    protected RequestHelper requestHelper;

    public NoticeFragment(Context context, int layoutId) {
        super(layoutId);
        this.context = context;
        agentInfo = YixingAgentSP.getInstance(context).getAgentInfo();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        this.rootView = getView();

        prepare();
        init();
    }

    @Override
    public void onResume() {
        super.onResume();

        // agentInfo is read again only when it is still null. An existing record is kept as it is,
        // and the list is not fetched again here.
        if(this.agentInfo==null) {
            this.agentInfo = YixingAgentSP.getInstance(context).getAgentInfo();
        }
    }

    private void prepare() {
        tips = (TextView) rootView.findViewById(R.id.tips_for_visitor);
        listRefreshLayout = (SwipeRefreshLayout)this.rootView.findViewById(R.id.notice_list_refresh_layout);
        tips.setVisibility(agentInfo==null || agentInfo.isVisitor() ? View.VISIBLE : View.GONE);
        listRefreshLayout.setVisibility(agentInfo==null || agentInfo.isVisitor() ? View.GONE : View.VISIBLE);

        // Visitors get no list setup, so recyclerView, rows and listAdapter stay null, and init's
        // visitor check keeps them from being used.
        if(agentInfo==null || agentInfo.isVisitor()) {
            tips.setOnClickListener(view -> to(RegistActivity.class));
            return;
        }

        recyclerView = (RecyclerView)rootView.findViewById(R.id.notice_list_recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // rows is the same list the adapter reads, so new notices appear by appending to it and
        // then notifying the adapter.
        rows = new ArrayList<>();
        listAdapter = new ListAdapter(rows);
        recyclerView.setAdapter(listAdapter);

        listRefreshLayout.setOnRefreshListener(() -> this.reload());

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // load the next page once the list can no longer scroll down
                if(!recyclerView.canScrollVertically(1) && hasMore && !isLoading) {
                    init();
                }
            }
        });
    }

    /**
     * The refresh spinner stops at once rather than when the request ends. hasMore is reset before
     * init, because init returns without fetching while hasMore is false. If a request is still in
     * flight, init also returns; its stale page is dropped when it arrives and the first page is
     * requested then.
     */
    private void reload() {
        if(listRefreshLayout.isRefreshing()) {
            listRefreshLayout.setRefreshing(false);
        }

        page = 1;
        this.rows.clear();
        this.listAdapter.notifyDataSetChanged();
        hasMore = true;
        init();
    }

    private void init() {
        if(this.isLoading || !hasMore || this.agentInfo==null || this.agentInfo.isVisitor()) {
            return;
        }

        if(requestHelper==null) {
            // The helper is created on the first fetch from the constructor's context, which must
            // be a BaseActivity for this cast to succeed.
            requestHelper = new RequestHelper((BaseActivity)context);
        }
        this.isLoading = true;

        // requestPage pins the page this request is for. Example: page 3 is in flight when reload
        // sets page to 1. The reply for page 3 no longer matches, so it is dropped, and init then
        // requests page 1.
        final int requestPage = page;
        requestHelper.getNoticeList(page, new OnActionResultListener() {
            NoticeFragment self = NoticeFragment.this;

            @Override
            public void setResult(JsonResult jsonResult) {
                if (requestPage != self.page) {
                    self.isLoading = false;
                    self.init();
                    return;
                }
                GetNoticeResult result = (GetNoticeResult) jsonResult;
                ArrayList<Notice> list = result.getNoticeList();
                int oldSize = self.rows.size();
                int newSize = list.size();
                // hasMore is taken from the result even when the page brings no notices, so an
                // empty page with hasMore false ends paging.
                self.hasMore = result.isHasMore();

                // Example: 10 rows are shown and 10 more arrive, so positions 10 through 19 are
                // reported as inserted and page goes up by one. An empty page leaves page
                // unchanged.
                if (newSize > 0) {
                    self.rows.addAll(list);
                    self.listAdapter.notifyItemRangeInserted(oldSize, newSize);
                    self.page++;
                }

                self.isLoading = false;
            }

            @Override
            public void onError(Exception e, int errorCode) {
                self.isLoading = false;
                processOnError(errorCode, e);
            }

            @Override
            public void onError(Exception e) {
                self.isLoading = false;
            }
        });
    }

    private class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * sections is the fragment's rows list itself, held by reference.
         */
        private final ArrayList<Notice> sections;

        public ListAdapter(ArrayList<Notice> sections) {
            this.sections = sections;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.home_fragment_notice_row, parent, false);
            return new ListRowHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Notice data = this.sections.get(position);
            ListRowHolder rowHolder = (ListRowHolder)holder;
            rowHolder.init(data);
        }

        @Override
        public int getItemCount() {
            return this.sections.size();
        }

        private class ListRowHolder extends RecyclerView.ViewHolder {
            private View itemView;

            private ConstraintLayout row;
            private ImageView avatar;
            private ImageView goDetail;
            private TextView nickName;
            private TextView shopName;
            private TextView dateTime;
            private TextView content;

            public ListRowHolder(@NonNull View itemView) {
                super(itemView);
                this.itemView = itemView;
                prepare();
            }

            private void prepare() {
                row = (ConstraintLayout) this.itemView.findViewById(R.id.row_id);
                avatar = (ImageView) this.itemView.findViewById(R.id.avatar);
                goDetail = (ImageView) this.itemView.findViewById(R.id.goDetail);
                nickName = (TextView) this.itemView.findViewById(R.id.nickName);
                shopName = (TextView) this.itemView.findViewById(R.id.shopName);
                dateTime = (TextView) this.itemView.findViewById(R.id.dateTime);
                content = (TextView) this.itemView.findViewById(R.id.content);
            }

            public void init(Notice notice) {
                String pid = notice.getPid();
                String avatar = notice.getAvatar();
                String nickName = notice.getTrueName();
                String shopName = notice.getCompany();
                String text = notice.getReply();
                String dateTime = notice.getAddTime();
                String type = notice.getType();

                this.nickName.setText(nickName);
                this.shopName.setText(shopName);
                // The shown time drops its last three characters, so "12:34:56" becomes "12:34".
                // The value must have at least three characters, or substring throws.
                this.dateTime.setText(dateTime.substring(0, dateTime.length()-3));
                this.content.setText(text);

                // The avatar is loaded as given, without an image base URL. An empty avatar shows
                // the icon drawable, which also replaces any image left over in a recycled holder.
                if(!avatar.isEmpty()) {
                    ImageBusiness.load(getContext(), avatar, this.avatar, false, 0.5F);
                }else{
                    ImageBusiness.load(getContext(), R.drawable.icon, this.avatar, false, 0.5F);
                }

                // A new listener is set on each bind, so a recycled row opens its current notice.
                // The type gets a "want_" prefix, so "sale" becomes "want_sale", and it is sent
                // together with the notice pid as sid.
                this.row.setOnClickListener(view -> {
                    Bundle bundle = new Bundle();
                    bundle.putString("sid", pid);
                    bundle.putString("type", "want_" + type);
                    ((BaseActivity)getContext()).to(DetailActivity.class, bundle);
                });
            }
        }
    }
}
