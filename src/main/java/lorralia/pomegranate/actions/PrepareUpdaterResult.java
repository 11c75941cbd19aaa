/*
 * Reply to PrepareUpdaterAction that gives a DownloadableGuid (the same key
 * DownloadFileBytesAction sends), the file size as an int and a description. No field has a
 * default, so missing keys leave null or 0.
 */
package lorralia.pomegranate.actions;

import com.google.gson.annotations.SerializedName;

import lorralia.pomegranate.actions.common.JsonResult;

public class PrepareUpdaterResult extends JsonResult {
    @SerializedName("DownloadableGuid")
    private String downloadableGuid;

    @SerializedName("FileSize")
    private int fileSize;

    @SerializedName("Description")
    private String description;

    public String getDownloadableGuid() {
        return downloadableGuid;
    }

    public int getFileSize() {
        return fileSize;
    }

    public String getDescription() {
        return description;
    }
}
