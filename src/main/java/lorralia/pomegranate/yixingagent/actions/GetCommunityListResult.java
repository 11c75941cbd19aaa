/*
 * Wraps the response of GetCommunityListAction. The JSON List array is read into Community
 * objects, and getCommunityList returns that stored list, which is null if the key is absent.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonResult;
import lorralia.pomegranate.yixingagent.objects.Community;

public class GetCommunityListResult extends YixingAgentJsonResult {

    @SerializedName("List")
    private ArrayList<Community> communityList;

    public ArrayList<Community> getCommunityList() {
        return communityList;
    }
}
