/*
 * Decoded reply holding the total notification count.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonResult;

public class GetLastNotifyResult extends YixingAgentJsonResult {
    /**
     * Stays 0 when the reply has no TotalNotifyCount key.
     */
    @SerializedName("TotalNotifyCount")
    private int totalNotifyCount = 0;

    public int getTotalNotifyCount() {
        return totalNotifyCount;
    }
}
