/*
 * Reply shape shared by every prepare-info request. It holds five lists, keyed DecorationList,
 * EstateFaceList, AreaList, FloorList and TeseList, and the building, estate, plant and
 * requirement results all inherit them. Getters return the stored list without copying it, and
 * null when the reply left out that key.
 */
package lorralia.pomegranate.yixingagent.actions.common;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import lorralia.pomegranate.yixingagent.objects.Area;
import lorralia.pomegranate.yixingagent.objects.Decoration;
import lorralia.pomegranate.yixingagent.objects.EstateFace;
import lorralia.pomegranate.yixingagent.objects.Floor;
import lorralia.pomegranate.yixingagent.objects.Tese;

public class PrepareInfoResult extends YixingAgentJsonResult{
    
    @SerializedName("DecorationList")
    private ArrayList<Decoration> decorationList;
    
    @SerializedName("EstateFaceList")
    private ArrayList<EstateFace> estateFaceList;
    
    @SerializedName("AreaList")
    private ArrayList<Area> areaList;
    
    @SerializedName("FloorList")
    private ArrayList<Floor> floorList;
    
    @SerializedName("TeseList")
    private ArrayList<Tese> teseList;

	/**
	 * Decoration and EstateFace entries can be passed to UpdateInfoAction.setDecoration and
	 * setEstateFace, which keep only their ids.
	 */
	public ArrayList<Decoration> getDecorationList() {
		return decorationList;
	}

	public ArrayList<EstateFace> getEstateFaceList() {
		return estateFaceList;
	}

	public ArrayList<Area> getAreaList() {
		return areaList;
	}

	public ArrayList<Floor> getFloorList() {
		return floorList;
	}

	public ArrayList<Tese> getTeseList() {
		return teseList;
	}
    
}
