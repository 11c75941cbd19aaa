/*
 * Reply to a building prepare-info request. It keeps the five lists inherited from
 * PrepareInfoResult and adds nine more, each bound by @SerializedName to one JSON array key. Its
 * first four lists use the same keys as PrepareEstateResult, but neither class extends the other,
 * so code written for one cannot take the other. Each getter returns the stored list itself rather
 * than a copy, so a caller that changes it changes this result. A list whose key is missing from
 * the reply stays null.
 */
package lorralia.pomegranate.yixingagent.actions.common;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import lorralia.pomegranate.yixingagent.objects.BuildingDecoration;
import lorralia.pomegranate.yixingagent.objects.BuildingService;
import lorralia.pomegranate.yixingagent.objects.BuildingStatus;
import lorralia.pomegranate.yixingagent.objects.BuildingTese;
import lorralia.pomegranate.yixingagent.objects.BuildingType;
import lorralia.pomegranate.yixingagent.objects.EstateType;
import lorralia.pomegranate.yixingagent.objects.Peitao;
import lorralia.pomegranate.yixingagent.objects.Rights;
import lorralia.pomegranate.yixingagent.objects.RoomType;

public abstract class PrepareBuildingResult extends PrepareInfoResult {
    
    /**
     * PeitaoList, RightsList, EstateTypeList and RoomTypeList repeat the estate result's keys; the
     * five Building lists after them belong to this result alone.
     */
    @SerializedName("PeitaoList")
    private ArrayList<Peitao> peitaoList;
    
    @SerializedName("RightsList")
    private ArrayList<Rights> rightsList;
    
    @SerializedName("EstateTypeList")
    private ArrayList<EstateType> estateTypeList;
    
    @SerializedName("RoomTypeList")
    private ArrayList<RoomType> roomTypeList;
    
    @SerializedName("BuildingTypeList")
    private ArrayList<BuildingType> buildingTypeList;
    
    @SerializedName("BuildingDecorationList")
    private ArrayList<BuildingDecoration> buildingDecorationList;
    
    @SerializedName("BuildingStatusList")
    private ArrayList<BuildingStatus> buildingStatusList;
    
    @SerializedName("BuildingServiceList")
    private ArrayList<BuildingService> buildingServiceList;
    
    @SerializedName("BuildingTeseList")
    private ArrayList<BuildingTese> buildingTeseList;

	/**
	 * Returns null rather than an empty list when the reply had no PeitaoList key.
	 */
	public ArrayList<Peitao> getPeitaoList() {
		return peitaoList;
	}

	public ArrayList<Rights> getRightsList() {
		return rightsList;
	}

	/**
	 * EstateType entries from this list can be passed to UpdateEstateAction.setEstateType, which
	 * keeps only their id.
	 */
	public ArrayList<EstateType> getEstateTypeList() {
		return estateTypeList;
	}

	public ArrayList<RoomType> getRoomTypeList() {
		return roomTypeList;
	}

	public ArrayList<BuildingType> getBuildingTypeList() {
		return buildingTypeList;
	}

	public ArrayList<BuildingDecoration> getBuildingDecorationList() {
		return buildingDecorationList;
	}

	public ArrayList<BuildingStatus> getBuildingStatusList() {
		return buildingStatusList;
	}

	public ArrayList<BuildingService> getBuildingServiceList() {
		return buildingServiceList;
	}

	public ArrayList<BuildingTese> getBuildingTeseList() {
		return buildingTeseList;
	}
    
}
