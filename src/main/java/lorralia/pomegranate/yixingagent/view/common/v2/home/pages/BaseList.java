/*
 * Base holder for the home page lists: it builds one RequestHelper and reads the stored agent info
 * so subclasses can send requests and check visitor status. The context must be a BaseActivity,
 * because it is cast for the request helper.
 */
package lorralia.pomegranate.yixingagent.view.common.v2.home.pages;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import lorralia.pomegranate.ui.activity.BaseActivity;
import lorralia.pomegranate.yixingagent.business.RequestHelper;
import lorralia.pomegranate.yixingagent.common.YixingAgentSP;
import lorralia.pomegranate.yixingagent.view.startup.common.AgentInfo;

public class BaseList extends RecyclerView.ViewHolder {
    private final Context context;

    protected RequestHelper requestHelper;

    protected AgentInfo agentInfo;

    protected boolean isLoading = false;

    protected boolean hasMore = true;

    protected int page = 1;

    public BaseList(Context context, View view) {
        super(view);
        this.context = context;
        requestHelper = new RequestHelper((BaseActivity) context);
        agentInfo = YixingAgentSP.getInstance(context).getAgentInfo();
    }
}
