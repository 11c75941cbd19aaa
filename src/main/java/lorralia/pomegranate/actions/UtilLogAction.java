/*
 * Request named UtilLogAction that carries a tag and a message under the lowercase keys tag and
 * message, unlike the capitalized keys of the other actions. Both default to empty strings, and
 * the reply is read as a UtilLogResult.
 */
package lorralia.pomegranate.actions;

import com.google.gson.annotations.SerializedName;

import lorralia.pomegranate.actions.common.JsonAction;

public class UtilLogAction extends JsonAction<UtilLogResult> {
    @SerializedName("tag")
    private String tag = "";

    @SerializedName("message")
    private String message = "";

    public UtilLogAction() {
        super();
        setAction("UtilLogAction");
        setResultType("UtilLogResult");
    }

    @Override
    protected Class<UtilLogResult> getResultClass() {
        return UtilLogResult.class;
    }

    public UtilLogAction setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public UtilLogAction setMessage(String message) {
        this.message = message;
        return this;
    }
}
