/*
 * Holds the filters and paging fields of a for-sale building search, and names
 * GetBuildingForSellResult as the type the response is read into. Each field goes out under the
 * JSON key in its @SerializedName. Callers chain the setters, each of which returns this. Paging
 * is driven by the caller: setNextPage moves pageIndex forward by one, and setSearchContent puts
 * it back to 0.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonAction;

/**
 * 出售楼盘信息搜索接口
 */
public class GetBuildingForSellAction extends YixingAgentJsonAction<GetBuildingForSellResult> {

    /**
     * Page number sent with the request. It starts at 0, rises by one per setNextPage call and
     * drops back to 0 whenever setSearchContent runs.
     */
    @SerializedName("PageIndex")
    private int pageIndex = 0;

    @SerializedName("PageSize")
    private int pageSize = 50;

    @SerializedName("SearchContent")
    private String searchContent = "";

    @SerializedName("QuickSearch")
    private int quickSearch = 0;

    /**
     * Both price bounds start at 0 and are sent exactly as set, with no check that one is below
     * the other.
     */
    @SerializedName("MaxPrice")
    private double maxPrice = 0;

    @SerializedName("MinPrice")
    private double minPrice = 0;


    /**
     * The filter lists start empty. Every list setter except setAreaList copies its argument into
     * these lists rather than keeping the caller's object.
     */
    @SerializedName("TypeList")
    private ArrayList<String> buildingTypeList = new ArrayList<String>();
    @SerializedName("DecorationList")
    private ArrayList<String> buildingDecorationList = new ArrayList<String>();
    @SerializedName("StatusList")
    private ArrayList<String> buildingStatusList = new ArrayList<String>();
    @SerializedName("ServiceList")
    private ArrayList<String> buildingServiceList = new ArrayList<String>();
    @SerializedName("TeseList")
    private ArrayList<String> buildingTeseList = new ArrayList<String>();
    @SerializedName("AreaList")
    private ArrayList<String> areaList = new ArrayList<String>();

    public GetBuildingForSellAction() {
        this.setAction("GetBuildingForSellAction");
        this.setResultType("GetBuildingForSellResult");
    }

    @Override
    protected Class<GetBuildingForSellResult> getResultClass() {
        return GetBuildingForSellResult.class;
    }

    public GetBuildingForSellAction setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
        return this;
    }

    /**
     * Moves to the following page. From the default index 0, one call makes the next request ask
     * for page 1.
     */
    public GetBuildingForSellAction setNextPage() {
        pageIndex++;
        return this;
    }

    public int getPageSize() {
        return pageSize;
    }

    public GetBuildingForSellAction setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    /**
     * Resetting pageIndex here makes a new search term start from page 0, even after several
     * setNextPage calls.
     */
    public GetBuildingForSellAction setSearchContent(String searchContent) {
        this.searchContent = searchContent;
        this.pageIndex = 0;
        return this;
    }

    public GetBuildingForSellAction setMaxPrice(double maxPrice) {
        this.maxPrice = maxPrice;
        return this;
    }

    public GetBuildingForSellAction setMinPrice(double minPrice) {
        this.minPrice = minPrice;
        return this;
    }

    /**
     * Clears the list, then adds each item in order. Duplicates are kept, and an empty argument
     * leaves the filter empty. A null argument throws NullPointerException in the loop, after the
     * old items are already cleared.
     */
    public GetBuildingForSellAction setBuildingTypeList(ArrayList<String> list) {
        buildingTypeList.clear();
        for (String item : list) {
            buildingTypeList.add(item);
        }
        return this;
    }

    public GetBuildingForSellAction setBuildingDecorationList(ArrayList<String> list) {
        buildingDecorationList.clear();
        for (String item : list) {
            buildingDecorationList.add(item);
        }
        return this;
    }

    public GetBuildingForSellAction setBuildingStatusList(ArrayList<String> list) {
        buildingStatusList.clear();
        for (String item : list) {
            buildingStatusList.add(item);
        }
        return this;
    }

    public GetBuildingForSellAction setBuildingServiceList(ArrayList<String> list) {
        buildingServiceList.clear();
        for (String item : list) {
            buildingServiceList.add(item);
        }
        return this;
    }

    public GetBuildingForSellAction setBuildingTeseList(ArrayList<String> list) {
        buildingTeseList.clear();
        for (String item : list) {
            buildingTeseList.add(item);
        }
        return this;
    }

    /**
     * Keeps the caller's list object itself, so later edits to that list change what this request
     * sends.
     */
    public GetBuildingForSellAction setAreaList(ArrayList<String> areaList) {
        this.areaList = areaList;
        return this;
    }

    /**
     * Only ever sets the flag to 1; no method here sets it back to 0.
     */
    public GetBuildingForSellAction setQuickSearch() {
        this.quickSearch = 1;
        return this;
    }
}
