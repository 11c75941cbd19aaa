/*
 * Builds the JSON request for a paged search of estates for sale. Callers chain setters that each
 * return the same object and fill a field that Gson writes under its @SerializedName key, and the
 * action and result type names set in the constructor identify the request. Paging state lives in
 * pageIndex and pageSize: setSearchContent resets the page to 0 and setNextPage moves forward one
 * page. Most list filters are copied element by element, level filters are turned into min;max
 * ranges, and setMe pulls the agent's phone number from stored settings.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonAction;
import lorralia.pomegranate.yixingagent.common.YixingAgentSP;
import lorralia.pomegranate.yixingagent.objects.LevelInfo;
import lorralia.pomegranate.yixingagent.view.startup.common.AgentInfo;
import lorralia.pomegranate.yixingagent.view.v2.HomeActivity;

public class GetEstateForSellAction extends YixingAgentJsonAction<GetEstateForSellResult> {

    /**
     * The first page is 0, which is both the default and the value setSearchContent restores.
     */
    @SerializedName("PageIndex")
    private int pageIndex = 0;
    @SerializedName("PageSize")
    private int pageSize = 50;
    @SerializedName("SearchContent")
    private String searchContent = "";
    /**
     * Sent as the text "1" or "0" rather than a boolean, and set only through setMe in this class.
     */
    @SerializedName("Me")
    protected String me = "0";
    /**
     * Filled only by setMe(true), from the stored agent info.
     */
    @SerializedName("Mobile")
    private String mobile = "";
    @SerializedName("QuickSearch")
    private int quickSearch = 0;
    @SerializedName("MaxPrice")
    private double maxPrice = 0.0;
    @SerializedName("MinPrice")
    private double minPrice = 0.0;
    @SerializedName("MaxAreaSize")
    private double maxAreaSize = 0.0;
    @SerializedName("MinAreaSize")
    private double minAreaSize = 0.0;
    @SerializedName("LevelInfoList")
    private java.util.ArrayList<String> levelInfoList = new java.util.ArrayList<String>();
    @SerializedName("CertificationList")
    private java.util.ArrayList<String> certificationList = new java.util.ArrayList<String>();
    @SerializedName("FloorList")
    private java.util.ArrayList<String> floorList = new java.util.ArrayList<String>();
    @SerializedName("EstateTypeList")
    private java.util.ArrayList<String> estateTypeList = new java.util.ArrayList<String>();
    @SerializedName("EstateFaceList")
    private java.util.ArrayList<String> estateFaceList = new java.util.ArrayList<String>();
    @SerializedName("DecorationList")
    private java.util.ArrayList<String> decorationList = new java.util.ArrayList<String>();
    @SerializedName("RoomTypeList")
    private java.util.ArrayList<String> roomtypeList = new java.util.ArrayList<String>();
    @SerializedName("PlantTypeList")
    private java.util.ArrayList<String> plantTypeList = new java.util.ArrayList<String>();
    /**
     * Text flag "1" or "0", written by setLow.
     */
    @SerializedName("Low")
    private String low = "0";

    /**
     * Unlike the other lists, setAreaList can replace this one with the caller's own list object.
     */
    @SerializedName("AreaList")
    private java.util.ArrayList<String> areaList = new java.util.ArrayList<>();


    /**
     * Each instance carries these two names from construction, and the filter setters only change
     * the fields above.
     */
    public GetEstateForSellAction() {
        super();
        setAction("GetEstateForSellAction");
        setResultType("GetEstateForSellResult");
    }

    /**
     * Supplies the Class token matching the generic parameter, because the type argument itself is
     * erased at run time.
     */
    @Override
    protected Class<GetEstateForSellResult> getResultClass() {
        return GetEstateForSellResult.class;
    }

    public GetEstateForSellAction setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
        return this;
    }

    /**
     * For example, after setSearchContent two calls give pageIndex 2, which is the third page.
     */
    public GetEstateForSellAction setNextPage() {
        ++this.pageIndex;
        return this;
    }

    public int getPageSize() {
        return pageSize;
    }

    public GetEstateForSellAction setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    /**
     * New search text starts over at page 0, so the page reached in an earlier search doesn't
     * carry into the new one.
     */
    public GetEstateForSellAction setSearchContent(String searchContent) {
        this.searchContent = searchContent;
        this.pageIndex = 0;

        return this;
    }

    public GetEstateForSellAction setMaxPrice(double maxPrice) {
        this.maxPrice = maxPrice;
        return this;
    }

    public GetEstateForSellAction setMinPrice(double minPrice) {
        this.minPrice = minPrice;
        return this;
    }

    public GetEstateForSellAction setMaxAreaSize(double maxAreaSize) {
        this.maxAreaSize = maxAreaSize;
        return this;
    }

    public GetEstateForSellAction setMinAreaSize(double minAreaSize) {
        this.minAreaSize = minAreaSize;
        return this;
    }

    /**
     * Rebuilds the list from scratch by looking up each key with LevelInfo.get and storing it as
     * min;max. A level whose min is 2 and max is 5 becomes "2;5". A null argument throws only
     * after the list has already been cleared.
     */
    public GetEstateForSellAction setLevelInfoList(java.util.ArrayList<String> levelInfoList) {
        this.levelInfoList.clear();
        for (String s : levelInfoList) {
            LevelInfo levelInfo = LevelInfo.get(s);
            this.levelInfoList.add(levelInfo.getMin() + ";" + levelInfo.getMax());
        }
        return this;
    }

    /**
     * Copies the elements, so later changes to the caller's list don't reach the request. The
     * floor, type, face, decoration, room type and plant type setters use the same clear-then-copy
     * pattern.
     */
    public GetEstateForSellAction setCertificationList(java.util.ArrayList<String> certificationList) {
        this.certificationList.clear();
        for (String s : certificationList) {
            this.certificationList.add(s);
        }
        return this;
    }

    public GetEstateForSellAction setFloorList(java.util.ArrayList<String> floorList) {
        this.floorList.clear();
        for (String s : floorList) {
            this.floorList.add(s);
        }
        return this;
    }

    public GetEstateForSellAction setEstateTypeList(java.util.ArrayList<String> estateTypeList) {
        this.estateTypeList.clear();
        for (String s : estateTypeList) {
            this.estateTypeList.add(s);
        }
        return this;
    }

    public GetEstateForSellAction setEstateFaceList(java.util.ArrayList<String> estateFaceList) {
        this.estateFaceList.clear();
        for (String s : estateFaceList) {
            this.estateFaceList.add(s);
        }
        return this;
    }

    public GetEstateForSellAction setDecorationList(java.util.ArrayList<String> decorationList) {
        this.decorationList.clear();
        for (String s : decorationList) {
            this.decorationList.add(s);
        }
        return this;
    }

    public GetEstateForSellAction setRoomTypeList(java.util.ArrayList<String> roomypeList) {
        this.roomtypeList.clear();
        for (String s : roomypeList) {
            this.roomtypeList.add(s);
        }
        return this;
    }

    public GetEstateForSellAction setPlantTypeList(java.util.ArrayList<String> plantTypeList) {
        this.plantTypeList.clear();
        for (String s : plantTypeList) {
            this.plantTypeList.add(s);
        }
        return this;
    }

    /**
     * Keeps a reference to the caller's list instead of copying it. Later edits to that list
     * change what is sent, and passing null leaves the field null.
     */
    public GetEstateForSellAction setAreaList(ArrayList<String> areaList) {
        this.areaList = areaList;
        return this;
    }

    /**
     * Stores the flag as text. Only when it is true does the method read the agent info through
     * the home activity's instance and copy its telephone into mobile. Passing false leaves any
     * earlier mobile value in place.
     */
    public GetEstateForSellAction setMe(boolean me) {
        this.me = me ? "1" : "0";
        if(this.me.equals("1")){
            AgentInfo agentInfo = YixingAgentSP.getInstance(HomeActivity.getInstance()).getAgentInfo();
            // Agent info may be absent, in which case mobile keeps its previous value.
            if(agentInfo != null){
                this.mobile = agentInfo.getTelephone();
            }
        }
        return this;
    }

    public GetEstateForSellAction setLow(boolean low) {
        this.low = low ? "1" : "0";
        return this;
    }

    /**
     * Takes no argument and sets the flag to 1; nothing in this class sets it back to 0.
     */
    public GetEstateForSellAction setQuickSearch() {
        this.quickSearch = 1;
        return this;
    }
}
