/*
 * Reply that holds the single news item read from the key "News"; the getter returns it unchanged,
 * or null if nothing set it.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonResult;
import lorralia.pomegranate.yixingagent.objects.News;

public class LoadNewsResult extends YixingAgentJsonResult {
    @SerializedName("News")
    private News news;

    public News getNews() {
        return news;
    }
}
