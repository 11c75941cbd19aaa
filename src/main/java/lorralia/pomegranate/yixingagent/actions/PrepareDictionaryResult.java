/*
 * Holds the lookup lists returned by the dictionary request: twenty ArrayList fields, each filled
 * from the JSON key in its annotation and read back through a matching getter, on top of whatever
 * the PrepareInfoResult base parses. Gson matches fields by key, so the order of declarations has
 * no effect on parsing, and a renamed key only needs its annotation changed.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import lorralia.pomegranate.yixingagent.actions.common.PrepareInfoResult;
import lorralia.pomegranate.yixingagent.objects.BuildingDecoration;
import lorralia.pomegranate.yixingagent.objects.BuildingService;
import lorralia.pomegranate.yixingagent.objects.BuildingStatus;
import lorralia.pomegranate.yixingagent.objects.BuildingTese;
import lorralia.pomegranate.yixingagent.objects.BuildingType;
import lorralia.pomegranate.yixingagent.objects.EstateType;
import lorralia.pomegranate.yixingagent.objects.EstateType2;
import lorralia.pomegranate.yixingagent.objects.FireControl;
import lorralia.pomegranate.yixingagent.objects.OldType;
import lorralia.pomegranate.yixingagent.objects.Payment;
import lorralia.pomegranate.yixingagent.objects.Peitao;
import lorralia.pomegranate.yixingagent.objects.PlantDecoration;
import lorralia.pomegranate.yixingagent.objects.PlantFloor;
import lorralia.pomegranate.yixingagent.objects.PlantTese;
import lorralia.pomegranate.yixingagent.objects.PlantType;
import lorralia.pomegranate.yixingagent.objects.Power;
import lorralia.pomegranate.yixingagent.objects.Restaurant;
import lorralia.pomegranate.yixingagent.objects.Rights;
import lorralia.pomegranate.yixingagent.objects.RoomType;
import lorralia.pomegranate.yixingagent.objects.ShareInfo;

/**
 * Has no setters or constructor of its own, so its list state comes only from deserialization.
 */
public class PrepareDictionaryResult extends PrepareInfoResult {

	/**
	 * Any list whose key is absent from the reply stays null, not empty, so each getter may return
	 * null.
	 */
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

	@SerializedName("RoomTypeList")
	private ArrayList<RoomType> roomTypeList;

	@SerializedName("RightsList")
	private ArrayList<Rights> rightsList;

	@SerializedName("PeitaoList")
	private ArrayList<Peitao> peitaoList;

	/**
	 * PlantTypeList is the same key PrepareBuildingForSellResult reads, so both results carry
	 * PlantType entries under one name.
	 */
	@SerializedName("PlantTypeList")
	private ArrayList<PlantType> plantTypeList;

	@SerializedName("PowerList")
	private ArrayList<Power> powerList;

	@SerializedName("RestaurantList")
	private ArrayList<Restaurant> restaurantList;

	@SerializedName("FireControlList")
	private ArrayList<FireControl> fireControlList;

	@SerializedName("PlantDecorationList")
	private ArrayList<PlantDecoration> plantDecorationList;

	@SerializedName("OldTypeList")
	private ArrayList<OldType> oldTypeList;

	@SerializedName("PlantFloorList")
	private ArrayList<PlantFloor> plantFloorList;

	@SerializedName("PlantTeseList")
	private ArrayList<PlantTese> plantTeseList;

	@SerializedName("EstateTypeList")
	private ArrayList<EstateType> estateTypeList;

	/**
	 * EstateType2List is a separate key and element type from EstateTypeList; the two are parsed
	 * independently.
	 */
	@SerializedName("EstateType2List")
	private ArrayList<EstateType2> estateType2List;

	/**
	 * ShareInfoList and PaymentList share keys and element types with PrepareEstateForRentResult,
	 * so the same element classes decode in both replies.
	 */
	@SerializedName("ShareInfoList")
	private ArrayList<ShareInfo> shareInfoList;

	@SerializedName("PaymentList")
	private ArrayList<Payment> paymentList;

	/**
	 * Returns the parsed list itself rather than a copy, so adding or removing entries changes
	 * this result for anyone else holding it.
	 */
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

	public ArrayList<RoomType> getRoomTypeList() {
		return roomTypeList;
	}

	public ArrayList<Rights> getRightsList() {
		return rightsList;
	}

	public ArrayList<Peitao> getPeitaoList() {
		return peitaoList;
	}

	/**
	 * Same element type as the PlantTypeList getter in PrepareBuildingForSellResult, so callers
	 * can treat both lists alike.
	 */
	public ArrayList<PlantType> getPlantTypeList() {
		return plantTypeList;
	}

	public ArrayList<Power> getPowerList() {
		return powerList;
	}

	public ArrayList<Restaurant> getRestaurantList() {
		return restaurantList;
	}

	public ArrayList<FireControl> getFireControlList() {
		return fireControlList;
	}

	public ArrayList<PlantDecoration> getPlantDecorationList() {
		return plantDecorationList;
	}

	public ArrayList<OldType> getOldTypeList() {
		return oldTypeList;
	}

	public ArrayList<PlantFloor> getPlantFloorList() {
		return plantFloorList;
	}

	public ArrayList<PlantTese> getPlantTeseList() {
		return plantTeseList;
	}

	public ArrayList<EstateType> getEstateTypeList() {
		return estateTypeList;
	}

	public ArrayList<EstateType2> getEstateType2List() {
		return estateType2List;
	}

	public ArrayList<ShareInfo> getShareInfoList() {
		return shareInfoList;
	}

	/**
	 * Like every getter here, this does no loading or conversion; it only exposes what
	 * deserialization stored.
	 */
	public ArrayList<Payment> getPaymentList() {
		return paymentList;
	}

}
