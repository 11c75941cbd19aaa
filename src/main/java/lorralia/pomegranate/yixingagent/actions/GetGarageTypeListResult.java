/*
 * Decoded reply carrying the garage types listed under the reply's List key.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonResult;
import lorralia.pomegranate.yixingagent.objects.GarageType;

public class GetGarageTypeListResult extends YixingAgentJsonResult {
    /**
     * Null when the reply has no List key, because the field has no initializer.
     */
    @SerializedName("List")
    private java.util.ArrayList<GarageType> garageTypeList;

    public java.util.ArrayList<GarageType> getGarageTypeList() {
        return garageTypeList;
    }
}
