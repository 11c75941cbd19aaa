/*
 * Builds the avatar upload request. It extends the generic JSON action rather than the agent one
 * and sends "Content" and "UserName" strings, both starting empty. The constructor sets the action
 * and result type names.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import lorralia.pomegranate.actions.common.JsonAction;

public class UploadAvatarAction extends JsonAction<UploadAvatarResult> {
    @SerializedName("Content")
    private String content = "";

    @SerializedName("UserName")
    private String userName = "";

    public UploadAvatarAction() {
        setAction("UploadAvatarAction");
        setResultType("UploadAvatarResult");
    }

    @Override
    protected Class<UploadAvatarResult> getResultClass() {
        return UploadAvatarResult.class;
    }

    /**
     * Stores the content unchanged and returns this for chaining.
     */
    public UploadAvatarAction setContent(String content) {
        this.content = content;
        return this;
    }

    /**
     * Returns void, unlike setContent, so it cannot be used in a call chain.
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }
}
