/*
 * Requests one page of sliders, with PageIndex and PageSize sent under those keys. By default it
 * asks for page 0 with 50 entries, and each setter returns the action so calls can be chained.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonAction;

public class GetSliderAction extends YixingAgentJsonAction<GetSliderResult> {
    @Override
    protected Class<GetSliderResult> getResultClass() {
        return GetSliderResult.class;
    }

    @SerializedName("PageIndex")
    private int pageIndex = 0;
    @SerializedName("PageSize")
    private int pageSize = 50;

    public GetSliderAction() {
        setAction("GetSliderAction");
        setResultType("GetSliderResult");
    }

    public GetSliderAction setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
        return this;
    }

    /**
     * Adds one to pageIndex without looking at any reply; the caller chooses when to stop, for
     * example by checking GetSliderResult.isHasMore.
     */
    public GetSliderAction setNextPage() {
        pageIndex++;
        return this;
    }

    public int getPageSize() {
        return pageSize;
    }

    public GetSliderAction setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }
}
