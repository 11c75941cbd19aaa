/*
 * Request named PrepareUpdaterAction that describes a file by name, version text and integer
 * version code; its reply is read as a PrepareUpdaterResult. The fields start as empty strings and
 * zero, so an unset field still holds a value rather than null. Each setter returns this for
 * chaining.
 */
package lorralia.pomegranate.actions;

import com.google.gson.annotations.SerializedName;

import lorralia.pomegranate.actions.common.JsonAction;

public class PrepareUpdaterAction extends JsonAction<PrepareUpdaterResult> {
    @SerializedName("FileName")
    private String fileName = "";

    @SerializedName("FileVersion")
    private String fileVersion = "";

    @SerializedName("VersionCode")
    private int versionCode = 0;

    public PrepareUpdaterAction() {
        super();
        setAction("PrepareUpdaterAction");
        setResultType("PrepareUpdaterResult");
    }

    @Override
    protected Class<PrepareUpdaterResult> getResultClass() {
        return PrepareUpdaterResult.class;
    }

    public PrepareUpdaterAction setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public PrepareUpdaterAction setFileVersion(String fileVersion) {
        this.fileVersion = fileVersion;
        return this;
    }

    public PrepareUpdaterAction setVersionCode(int versionCode) {
        this.versionCode = versionCode;
        return this;
    }
}
