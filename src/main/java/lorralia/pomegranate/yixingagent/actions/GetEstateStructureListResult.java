/*
 * Decoded reply carrying the estate structures found under the reply's List key.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonResult;
import lorralia.pomegranate.yixingagent.objects.EstateStructure;

public class GetEstateStructureListResult extends YixingAgentJsonResult {
    /**
     * Null when the reply lacks a List key, because the field has no initializer.
     */
    @SerializedName("List")
    private java.util.ArrayList<EstateStructure> estateStructureList;

    public java.util.ArrayList<EstateStructure> getEstateStructureList() {
        return estateStructureList;
    }
}
