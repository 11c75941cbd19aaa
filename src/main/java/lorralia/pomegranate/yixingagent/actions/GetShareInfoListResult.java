/*
 * Reply that carries the share info list read from the JSON key "List"; getShareInfoList returns
 * that list itself, which stays null if nothing set it.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonResult;
import lorralia.pomegranate.yixingagent.objects.ShareInfo;

public class GetShareInfoListResult extends YixingAgentJsonResult {
    @SerializedName("List")
    private ArrayList<ShareInfo> shareInfoList;

    public ArrayList<ShareInfo> getShareInfoList() {
        return shareInfoList;
    }
}
