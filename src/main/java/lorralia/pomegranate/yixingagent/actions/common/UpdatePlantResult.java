/*
 * Plant save reply that exposes the JSON key id, which starts as an empty string.
 */
package lorralia.pomegranate.yixingagent.actions.common;

import com.google.gson.annotations.SerializedName;

public class UpdatePlantResult extends UpdateInfoResult {

    @SerializedName("id")
    private String id = "";

	public String getId() {
		return id;
	}
    
}
