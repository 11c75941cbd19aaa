/*
 * Holds the reply to PrepareEstateForSellAction. Gson fills the certification list, the plant-type
 * list and the estate record from the keys named in the annotations, on top of what
 * PrepareEstateResult holds.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import lorralia.pomegranate.yixingagent.actions.common.PrepareEstateResult;
import lorralia.pomegranate.yixingagent.objects.Certification;
import lorralia.pomegranate.yixingagent.objects.EstateForSell;
import lorralia.pomegranate.yixingagent.objects.PlantType;

public class PrepareEstateForSellResult extends PrepareEstateResult {
    @SerializedName("CertificationList")
    private ArrayList<Certification> certificationList;

    @SerializedName("PlantTypeList")
    private ArrayList<PlantType> plantTypeList;

    @SerializedName("EstateForSell")
    private EstateForSell estateForSell;

    /**
     * The getters return the stored references, not copies. A list or the estate is null when its
     * key was absent from the reply.
     */
    public ArrayList<Certification> getCertificationList() {
        return certificationList;
    }

    public ArrayList<PlantType> getPlantTypeList() {
        return plantTypeList;
    }

    public EstateForSell getEstateForSell() {
        return estateForSell;
    }
}
