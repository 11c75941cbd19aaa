/*
 * Holds the response to the requirement update. It extends the base agent result and adds an "id"
 * key, which keeps an empty string when the key is absent.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonResult;

public class UpdateRequirementResult extends YixingAgentJsonResult {
    @SerializedName("id")
    private String id = "";

    public String getId() {
        return id;
    }
}
