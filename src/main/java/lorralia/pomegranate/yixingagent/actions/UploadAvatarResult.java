/*
 * Holds the response to an avatar upload. It adds to the generic JSON result an integer "Received"
 * count and a "FileName" string.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import lorralia.pomegranate.actions.common.JsonResult;

public class UploadAvatarResult extends JsonResult {

    /**
     * Has no initializer, so it reads 0 and fileName reads null when the response lacks these
     * keys.
     */
    @SerializedName("Received")
    private int received;

    @SerializedName("FileName")
    private String fileName;

    public int getReceived() {
        return received;
    }

    public String getFileName() {
        return fileName;
    }
}
