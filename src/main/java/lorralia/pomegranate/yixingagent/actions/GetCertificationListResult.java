/*
 * Wraps the response of GetCertificationListAction. The JSON List array is read into Certification
 * objects, and getCertificationList returns that stored list, which is null if the key is absent.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonResult;
import lorralia.pomegranate.yixingagent.objects.Certification;

public class GetCertificationListResult extends YixingAgentJsonResult {

    @SerializedName("List")
    private ArrayList<Certification> certificationList;

    public ArrayList<Certification> getCertificationList() {
        return certificationList;
    }
}
