/*
 * Reply that exposes a single Message string, which stays null when the key is absent.
 */
package lorralia.pomegranate.actions;

import com.google.gson.annotations.SerializedName;

import lorralia.pomegranate.actions.common.JsonResult;

public class HelloWorldResult extends JsonResult {
    @SerializedName("Message")
    private String message;

    public String getMessage() {
        return message;
    }
}
