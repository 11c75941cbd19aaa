/*
 * Holds the filters and paging fields of a rental estate search, and names GetEstateForRentResult
 * as the type the response is read into. Each field goes out under the JSON key in its
 * @SerializedName. Callers chain the setters, each of which returns this. Most list setters copy
 * their argument, while setLevelInfoList turns each key into a "min;max" string through LevelInfo.
 * setMe can pull the agent's telephone from stored agent info, which ties this request to the
 * HomeActivity instance.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonAction;
import lorralia.pomegranate.yixingagent.common.YixingAgentSP;
import lorralia.pomegranate.yixingagent.objects.LevelInfo;
import lorralia.pomegranate.yixingagent.view.startup.common.AgentInfo;
import lorralia.pomegranate.yixingagent.view.v2.HomeActivity;

/**
 * 租房房源信息接口
 */
public class GetEstateForRentAction extends YixingAgentJsonAction<GetEstateForRentResult> {

    /**
     * Sent as the string "1" or "0" rather than a boolean, and changed only through setMe.
     */
    @SerializedName("Me")
    protected String me = "0";

    /**
     * Stays empty unless setMe(true) finds stored agent info. It is then set to that agent's
     * telephone.
     */
    @SerializedName("Mobile")
    private String mobile = "";

    /**
     * Page number sent with the request. It starts at 0, rises by one per setNextPage call and
     * drops back to 0 when setSearchContent runs.
     */
    @SerializedName("PageIndex")
    private int pageIndex = 0;

    /**
     * Rows asked for per page: 50 unless setPageSize changes it.
     */
    @SerializedName("PageSize")
    private int pageSize = 50;

    @SerializedName("SearchContent")
    private String searchContent = "";

    @SerializedName("QuickSearch")
    private int quickSearch = 0;

    /**
     * The price bounds and the area bounds all start at 0 and are sent as set, with no check that
     * a minimum is below its maximum.
     */
    @SerializedName("MaxPrice")
    private double maxPrice = 0;

    @SerializedName("MinPrice")
    private double minPrice = 0;

    @SerializedName("MaxAreaSize")
    private double maxAreaSize = 0;

    @SerializedName("MinAreaSize")
    private double minAreaSize = 0;


    /**
     * Holds "min;max" strings built by setLevelInfoList, not the keys the caller passed in.
     */
    @SerializedName("LevelInfoList")
    private ArrayList<String> levelInfoList = new ArrayList<String>();

    @SerializedName("EstateTypeList")
    private ArrayList<String> estateTypeList = new ArrayList<String>();

    @SerializedName("EstateFaceList")
    private ArrayList<String> estateFaceList = new ArrayList<String>();

    @SerializedName("DecorationList")
    private ArrayList<String> decorationList = new ArrayList<String>();

    @SerializedName("RoomTypeList")
    private ArrayList<String> roomTypeList = new ArrayList<String>();

    @SerializedName("PaymentList")
    private ArrayList<String> paymentList = new ArrayList<String>();

    @SerializedName("ShareInfoList")
    private ArrayList<String> shareInfoList = new ArrayList<String>();

    @SerializedName("FloorList")
    private ArrayList<String> floorList = new ArrayList<String>();

    /**
     * Unlike the other lists, this reference is replaced by setAreaList rather than filled by
     * copying.
     */
    @SerializedName("AreaList")
    private ArrayList<String> areaList = new ArrayList<String>();

    public GetEstateForRentAction() {
        this.setAction("GetEstateForRentAction");
        this.setResultType("GetEstateForRentResult");
    }

    @Override
    protected Class<GetEstateForRentResult> getResultClass() {
        return GetEstateForRentResult.class;
    }

    public GetEstateForRentAction setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
        return this;
    }

    /**
     * Moves to the following page. From the default index 0, one call makes the next request ask
     * for page 1.
     */
    public GetEstateForRentAction setNextPage() {
        pageIndex++;
        return this;
    }

    public int getPageSize() {
        return pageSize;
    }

    public GetEstateForRentAction setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    /**
     * Resetting pageIndex here makes a new search term start from page 0, even after several
     * setNextPage calls.
     */
    public GetEstateForRentAction setSearchContent(String searchContent) {
        this.searchContent = searchContent;
        this.pageIndex = 0;
        return this;
    }

    public GetEstateForRentAction setMaxPrice(double maxPrice) {
        this.maxPrice = maxPrice;
        return this;
    }

    public GetEstateForRentAction setMinPrice(double minPrice) {
        this.minPrice = minPrice;
        return this;
    }

    public GetEstateForRentAction setMaxAreaSize(double maxAreaSize) {
        this.maxAreaSize = maxAreaSize;
        return this;
    }

    public GetEstateForRentAction setMinAreaSize(double minAreaSize) {
        this.minAreaSize = minAreaSize;
        return this;
    }

    /**
     * Clears the list, then looks up each key with LevelInfo.get and stores its bounds joined by a
     * semicolon. For example, a level whose min is 1 and max is 3 is stored as "1;3".
     */
    public GetEstateForRentAction setLevelInfoList(ArrayList<String> list) {
        levelInfoList.clear();
        for (String item : list) {
            LevelInfo levelInfo = LevelInfo.get(item);
            levelInfoList.add(levelInfo.getMin() + ";" + levelInfo.getMax());
        }
        return this;
    }

    /**
     * Clears the list, then adds each item in order, keeping duplicates. A null argument throws
     * NullPointerException in the loop, after the old items are already cleared. The estate type,
     * face, decoration, room type, share info and floor setters below work the same way.
     */
    public GetEstateForRentAction setPaymentList(ArrayList<String> list) {
        paymentList.clear();
        for (String item : list) {
            paymentList.add(item);
        }
        return this;
    }

    public GetEstateForRentAction setEstateTypeList(ArrayList<String> list) {
        estateTypeList.clear();
        for (String item : list) {
            estateTypeList.add(item);
        }
        return this;
    }

    public GetEstateForRentAction setEstateFaceList(ArrayList<String> list) {
        estateFaceList.clear();
        for (String item : list) {
            estateFaceList.add(item);
        }
        return this;
    }

    public GetEstateForRentAction setDecorationList(ArrayList<String> list) {
        decorationList.clear();
        for (String item : list) {
            decorationList.add(item);
        }
        return this;
    }

    public GetEstateForRentAction setRoomTypeList(ArrayList<String> list) {
        roomTypeList.clear();
        for (String item : list) {
            roomTypeList.add(item);
        }
        return this;
    }

    public GetEstateForRentAction setShareInfoList(ArrayList<String> list) {
        shareInfoList.clear();
        for (String item : list) {
            shareInfoList.add(item);
        }
        return this;
    }

    public GetEstateForRentAction setFloorList(ArrayList<String> list) {
        floorList.clear();
        for (String item : list) {
            floorList.add(item);
        }
        return this;
    }

    /**
     * Maps true to "1" and false to "0". Passing false leaves any mobile set by an earlier true
     * call in place.
     */
    public GetEstateForRentAction setMe(boolean me) {
        this.me = me ? "1" : "0";
        if (this.me.equals("1")) {
            // Reads the agent info through YixingAgentSP, using the HomeActivity instance as its
            // argument.
            AgentInfo info = YixingAgentSP.getInstance(HomeActivity.getInstance()).getAgentInfo();
            // With no stored agent info, mobile keeps whatever value it already had.
            if (info != null) {
                this.mobile = info.getTelephone();
            }
        }
        return this;
    }

    /**
     * Keeps the caller's list object itself, so later edits to that list change what this request
     * sends.
     */
    public GetEstateForRentAction setAreaList(ArrayList<String> areaList) {
        this.areaList = areaList;
        return this;
    }

    /**
     * Only ever sets the flag to 1; no method here sets it back to 0.
     */
    public GetEstateForRentAction setQuickSearch() {
        this.quickSearch = 1;
        return this;
    }
}
