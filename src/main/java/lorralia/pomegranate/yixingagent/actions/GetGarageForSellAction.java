/*
 * Builds a paged search request for garages for sale using chained setters that each return the
 * same object, with fields written as JSON under their @SerializedName keys. Like the rent search,
 * it extends JsonAction directly. setSearchContent restarts paging at page 0 and setNextPage steps
 * forward one page. String list filters are copied, and garage property and WE status keys are
 * converted into integer lists through GarageProperty.get and WEStatus.get.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import lorralia.pomegranate.actions.common.JsonAction;
import lorralia.pomegranate.yixingagent.objects.GarageProperty;
import lorralia.pomegranate.yixingagent.objects.WEStatus;

public class GetGarageForSellAction extends JsonAction<GetGarageForSellResult> {
    /**
     * Page counter that starts at 0, is incremented by setNextPage and is reset by
     * setSearchContent.
     */
    @SerializedName("PageIndex")
    private int pageIndex = 0;
    @SerializedName("PageSize")
    private int pageSize = 50;
    @SerializedName("SearchContent")
    private String searchContent = "";
    @SerializedName("MaxPrice")
    private double maxPrice = 0.0;
    @SerializedName("MinPrice")
    private double minPrice = 0.0;
    @SerializedName("MaxAreaSize")
    private double maxAreaSize = 0.0;
    @SerializedName("MinAreaSize")
    private double minAreaSize = 0.0;
    @SerializedName("EstateFaceList")
    private java.util.ArrayList<String> estateFaceList = new java.util.ArrayList<String>();
    @SerializedName("DecorationList")
    private java.util.ArrayList<String> decorationList = new java.util.ArrayList<String>();
    /**
     * Integer codes produced by GarageProperty.get in setGaragePropertyList.
     */
    @SerializedName("GaragePropertyList")
    private java.util.ArrayList<Integer> garagePropertyList = new java.util.ArrayList<Integer>();
    /**
     * Integer codes produced by WEStatus.get in setWEStatusList.
     */
    @SerializedName("WEStatusList")
    private java.util.ArrayList<Integer> weStatusList = new java.util.ArrayList<Integer>();


    public GetGarageForSellAction() {
        super();
        setAction("GetGarageForSellAction");
        setResultType("GetGarageForSellResult");
    }

    /**
     * Matches the generic parameter, which is erased at run time, so the reply type is available
     * as a Class.
     */
    @Override
    protected Class<GetGarageForSellResult> getResultClass() {
        return GetGarageForSellResult.class;
    }

    public GetGarageForSellAction setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
        return this;
    }

    /**
     * One step per call: after setPageIndex(2), a single call leaves the index at 3.
     */
    public GetGarageForSellAction setNextPage() {
        ++this.pageIndex;
        return this;
    }

    public int getPageSize() {
        return pageSize;
    }

    public GetGarageForSellAction setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    /**
     * Paging restarts at page 0 whenever the search text changes, so results begin from the first
     * page.
     */
    public GetGarageForSellAction setSearchContent(String searchContent) {
        this.searchContent = searchContent;
        this.pageIndex = 0;

        return this;
    }

    public GetGarageForSellAction setMaxPrice(double maxPrice) {
        this.maxPrice = maxPrice;
        return this;
    }

    public GetGarageForSellAction setMinPrice(double minPrice) {
        this.minPrice = minPrice;
        return this;
    }

    public GetGarageForSellAction setMaxAreaSize(double maxAreaSize) {
        this.maxAreaSize = maxAreaSize;
        return this;
    }

    public GetGarageForSellAction setMinAreaSize(double minAreaSize) {
        this.minAreaSize = minAreaSize;
        return this;
    }

    /**
     * Clears the list and then copies each element, so the request keeps its own list. A null
     * argument throws only after the clear, and the decoration setter works the same way.
     */
    public GetGarageForSellAction setEstateFaceList(java.util.ArrayList<String> estateFaceList) {
        this.estateFaceList.clear();
        for (String s : estateFaceList) {
            this.estateFaceList.add(s);
        }
        return this;
    }

    public GetGarageForSellAction setDecorationList(java.util.ArrayList<String> decorationList) {
        this.decorationList.clear();
        for (String s : decorationList) {
            this.decorationList.add(s);
        }
        return this;
    }

    /**
     * Maps each string key to an Integer with GarageProperty.get, in the caller's order and
     * keeping duplicates, replacing any earlier entries.
     */
    public GetGarageForSellAction setGaragePropertyList(java.util.ArrayList<String> garagePropertyList) {
        this.garagePropertyList.clear();
        for (String item : garagePropertyList) {
            this.garagePropertyList.add(GarageProperty.get(item));
        }
        return this;
    }

    /**
     * Uses the same conversion as setGaragePropertyList, with WEStatus.get mapping each string key
     * to an Integer.
     */
    public GetGarageForSellAction setWEStatusList(java.util.ArrayList<String> weStatusList) {
        this.weStatusList.clear();
        for (String item : weStatusList) {
            this.weStatusList.add(WEStatus.get(item));
        }
        return this;
    }
}
