/*
 * Reply that carries the rights list read from the JSON key "List"; getRightsList returns that
 * list itself, which stays null if nothing set it.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonResult;
import lorralia.pomegranate.yixingagent.objects.Rights;

public class GetRightsListResult extends YixingAgentJsonResult {
    @SerializedName("List")
    private ArrayList<Rights> rightsList;

    public ArrayList<Rights> getRightsList() {
        return rightsList;
    }
}
