/*
 * Holds the response to the member area update. It adds an "id" key to the shared info-update
 * result and stays empty when the key is absent.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import lorralia.pomegranate.yixingagent.actions.common.UpdateInfoResult;

public class UpdateMemberAreaResult extends UpdateInfoResult {
    @SerializedName("id")
    private String id = "";

    public String getId() {
        return id;
    }
}
