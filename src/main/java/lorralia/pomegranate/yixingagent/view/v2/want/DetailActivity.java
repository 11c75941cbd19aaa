/*
 * Shows one requirement, picked by the sid and type intent extras, together with its replies, and
 * lets an agent whose audit status is "success" post a reply or dial. onCreate reads the extras
 * and the stored agent info, then prepare binds the views and chooses the reply controls by audit
 * status. init then creates the RequestHelper and fetches the detail. Only after the detail
 * arrives does initInfo fill the header and start the first reply load. Posting a reply reloads
 * the list with clearing. The inner Row and ReplyAdapter render each reply, and their call icons
 * either dial or, for unaudited agents, open the profile detail screen.
 */
package lorralia.pomegranate.yixingagent.view.v2.want;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import lorralia.pomegranate.actions.common.JsonResult;
import lorralia.pomegranate.business.BusinessProvider;
import lorralia.pomegranate.business.ImageBusiness;
import lorralia.pomegranate.business.OnActionResultListener;
import lorralia.pomegranate.ui.activity.BaseActivity;
import lorralia.pomegranate.yixingagent.R;
import lorralia.pomegranate.yixingagent.actions.GetReplyResult;
import lorralia.pomegranate.yixingagent.actions.LoadRequirementResult;
import lorralia.pomegranate.yixingagent.business.RequestHelper;
import lorralia.pomegranate.yixingagent.common.YixingAgentSP;
import lorralia.pomegranate.yixingagent.objects.Reply;
import lorralia.pomegranate.yixingagent.objects.Requirement;
import lorralia.pomegranate.yixingagent.view.common.Util;
import lorralia.pomegranate.yixingagent.view.startup.common.AgentInfo;

public class DetailActivity extends BaseActivity
{
    /**
     * Refers to this activity. It is used for image loading and stored settings, and it is cast to
     * BaseActivity when dialling.
     */
    private Context context = this;

    private Button btnReply;
    private ImageView callIcon, avatar;
    EditText editReply;

    /**
     * Loaded in onCreate before prepare, because prepare and ReplyAdapter read its audit status.
     */
    private AgentInfo agentInfo;

    /**
     * Shared by reference with replyAdapter. initReplyList changes it in place and then notifies
     * the adapter.
     */
    private ArrayList<Reply> items;
    private RecyclerView replyList;
    private ReplyAdapter replyAdapter;

    private TextView doBack, rowTitle, nickName, shopName, datetime, title;
    private View editReply2;
    private ImageView doBackArrow;


    /**
     * Created lazily in init. The reply button's handler uses it only at click time, which comes
     * after init has run in onCreate.
     */
    protected RequestHelper requestHelper;

    /**
     * Both come from the intent extras. In every request, type "want_rent" is sent as 1 and any
     * other value as 0.
     */
    private String sid, type;
    private Requirement item;


    public DetailActivity()
    {
        super(0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The extras are read without a check, so a caller must supply sid and type, and may also
        // pass prevActivity.
        Bundle bundle = getIntent().getExtras();
        sid = bundle.getString("sid");
        type = bundle.getString("type");
        setPrevActivity(bundle.getString("prevActivity"));

        setNeedBackPress();

        Util.navigationBarColor(this, ContextCompat.getColor(this, R.color.v2White));
        Util.statusBarColor(this, ContextCompat.getColor(this, R.color.v2White), true);

        // The layout has to be set before prepare, which looks up views in want_detail.
        setContentView(R.layout.want_detail);

        agentInfo = YixingAgentSP.getInstance(context).getAgentInfo();

        prepare();

        init();
    }

    private void prepare()
    {
        doBack = findViewById(R.id.doBack);
        doBackArrow = findViewById(R.id.doBackArrow);
        avatar = findViewById(R.id.avatar);
        title = findViewById(R.id.title);
        rowTitle = findViewById(R.id.rowTitle);
        nickName = findViewById(R.id.nickName);
        shopName = findViewById(R.id.shopName);
        callIcon = findViewById(R.id.callIcon);
        datetime = findViewById(R.id.datetime);
        btnReply = findViewById(R.id.btnReply);
        replyList = findViewById(R.id.replyList);
        editReply = findViewById(R.id.want_detail_reply_text);
        editReply2 = findViewById(R.id.want_detail_reply_text2);

        View.OnClickListener ocl = view -> {
            onBackPressed();
        };
        doBack.setOnClickListener(ocl);
        doBackArrow.setOnClickListener(ocl);

        // Audit status "success" enables replying. Any other value shows editReply2 over the
        // input, and both it and the button open the profile detail screen instead.
        if (agentInfo.getAudit().equals("success")) {
            editReply2.setVisibility(View.GONE);
            editReply.setOnClickListener(null);

            btnReply.setOnClickListener(view -> {
                //隐藏输入法
                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hides the soft keyboard before sending, but only when the window already has a
                // decor view.
                if (getWindow().peekDecorView()!= null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }

                String content = editReply.getText().toString();
                // Blank or whitespace-only text is not sent. Other text is sent untrimmed.
                if (content.trim().isEmpty()) {
                    return;
                }

                requestHelper.doWantReply(sid, type.equals("want_rent") ? 1 : 0, content,
                        new OnActionResultListener()
                        {
                            @Override
                            public void setResult(JsonResult result)
                            {
                                // After a successful post the input is cleared and the replies are
                                // reloaded with clear set to true, so the list is replaced rather
                                // than added to.
                                editReply.setText("");
                                initReplyList(true);
                            }

                            @Override
                            public void onError(Exception e, int status)
                            {
                                processOnError(status, e);
                            }

                            // The one-argument error callback does nothing. Only errors that carry
                            // a status reach processOnError.
                            @Override
                            public void onError(Exception e) {}
                        });
            });
        }
        else {
            editReply2.setVisibility(View.VISIBLE);
            View.OnClickListener toProfile = view -> {
                to(lorralia.pomegranate.yixingagent.view.v2.me.profile.DetailActivity.class);
            };
            editReply2.setOnClickListener(toProfile);
            btnReply.setOnClickListener(toProfile);
        }

        replyList.setLayoutManager(new LinearLayoutManager(DetailActivity.this, LinearLayoutManager.VERTICAL, false){
            @Override
            public boolean canScrollVertically() {
                //默认值是 true, 如果是 true, 则会嵌套两个滚动, 一个整体滚动, 一个内部滚动
                return false;
            }
        });

        items = new ArrayList<>();
        // The audit flag is passed in once here. Each row uses it to choose between dialling and
        // the profile redirect.
        replyAdapter = new ReplyAdapter(this, items, agentInfo.getAudit().equals("success"));
        replyList.setAdapter(replyAdapter);
    }

    private void init()
    {
        if (requestHelper == null) {
            requestHelper = new RequestHelper(this);
        }

        // The detail is fetched first. initInfo, and through it the first reply load, runs only
        // after this request succeeds.
        requestHelper.getWantDetail(sid, type.equals("want_rent")?1:0, new OnActionResultListener()
        {
            DetailActivity self = DetailActivity.this;

            @Override
            public void setResult(JsonResult result)
            {
                LoadRequirementResult detailResult = (LoadRequirementResult)result;
                item = detailResult.getRequirement();

                initInfo();
            }

            @Override
            public void onError(Exception e, int status)
            {
                processOnError(status, e);
            }

            @Override
            public void onError(Exception e) {}
        });
    }

    private void initInfo()
    {
        title.setText(item.getTitle());
        nickName.setText(item.getTrueName());
        shopName.setText(item.getCompany());

        String dt = item.getModifiedTime();
        // Drops the last three characters of the modified time before display, so a 19-character
        // timestamp is shown as its first 16.
        dt = dt.substring(0, dt.length() - 3);
        datetime.setText("发布于："+dt);

        String mobile = item.getMobile();
        // Dialling the publisher is allowed only for audited agents. Other agents are sent to
        // their profile screen instead.
        if (agentInfo.getAudit().equals("success")) {
            callIcon.setOnClickListener(view -> {
                BusinessProvider.getActivityBusiness().dial((BaseActivity)context, mobile);
            });
        }
        else {
            View.OnClickListener toProfile =
                    view -> to(lorralia.pomegranate.yixingagent.view.v2.me.profile.DetailActivity.class);
            callIcon.setOnClickListener(toProfile);
        }
        if (!item.getAvatar().isEmpty()) {
            ImageBusiness.load(context, item.getAvatar(), avatar, false, 0.5f);
        } else {
            ImageBusiness.load(context, Integer.valueOf(R.drawable.icon), avatar, false, 0.5f);
        }

        // The first load runs with clear set to false and adds to the still-empty items list.
        initReplyList(false);
    }

    final void initReplyList(boolean clear)
    {
        requestHelper.getWantReplyList(sid, type.equals("want_rent") ? 1 : 0, new OnActionResultListener()
        {
            DetailActivity self = DetailActivity.this;

            @Override
            public void setResult(JsonResult result)
            {
                GetReplyResult replyResult = (GetReplyResult)result;
                ArrayList<Reply> replyList = replyResult.getReplyList();
                // An empty response returns before any clearing. So even with clear set to true,
                // the replies already shown stay on screen.
                if (replyList.size() == 0) {
                    return;
                }
                if (clear) {
                    items.clear();
                }
                self.items.addAll(replyList);
                replyAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Exception e, int status)
            {
                processOnError(status, e);
            }

            @Override
            public void onError(Exception e) {}
        });
    }

    /**
     * Holder for one reply row. It is an inner, non-static class so that the unaudited call icon
     * can call the activity's to().
     */
    private class Row extends RecyclerView.ViewHolder
    {
        private View itemView;
        private Context context;

        private ImageView avatar, callIcon;
        private TextView nickName, shopName, dateTime, content;

        public Row(Context context, View itemView)
        {
            super(itemView);

            this.context = context;
            this.itemView = itemView;

            prepare();
        }

        private void prepare()
        {
            avatar = itemView.findViewById(R.id.avatar);
            callIcon = itemView.findViewById(R.id.callIcon);
            nickName = itemView.findViewById(R.id.nickName);
            shopName = itemView.findViewById(R.id.shopName);
            dateTime = itemView.findViewById(R.id.dateTime);
            content = itemView.findViewById(R.id.content);
        }

        public void init(Reply item, boolean isAuditSuccess)
        {
            String nm = item.getTruename();
            String sn = item.getCompany();
            String ct = item.getContent();
            String dt = item.getAddtime();

            nickName.setText(nm);
            shopName.setText(sn);
            // Cuts the same last three characters from the add time as the header date does.
            dt = dt.substring(0, dt.length() - 3);
            dateTime.setText(dt);
            content.setText(ct);

            String mobile = item.getMobile();
            // Dials the reply author's mobile only for audited agents. Otherwise the icon opens
            // the profile detail screen.
            if (isAuditSuccess) {
                callIcon.setOnClickListener(view -> {
                    Context ctx = Row.this.context;
                    BusinessProvider.getActivityBusiness().dial((BaseActivity) ctx, mobile);
                });
            }
            else {
                View.OnClickListener ocl =
                        view -> to(lorralia.pomegranate.yixingagent.view.v2.me.profile.DetailActivity.class);
                callIcon.setOnClickListener(ocl);
            }
            if (!item.getAvatar().isEmpty()) {
                ImageBusiness.load(context, item.getAvatar(), avatar, false, 0.5f);
            } else {
                ImageBusiness.load(context, Integer.valueOf(R.drawable.icon), avatar, false, 0.5f);
            }

            // Tapping the content expands it to at most 100 lines and removes the ellipsis.
            this.content.setOnClickListener(view -> {
                content.setMaxLines(100);
                content.setEllipsize(null);
            });
        }
    }

    /**
     * Renders the activity's items list by reference. isAuditSuccess is fixed at construction and
     * passed to every row it binds.
     */
    private class ReplyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
    {
        private final Context context;
        private final ArrayList<Reply> sections;
        private final boolean isAuditSuccess;

        public ReplyAdapter(Context context, ArrayList<Reply> sections, boolean isAuditSuccess)
        {
            this.context = context;
            this.sections = sections;
            this.isAuditSuccess = isAuditSuccess;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
        {
            LayoutInflater inflater = LayoutInflater.from(context);
            return new Row(context, inflater.inflate(R.layout.want_detail_reply_row, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
        {
            Reply item = sections.get(position);

            ((Row)holder).init(item, isAuditSuccess);
        }

        @Override
        public int getItemCount()
        {
            return sections.size();
        }
    }
}
