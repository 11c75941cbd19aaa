/*
 * Reply that carries the tese list read from the JSON key "List"; getTeseList returns that list
 * itself, or null if nothing set it.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonResult;
import lorralia.pomegranate.yixingagent.objects.Tese;

public class GetTeseListResult extends YixingAgentJsonResult {
    @SerializedName("List")
    private ArrayList<Tese> teseList;

    public ArrayList<Tese> getTeseList() {
        return teseList;
    }
}
