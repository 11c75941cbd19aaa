/*
 * Holds one page of the requirement list reply, together with the HasMore flag and the Total and
 * TotalForSearch counts, each read from the JSON key in its annotation. The getters return the
 * stored values unchanged.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonResult;
import lorralia.pomegranate.yixingagent.objects.Requirement;

public class GetRequirementResult extends YixingAgentJsonResult {
    @SerializedName("RequirementList")
    private ArrayList<Requirement> requirementList;
    @SerializedName("HasMore")
    private boolean hasMore = true;
    @SerializedName("Total")
    private int total = 0;
    @SerializedName("TotalForSearch")
    private int totalForSearch = 0;

    public ArrayList<Requirement> getRequirementList() {
        return requirementList;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public int getTotal() {
        return total;
    }

    public int getTotalForSearch() {
        return totalForSearch;
    }
}
