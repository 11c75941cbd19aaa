package lorralia.pomegranate.actions.common;

import com.google.gson.annotations.SerializedName;

/**
 * The reply envelope every result shares. A failure has a positive error number; 9357 means the
 * token expired.
 */
public abstract class JsonResult {
    @SerializedName("Result")
    private boolean result = false;
    @SerializedName("ErrorNumber")
    private int errorNumber = 0;
    @SerializedName("ErrorMessage")
    private String errorMessage = "";

    public JsonResult() {
    }

    public boolean isResult() {
        return result;
    }

    public int getErrorNumber() {
        return errorNumber;
    }

    public String getErrorMessage() {
        return errorMessage == null ? "" : errorMessage;
    }
}
