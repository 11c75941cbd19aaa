/*
 * Request body for saving an estate listing. It adds room, hall, toilet and balcony strings, their
 * integer counts, floor1, floor2, houseyear, cqxz, toward, an EstateTypeGuid and three Level
 * doubles to the common fields of UpdateInfoAction. Every field starts as an empty string or zero,
 * so Gson, which by default skips only null fields, writes each key even if it was never set.
 * Setters store their values unchanged and return this; only setEstateType converts its argument,
 * to the type's id or "0". Because they return the raw UpdateEstateAction, a chain that calls an
 * UpdateInfoAction setter first can no longer reach these without a cast.
 */
package lorralia.pomegranate.yixingagent.actions.common;

import com.google.gson.annotations.SerializedName;

import lorralia.pomegranate.yixingagent.objects.EstateType;

public abstract class UpdateEstateAction<T extends UpdateEstateResult> extends UpdateInfoAction<T> {


    @SerializedName("houseName")
    private String houseName = "";
    
    @SerializedName("houseId")
    private String houseId = "";
    
    /**
     * room, hall and toilet are strings sent next to the integer RoomCount, HallCount and
     * ToiletCount below. Nothing here links a string to its count, so setting one leaves the other
     * unchanged.
     */
    @SerializedName("room")
    private String room = "";
    
    @SerializedName("hall")
    private String hall = "";
    
    @SerializedName("toilet")
    private String toilet = "";
    
    @SerializedName("balcony")
    private String balcony = "";
    
    @SerializedName("houseyear")
    private String houseyear = "";
    
    /**
     * floor1 and floor2 are two separate strings, and nothing here checks their order or format.
     */
    @SerializedName("floor1")
    private String floor1 = "";
    
    @SerializedName("floor2")
    private String floor2 = "";
    
    @SerializedName("cqxz")
    private String cqxz = "";
    
    @SerializedName("toward")
    private String toward = "";
    
    @SerializedName("RoomCount")
    private int roomCount = 0;
    
    @SerializedName("HallCount")
    private int hallCount = 0;
    
    @SerializedName("ToiletCount")
    private int toiletCount = 0;
    
    /**
     * Starts as ""; setEstateType(null) changes it to "0", so an untouched action and a null type
     * send different values.
     */
    @SerializedName("EstateTypeGuid")
    private String estateTypeGuid = "";
    
    /**
     * Level, LevelEx1 and LevelEx2 are doubles, sent as 0.0 unless they are set.
     */
    @SerializedName("Level")
    private double level = 0.0;
    
    @SerializedName("LevelEx1")
    private double levelEx1 = 0.0;
    
    @SerializedName("LevelEx2")
    private double levelEx2 = 0.0;

    
    public UpdateEstateAction setHouseName(String houseName) {
    	this.houseName = houseName;
    	return this;
    }
    
    public UpdateEstateAction setHouseId(String houseId) {
    	this.houseId = houseId;
    	return this;
    }
    
    public UpdateEstateAction setRoom(String room) {
    	this.room = room;
    	return this;
    }
    
    public UpdateEstateAction setHall(String hall) {
    	this.hall = hall;
    	return this;
    }
    
    public UpdateEstateAction setToilet(String toilet) {
    	this.toilet = toilet;
    	return this;
    }
    
    public UpdateEstateAction setBalcony(String balcony) {
    	this.balcony = balcony;
    	return this;
    }
    
    public UpdateEstateAction setHouseyear(String houseyear) {
    	this.houseyear = houseyear;
    	return this;
    }
    
    public UpdateEstateAction setFloor1(String floor1) {
    	this.floor1 = floor1;
    	return this;
    }
    
    public UpdateEstateAction setFloor2(String floor2) {
    	this.floor2 = floor2;
    	return this;
    }
    
    public UpdateEstateAction setCqxz(String cqxz) {
    	this.cqxz = cqxz;
    	return this;
    }
    
    public UpdateEstateAction setToward(String toward) {
    	this.toward = toward;
    	return this;
    }
    
    public UpdateEstateAction setRoomCount(int roomCount) {
    	this.roomCount = roomCount;
    	return this;
    }
    
    public UpdateEstateAction setHallCount(int hallCount) {
    	this.hallCount = hallCount;
    	return this;
    }
    
    public UpdateEstateAction setToiletCount(int toiletCount) {
    	this.toiletCount = toiletCount;
    	return this;
    }
    
    /**
     * Stores only the type's id. A type whose getId returns "12" gives EstateTypeGuid "12", and
     * null gives "0".
     */
    public UpdateEstateAction setEstateType(EstateType type) {
    	if (type == null)
    		this.estateTypeGuid = "0";
    	else
    		this.estateTypeGuid = type.getId();
    	return this;
    }
    
    public UpdateEstateAction setLevel(double level) {
    	this.level = level;
    	return this;
    }
    
    public UpdateEstateAction setLevelEx1(double levelEx1) {
    	this.levelEx1 = levelEx1;
    	return this;
    }
    
    public UpdateEstateAction setLevelEx2(double levelEx2) {
    	this.levelEx2 = levelEx2;
    	return this;
    }
    
}
