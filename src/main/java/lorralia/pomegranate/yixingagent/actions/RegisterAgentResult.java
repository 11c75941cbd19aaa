/*
 * Holds the reply to RegisterAgentAction: one Message string, which is null when the key is
 * absent.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonResult;

public class RegisterAgentResult extends YixingAgentJsonResult {
    @SerializedName("Message")
    private String message;

    public String getMessage() {
        return message;
    }
}
