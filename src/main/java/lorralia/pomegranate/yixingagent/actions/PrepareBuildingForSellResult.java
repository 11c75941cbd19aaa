/*
 * Holds the reply for building-for-sell preparation: one BuildingForSell plus certification and
 * plant-type lists, added on top of what the PrepareBuildingResult base parses.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import lorralia.pomegranate.yixingagent.actions.common.PrepareBuildingResult;
import lorralia.pomegranate.yixingagent.objects.BuildingForSell;
import lorralia.pomegranate.yixingagent.objects.Certification;
import lorralia.pomegranate.yixingagent.objects.PlantType;

public class PrepareBuildingForSellResult extends PrepareBuildingResult {

	@SerializedName("BuildingForSell")
	private BuildingForSell buildingForSell;

	/**
	 * Lists here are null rather than empty when the reply omits their key, and the getters hand
	 * back the parsed list itself, so changes a caller makes show through.
	 */
	@SerializedName("CertificationList")
	private ArrayList<Certification> certificationList;

	@SerializedName("PlantTypeList")
	private ArrayList<PlantType> plantTypeList;

	public ArrayList<Certification> getCertificationList() {
		return certificationList;
	}

	public ArrayList<PlantType> getPlantTypeList() {
		return plantTypeList;
	}

	public BuildingForSell getBuildingForSell() {
		return buildingForSell;
	}

}
