/*
 * Extends the shared Info record with the fields of a single property listing, such as area, year,
 * room counts, orientation, floors and levels, all read from JSON by the keys in @SerializedName.
 * Besides plain accessors it builds display strings. getLevelInfo and getFloorInfo join the two
 * floor fields, while getRoomCountInfo and getHuxing spell out the room, hall and toilet counts
 * with localized unit words. The builders that use resources read them through
 * BaseApplication.getInstance(), so the application instance must exist when they are called.
 */
package lorralia.pomegranate.yixingagent.objects.common;

import com.google.gson.annotations.SerializedName;

import lorralia.pomegranate.ui.BaseApplication;
import lorralia.pomegranate.yixingagent.R;
import lorralia.pomegranate.yixingagent.objects.EstateType;

public abstract class Estate extends Info {
    /**
     * Area is stored here as text, while Info separately keeps a numeric areaSize under its own
     * AreaSize key.
     */
    @SerializedName("houseearm")
    private String houseearm = "";        //面积
    @SerializedName("hits")
    private int hits = 0;                 //点击次数

    @SerializedName("houseyear")
    private String houseyear = "";        //年代
    @SerializedName("houseid")
    private String houseid = "";          //房源编号
    @SerializedName("housename")
    private String housename= "";
    @SerializedName("bus")
    private String bus = "";              //交通

    /**
     * These counts are read as ints. The text builders treat 0 or any negative count as absent and
     * leave it out.
     */
    @SerializedName("room")
    private int roomCount = 0;
    @SerializedName("hall")
    private int hallCount = 0;
    @SerializedName("toilet")
    private int toiletCount = 0;
    /**
     * balconyCount is parsed and settable, but neither text builder includes it.
     */
    @SerializedName("balcony")
    private int balconyCount = 0;

    @SerializedName("toward")
    private String toward = "";
    @SerializedName("towardname")
    private String towardname = "";
    /**
     * The keys Level, LevelEx1 and LevelEx2 are capitalized, unlike most keys here, and Gson
     * matches keys case-sensitively.
     */
    @SerializedName("Level")
    private double level = 0;

    /**
     * floor1 and floor2 are plain strings joined by the two floor builders below. Both builders
     * call length() on them, so neither may be set to null.
     */
    @SerializedName("floor1")
    private String floor1 = "";
    @SerializedName("floor2")
    private String floor2 = "";
    @SerializedName("floor2name")
    private String floor2name = "";
    @SerializedName("cqxz")
    private String cqxz = "";
    @SerializedName("cqxzname")
    private String cqxzname = "";

    @SerializedName("LevelEx1")
    private double levelEx1 = 0;
    @SerializedName("LevelEx2")
    private double levelEx2 = 0;

    /**
     * Parsed as a nested EstateType object; it stays null when the key is absent.
     */
    @SerializedName("EstateType")
    private EstateType estateType = null;

    public String getTowardname() {
        return towardname;
    }

    public void setTowardname(String towardname) {
        this.towardname = towardname;
    }

    public String getFloor2name() {
        return floor2name;
    }

    public void setFloor2name(String floor2name) {
        this.floor2name = floor2name;
    }

    public String getCqxzname() {
        return cqxzname;
    }

    public void setCqxzname(String cqxzname) {
        this.cqxzname = cqxzname;
    }

    public String getHouseearm() {
        return houseearm;
    }

    public void setHouseearm(String houseearm) {
        this.houseearm = houseearm;
    }

    public String getHouseyear() {
        return houseyear;
    }

    public void setHouseyear(String houseyear) {
        this.houseyear = houseyear;
    }

    public String getHouseid() {
        return houseid;
    }

    public void setHouseid(String houseid) {
        this.houseid = houseid;
    }

    public String getHousename() {
        return housename;
    }

    public void setHousename(String housename) {
        this.housename = housename;
    }

    public int getRoomCount() {
        return roomCount;
    }

    public void setRoomCount(int roomCount) {
        this.roomCount = roomCount;
    }

    public int getHallCount() {
        return hallCount;
    }

    public void setHallCount(int hallCount) {
        this.hallCount = hallCount;
    }

    public int getToiletCount() {
        return toiletCount;
    }

    public void setToiletCount(int toiletCount) {
        this.toiletCount = toiletCount;
    }

    public int getBalconyCount() {
        return balconyCount;
    }

    public void setBalconyCount(int balconyCount) {
        this.balconyCount = balconyCount;
    }

    public double getLevel() {
        return level;
    }

    public void setLevel(double level) {
        this.level = level;
    }


    public double getLevelEx1() {
        return levelEx1;
    }

    public double getLevelEx2() {
        return levelEx2;
    }

    public EstateType getEstateType() {
        return estateType;
    }

    public void setEstateType(EstateType estateType) {
        this.estateType = estateType;
    }

    public String getFloor1() {
        return floor1;
    }

    public void setFloor1(String floor1) {
        this.floor1 = floor1;
    }

    public String getFloor2() {
        return floor2;
    }

    public void setFloor2(String floor2) {
        this.floor2 = floor2;
    }

    public String getCqxz() {
        return cqxz;
    }

    public void setCqxz(String cqxz) {
        this.cqxz = cqxz;
    }

    /**
     * Appends floor1 if it is non-empty. Then, if floor2 is non-empty, it appends the localized
     * Common_Minus string followed by floor2. The separator is added even when floor1 is empty:
     * floor1 "3" with floor2 "18" gives "3"+sep+"18", while floor1 "" gives sep+"18". Both empty
     * gives "".
     */
    public String getLevelInfo() {
        StringBuilder levelInfoBuilder = new StringBuilder();
        if (getFloor1().length() > 0)
            levelInfoBuilder.append(getFloor1());
        if (getFloor2().length() > 0)
            levelInfoBuilder.append(BaseApplication.getInstance().getResources().getString(R.string.Common_Minus)).append(getFloor2());

        return levelInfoBuilder.toString();
    }

    /**
     * Same join as getLevelInfo, but with a literal "-" that is added only when floor1 produced
     * text. So "3" and "18" give "3-18", "" and "18" give "18", and "3" and "" give "3".
     */
    public String getFloorInfo() {
        StringBuilder levelInfoBuilder = new StringBuilder();
        if (getFloor1().length() > 0)
            levelInfoBuilder.append(getFloor1());
        if (getFloor2().length() > 0) {
            if (levelInfoBuilder.length() > 0)
                levelInfoBuilder.append("-");
            levelInfoBuilder.append(getFloor2());
        }

        return levelInfoBuilder.toString();
    }

    /**
     * Appends each count above zero followed by its localized unit, in room, hall, toilet order,
     * with no spaces. For example, room 3, hall 2, toilet 0 gives "3"+room+"2"+hall. All zero
     * gives an empty string.
     */
    public String getRoomCountInfo() {
        StringBuilder roomCountInfoBuilder = new StringBuilder();
        if (getRoomCount() > 0) {
            roomCountInfoBuilder.append(getRoomCount()).append(BaseApplication.getInstance().getResources().getString(R.string.Info_Room));
        }
        if (getHallCount() > 0) {
            roomCountInfoBuilder.append(getHallCount()).append(BaseApplication.getInstance().getResources().getString(R.string.Info_Hall));
        }
        if (getToiletCount() > 0) {
            roomCountInfoBuilder.append(getToiletCount()).append(BaseApplication.getInstance().getResources().getString(R.string.Info_Toilet));
        }
        return roomCountInfoBuilder.toString();
    }

    /**
     * Builds exactly the same string as getRoomCountInfo, step for step.
     */
    public String getHuxing() {
        StringBuilder huxingBuilder = new StringBuilder();
        if (getRoomCount() > 0) {
            huxingBuilder.append(getRoomCount()).append(BaseApplication.getInstance().getResources().getString(R.string.Info_Room));
        }
        if (getHallCount() > 0) {
            huxingBuilder.append(getHallCount()).append(BaseApplication.getInstance().getResources().getString(R.string.Info_Hall));
        }
        if (getToiletCount() > 0) {
            huxingBuilder.append(getToiletCount()).append(BaseApplication.getInstance().getResources().getString(R.string.Info_Toilet));
        }
        return huxingBuilder.toString();
    }

    public int getHits() {
        return hits;
    }

    public void setHits(int hits) {
        this.hits = hits;
    }

    public String getBus() {
        return bus;
    }

    public void setBus(String bus) {
        this.bus = bus;
    }

    public String getToward() {
        return toward;
    }

    public void setToward(String toward) {
        this.toward = toward;
    }

    public void setLevelEx1(double levelEx1) {
        this.levelEx1 = levelEx1;
    }

    public void setLevelEx2(double levelEx2) {
        this.levelEx2 = levelEx2;
    }
}
