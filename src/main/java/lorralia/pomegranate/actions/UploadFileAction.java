/*
 * Request named UploadFileAction that sends file content as a string, either whole or as one piece
 * of a split upload; its reply is read as an UploadFileResult. The defaults describe a whole file
 * sent at once: SplitCount 1, SplitIndex 0, SplitEnd true, and a SplitId taken from
 * BusinessProvider.getEmptyUuid when the action is constructed. Every setter returns this for
 * chaining.
 */
package lorralia.pomegranate.actions;

import com.google.gson.annotations.SerializedName;

import java.util.UUID;

import lorralia.pomegranate.actions.common.JsonAction;
import lorralia.pomegranate.business.BusinessProvider;

public class UploadFileAction extends JsonAction<UploadFileResult> {
    @SerializedName("FileName")
    private String fileName = "";

    @SerializedName("Content")
    private String content = "";

    @SerializedName("SplitId")
    private UUID splitId = BusinessProvider.getEmptyUuid();

    @SerializedName("SplitCount")
    private int splitCount = 1;

    @SerializedName("SplitIndex")
    private int splitIndex = 0;

    /**
     * SplitEnd is set on its own and is not derived from index and count, so nothing here keeps it
     * in step with SplitIndex and SplitCount.
     */
    @SerializedName("SplitEnd")
    private boolean splitEnd = true;

    public UploadFileAction() {
        super();
        setAction("UploadFileAction");
        setResultType("UploadFileResult");
    }

    @Override
    protected Class<UploadFileResult> getResultClass() {
        return UploadFileResult.class;
    }

    public UploadFileAction setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public UploadFileAction setContent(String content) {
        this.content = content;
        return this;
    }

    public UploadFileAction setSplitId(UUID splitId) {
        this.splitId = splitId;
        return this;
    }

    public UploadFileAction setSplitCount(int splitCount) {
        this.splitCount = splitCount;
        return this;
    }

    /**
     * No range check is made, so any index or count is sent as given.
     */
    public UploadFileAction setSplitIndex(int splitIndex) {
        this.splitIndex = splitIndex;
        return this;
    }

    public UploadFileAction setSplitEnd(boolean splitEnd) {
        this.splitEnd = splitEnd;
        return this;
    }
}
