/*
 * Decoded reply carrying the estate types listed under the reply's List key.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonResult;
import lorralia.pomegranate.yixingagent.objects.EstateType;

public class GetEstateTypeListResult extends YixingAgentJsonResult {
    /**
     * Null when the reply has no List key, because nothing initializes the field.
     */
    @SerializedName("List")
    private java.util.ArrayList<EstateType> estateTypeList;

    public java.util.ArrayList<EstateType> getEstateTypeList() {
        return estateTypeList;
    }
}
