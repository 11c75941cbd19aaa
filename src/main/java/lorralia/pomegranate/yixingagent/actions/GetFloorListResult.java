/*
 * Decoded reply carrying the floor entries listed under the reply's List key.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonResult;
import lorralia.pomegranate.yixingagent.objects.Floor;

public class GetFloorListResult extends YixingAgentJsonResult {
    /**
     * Null when the reply has no List key, as nothing initializes it.
     */
    @SerializedName("List")
    private java.util.ArrayList<Floor> floorList;

    public java.util.ArrayList<Floor> getFloorList() {
        return floorList;
    }
}
