/*
 * Wraps the response of GetEstateFaceListAction. The JSON List array is read into EstateFace
 * objects, and getEstateFaceList returns that stored list, which is null if the key is absent.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonResult;
import lorralia.pomegranate.yixingagent.objects.EstateFace;

public class GetEstateFaceListResult extends YixingAgentJsonResult {

    @SerializedName("List")
    private ArrayList<EstateFace> estateFaceList;

    public ArrayList<EstateFace> getEstateFaceList() {
        return estateFaceList;
    }
}
