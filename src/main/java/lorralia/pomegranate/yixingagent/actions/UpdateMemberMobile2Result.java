/*
 * Holds the response to the mobile2 update. It adds an "id" key to the shared info-update result
 * and keeps an empty string when the key is absent.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import lorralia.pomegranate.yixingagent.actions.common.UpdateInfoResult;

public class UpdateMemberMobile2Result extends UpdateInfoResult {
    @SerializedName("id")
    private String id = "";

    public String getId() {
        return id;
    }
}
