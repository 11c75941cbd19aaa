/*
 * Reply to an upload that gives an int under Received and the FileName string; missing keys leave
 * 0 and null.
 */
package lorralia.pomegranate.actions;

import com.google.gson.annotations.SerializedName;

import lorralia.pomegranate.actions.common.JsonResult;

public class UploadFileResult extends JsonResult {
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
