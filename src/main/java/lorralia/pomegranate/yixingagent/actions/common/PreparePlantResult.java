/*
 * Reply to a plant prepare-info request. It adds five lists, keyed OldTypeList, PowerList,
 * RestaurantList, FireControlList and PlantTypeList, to those inherited from PrepareInfoResult.
 * Unlike the building and estate results, it has no PeitaoList or RightsList. Each getter returns
 * the stored list itself, or null when the key was absent.
 */
package lorralia.pomegranate.yixingagent.actions.common;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import lorralia.pomegranate.yixingagent.objects.FireControl;
import lorralia.pomegranate.yixingagent.objects.OldType;
import lorralia.pomegranate.yixingagent.objects.PlantType;
import lorralia.pomegranate.yixingagent.objects.Power;
import lorralia.pomegranate.yixingagent.objects.Restaurant;

public abstract class PreparePlantResult extends PrepareInfoResult {

    /**
     * Has no setter, so it is filled only from the reply.
     */
    @SerializedName("OldTypeList")
    private ArrayList<OldType> oldTypeList;
    
    @SerializedName("PowerList")
    private ArrayList<Power> powerList;
    
    @SerializedName("RestaurantList")
    private ArrayList<Restaurant> restaurantList;
    
    @SerializedName("FireControlList")
    private ArrayList<FireControl> fireControlList;
    
    @SerializedName("PlantTypeList")
    private ArrayList<PlantType> plantTypeList;

	public ArrayList<OldType> getOldTypeList() {
		return oldTypeList;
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

	public ArrayList<PlantType> getPlantTypeList() {
		return plantTypeList;
	}
    
}
