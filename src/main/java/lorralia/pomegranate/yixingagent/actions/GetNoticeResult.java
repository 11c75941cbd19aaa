/*
 * Holds the decoded notice reply: one page of Notice items, a has-more flag and a total count,
 * each read through a getter. It has no search-specific total.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonResult;
import lorralia.pomegranate.yixingagent.objects.Notice;

public class GetNoticeResult extends YixingAgentJsonResult {
    
    /**
     * Has no initializer, so it is null rather than empty when the reply omits NoticeList.
     */
    @SerializedName("NoticeList")
    private ArrayList<Notice> noticeList;
    
    /**
     * Keeps its default of true when the reply carries no HasMore key.
     */
    @SerializedName("HasMore")
    private boolean hasMore = true;
    
    @SerializedName("Total")
    private int total = 0;
    
    public GetNoticeResult() {
        super();
    }
    
    public ArrayList<Notice> getNoticeList() {
        return noticeList;
    }
    
    public boolean isHasMore() {
        return hasMore;
    }
    
    public int getTotal() {
        return total;
    }
    
}
