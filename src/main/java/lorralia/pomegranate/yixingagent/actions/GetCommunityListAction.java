/*
 * Requests the community list filtered by a search string. The constructor sets the action and
 * result-type names, and getResultClass points the response at GetCommunityListResult.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonAction;

/**
 * 楼盘名称列表获取
 */
public class GetCommunityListAction extends YixingAgentJsonAction<GetCommunityListResult> {

    /**
     * The JSON key is SeachContent, spelled exactly as written here. It starts as an empty string
     * until setSeachContent replaces it.
     */
    @SerializedName("SeachContent")
    private String seachContent = "";

    public GetCommunityListAction() {
        this.setAction("GetCommunityListAction");
        this.setResultType("GetCommunityListResult");
    }

    @Override
    protected Class<GetCommunityListResult> getResultClass() {
        return GetCommunityListResult.class;
    }

    public GetCommunityListAction setSeachContent(String seachContent) {
        this.seachContent = seachContent;
        return this;
    }
}
