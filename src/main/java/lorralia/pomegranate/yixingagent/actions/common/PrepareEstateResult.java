/*
 * Reply to an estate prepare-info request. It adds four lists, keyed PeitaoList, RightsList,
 * EstateTypeList and RoomTypeList, to the five inherited from PrepareInfoResult. Each getter
 * returns the stored list without copying it, or null when the reply left out that key.
 */
package lorralia.pomegranate.yixingagent.actions.common;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import lorralia.pomegranate.yixingagent.objects.EstateType;
import lorralia.pomegranate.yixingagent.objects.Peitao;
import lorralia.pomegranate.yixingagent.objects.Rights;
import lorralia.pomegranate.yixingagent.objects.RoomType;

public abstract class PrepareEstateResult extends PrepareInfoResult {

    @SerializedName("PeitaoList")
    private ArrayList<Peitao> peitaoList;
    
    @SerializedName("RightsList")
    private ArrayList<Rights> rightsList;
    
    @SerializedName("EstateTypeList")
    private ArrayList<EstateType> estateTypeList;
    
    @SerializedName("RoomTypeList")
    private ArrayList<RoomType> roomTypeList;

	public ArrayList<Peitao> getPeitaoList() {
		return peitaoList;
	}

	public ArrayList<Rights> getRightsList() {
		return rightsList;
	}

	/**
	 * These EstateType objects are what UpdateEstateAction.setEstateType accepts and turns into an
	 * id.
	 */
	public ArrayList<EstateType> getEstateTypeList() {
		return estateTypeList;
	}

	public ArrayList<RoomType> getRoomTypeList() {
		return roomTypeList;
	}
 
}
