/*
 * Keeps dictionary lists as JSON in shared preferences under key + "SP" and reads them back as
 * typed lists. The element type comes from the key name. One singleton serves all callers, and its
 * context and share name come from the first call.
 */
package lorralia.pomegranate.yixingagent.common;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import lorralia.pomegranate.common.SP;
import lorralia.pomegranate.yixingagent.objects.Area;
import lorralia.pomegranate.yixingagent.objects.BuildingDecoration;
import lorralia.pomegranate.yixingagent.objects.BuildingService;
import lorralia.pomegranate.yixingagent.objects.BuildingStatus;
import lorralia.pomegranate.yixingagent.objects.BuildingTese;
import lorralia.pomegranate.yixingagent.objects.BuildingType;
import lorralia.pomegranate.yixingagent.objects.Decoration;
import lorralia.pomegranate.yixingagent.objects.EstateFace;
import lorralia.pomegranate.yixingagent.objects.EstateType;
import lorralia.pomegranate.yixingagent.objects.EstateType2;
import lorralia.pomegranate.yixingagent.objects.FireControl;
import lorralia.pomegranate.yixingagent.objects.Floor;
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
import lorralia.pomegranate.yixingagent.objects.Tese;

public class DictionarySP extends SP {
	/**
	 * This class's own static field, which hides any instance field inherited from SP.
	 */
	protected static DictionarySP instance = null;

	protected DictionarySP(Context context, String shareName) {
		super(context);
		setShareName(shareName);
	}

	/**
	 * Double-checked creation that locks on SP.class, the same lock PushSP and YixingAgentSP use.
	 * After the first call, the context and shareName arguments are ignored.
	 */
	public static DictionarySP getInstance(Context context, String shareName) {
		if (instance == null) {
			synchronized (SP.class) {
				if (instance == null) {
					instance = new DictionarySP(context, shareName);
				}
			}
		}
		return instance;
	}

	/**
	 * Reads key + "SP" with a null default. A missing entry gives null, because Gson.fromJson
	 * returns null for a null string.
	 */
	public ArrayList getList(String key) {
		String csv = getString(key + "SP", null);
		
		// Any key not matched below is decoded as a list of strings.
		Type t = new TypeToken<ArrayList<String>>() {}.getType();
		
		// The keys are distinct, so at most one test replaces t. Matching is exact and
		// case-sensitive; for example, "Area" decodes "AreaSP" as ArrayList<Area>, while "area"
		// falls back to strings.
		t = key.equals("Area") ? new TypeToken<ArrayList<Area>>() {}.getType() : t;
		t = key.equals("BuildingStatus") ? new TypeToken<ArrayList<BuildingStatus>>() {}.getType() : t;
		t = key.equals("BuildingService") ? new TypeToken<ArrayList<BuildingService>>() {}.getType() : t;
		t = key.equals("BuildingType") ? new TypeToken<ArrayList<BuildingType>>() {}.getType() : t;
		t = key.equals("BuildingDecoration") ? new TypeToken<ArrayList<BuildingDecoration>>() {}.getType() : t;
		t = key.equals("BuildingTese") ? new TypeToken<ArrayList<BuildingTese>>() {}.getType() : t;
		
		t = key.equals("RoomType") ? new TypeToken<ArrayList<RoomType>>() {}.getType() : t;
		t = key.equals("Decoration") ? new TypeToken<ArrayList<Decoration>>() {}.getType() : t;
		t = key.equals("Rights") ? new TypeToken<ArrayList<Rights>>() {}.getType() : t;
		t = key.equals("Floor") ? new TypeToken<ArrayList<Floor>>() {}.getType() : t;
		t = key.equals("EstateFace") ? new TypeToken<ArrayList<EstateFace>>() {}.getType() : t;
		t = key.equals("EstateType") ? new TypeToken<ArrayList<EstateType>>() {}.getType() : t;
		t = key.equals("EstateType2") ? new TypeToken<ArrayList<EstateType2>>() {}.getType() : t;
		t = key.equals("ShareInfo") ? new TypeToken<ArrayList<ShareInfo>>() {}.getType() : t;
		t = key.equals("Payment") ? new TypeToken<ArrayList<Payment>>() {}.getType() : t;
		t = key.equals("Peitao") ? new TypeToken<ArrayList<Peitao>>() {}.getType() : t;
		t = key.equals("Tese") ? new TypeToken<ArrayList<Tese>>() {}.getType() : t;
		t = key.equals("PlantType") ? new TypeToken<ArrayList<PlantType>>() {}.getType() : t;
		t = key.equals("Power") ? new TypeToken<ArrayList<Power>>() {}.getType() : t;
		t = key.equals("Restaurant") ? new TypeToken<ArrayList<Restaurant>>() {}.getType() : t;
		t = key.equals("FireControl") ? new TypeToken<ArrayList<FireControl>>() {}.getType() : t;
		t = key.equals("PlantDecoration") ? new TypeToken<ArrayList<PlantDecoration>>() {}.getType() : t;
		t = key.equals("OldType") ? new TypeToken<ArrayList<OldType>>() {}.getType() : t;
		t = key.equals("PlantFloor") ? new TypeToken<ArrayList<PlantFloor>>() {}.getType() : t;
		t = key.equals("PlantTese") ? new TypeToken<ArrayList<PlantTese>>() {}.getType() : t;
		
		return new Gson().fromJson(csv, t);
	}

	/**
	 * Writes the list as JSON to key + "SP". Element types are not stored, so a read decodes
	 * correctly only when the key maps to the right type in getList.
	 */
	public DictionarySP setList(String key, ArrayList list) {
		String csv = new Gson().toJson(list);
		setString(key + "SP", csv);
		return this;
	}
}
