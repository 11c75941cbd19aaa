/*
 * Decoded reply carrying the fire control entries found under the reply's List key.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonResult;
import lorralia.pomegranate.yixingagent.objects.FireControl;

public class GetFireControlListResult extends YixingAgentJsonResult {
    /**
     * Null when the reply has no List key, since the field has no initializer.
     */
    @SerializedName("List")
    private java.util.ArrayList<FireControl> fireControlList;

    public java.util.ArrayList<FireControl> getFireControlList() {
        return fireControlList;
    }
}
