/*
 * Builds the request named DownloadFileBytesAction, which carries one GUID under the JSON key
 * DownloadableGuid. getResultClass tells the JsonAction base to read the reply as a
 * DownloadFileBytesResult. The setter returns this so calls can be chained.
 */
package lorralia.pomegranate.actions;

import com.google.gson.annotations.SerializedName;

import lorralia.pomegranate.actions.common.JsonAction;

public class DownloadFileBytesAction extends JsonAction<DownloadFileBytesResult> {
    @SerializedName("DownloadableGuid")
    private String downloadableGuid;

    public DownloadFileBytesAction() {
        super();
        setAction("DownloadFileBytesAction");
        setResultType("DownloadFileBytesResult");
    }

    @Override
    protected Class<DownloadFileBytesResult> getResultClass() {
        return DownloadFileBytesResult.class;
    }

    public DownloadFileBytesAction setDownloadableGuid(String downloadableGuid) {
        this.downloadableGuid = downloadableGuid;
        return this;
    }
}
