/*
 * Holds the decoded news reply: one page of News items, a has-more flag and a total count, each
 * read through a getter. It has no search-specific total.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonResult;
import lorralia.pomegranate.yixingagent.objects.News;

public class GetNewsResult extends YixingAgentJsonResult {
    
    /**
     * Stays null if the reply has no NewsList, since the field has no initializer.
     */
    @SerializedName("NewsList")
    private ArrayList<News> newsList;
    
    /**
     * Defaults to true when HasMore is absent from the reply.
     */
    @SerializedName("HasMore")
    private boolean hasMore = true;
    
    @SerializedName("Total")
    private int total = 0;
    
    public GetNewsResult() {
        super();
    }
    
    public ArrayList<News> getNewsList() {
        return newsList;
    }
    
    public boolean isHasMore() {
        return hasMore;
    }
    
    public int getTotal() {
        return total;
    }
    
}
