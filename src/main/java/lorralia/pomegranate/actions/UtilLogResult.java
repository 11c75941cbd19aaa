/*
 * Reply with AffectedRows, InsertId and a Message string, each initialized to 0 or an empty string
 * rather than left null and read back through plain getters.
 */
package lorralia.pomegranate.actions;

import com.google.gson.annotations.SerializedName;

import lorralia.pomegranate.actions.common.JsonResult;

public class UtilLogResult extends JsonResult {
    @SerializedName("AffectedRows")
    private int affectedRows = 0;

    @SerializedName("InsertId")
    private int insertId = 0;

    @SerializedName("Message")
    private String message = "";

    public int getAffectedRows() {
        return affectedRows;
    }

    public int getInsertId() {
        return insertId;
    }

    public String getMessage() {
        return message;
    }
}
