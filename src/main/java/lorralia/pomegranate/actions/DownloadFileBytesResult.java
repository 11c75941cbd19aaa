/*
 * Reply that carries file content as Base64 text from the Base64Bytes key and returns it
 * undecoded.
 */
package lorralia.pomegranate.actions;

import com.google.gson.annotations.SerializedName;

import lorralia.pomegranate.actions.common.JsonResult;

public class DownloadFileBytesResult extends JsonResult {
    @SerializedName("Base64Bytes")
    private String base64Bytes;

    public String getBase64Bytes() {
        return base64Bytes;
    }
}
