/*
 * Builds a paged search request for garages for rent using chained setters that each return the
 * same object, with fields written as JSON under their @SerializedName keys. It extends JsonAction
 * directly rather than the agent-specific base used by the estate actions. setSearchContent
 * restarts paging at page 0 and setNextPage steps forward one page. String list filters are copied
 * element by element, and garage property keys are turned into integers through
 * GarageProperty.get.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import lorralia.pomegranate.actions.common.JsonAction;
import lorralia.pomegranate.yixingagent.objects.GarageProperty;

public class GetGarageForRentAction extends JsonAction<GetGarageForRentResult> {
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
    @SerializedName("PaymentList")
    private java.util.ArrayList<String> paymentList = new java.util.ArrayList<String>();
    /**
     * Holds integers rather than strings, because setGaragePropertyList converts each key the
     * caller passes.
     */
    @SerializedName("GaragePropertyList")
    private java.util.ArrayList<Integer> garagePropertyList = new java.util.ArrayList<Integer>();


    public GetGarageForRentAction() {
        super();
        setAction("GetGarageForRentAction");
        setResultType("GetGarageForRentResult");
    }

    /**
     * Matches the generic parameter, which is erased at run time, so the reply type is known as a
     * Class.
     */
    @Override
    protected Class<GetGarageForRentResult> getResultClass() {
        return GetGarageForRentResult.class;
    }

    public GetGarageForRentAction setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
        return this;
    }

    /**
     * One step per call: after setPageIndex(4), a single call leaves the index at 5.
     */
    public GetGarageForRentAction setNextPage() {
        ++this.pageIndex;
        return this;
    }

    public int getPageSize() {
        return pageSize;
    }

    public GetGarageForRentAction setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    /**
     * Paging restarts at page 0 whenever the search text changes, so a new search doesn't open
     * partway through its results.
     */
    public GetGarageForRentAction setSearchContent(String searchContent) {
        this.searchContent = searchContent;
        this.pageIndex = 0;

        return this;
    }

    public GetGarageForRentAction setMaxPrice(double maxPrice) {
        this.maxPrice = maxPrice;
        return this;
    }

    public GetGarageForRentAction setMinPrice(double minPrice) {
        this.minPrice = minPrice;
        return this;
    }

    public GetGarageForRentAction setMaxAreaSize(double maxAreaSize) {
        this.maxAreaSize = maxAreaSize;
        return this;
    }

    public GetGarageForRentAction setMinAreaSize(double minAreaSize) {
        this.minAreaSize = minAreaSize;
        return this;
    }

    /**
     * Clears the list and then copies each element, so the request keeps its own list. A null
     * argument throws only after the clear. The payment and decoration setters follow the same
     * pattern.
     */
    public GetGarageForRentAction setEstateFaceList(java.util.ArrayList<String> estateFaceList) {
        this.estateFaceList.clear();
        for (String s : estateFaceList) {
            this.estateFaceList.add(s);
        }
        return this;
    }

    public GetGarageForRentAction setPaymentList(java.util.ArrayList<String> paymentList) {
        this.paymentList.clear();
        for (String s : paymentList) {
            this.paymentList.add(s);
        }
        return this;
    }

    public GetGarageForRentAction setDecorationList(java.util.ArrayList<String> decorationList) {
        this.decorationList.clear();
        for (String s : decorationList) {
            this.decorationList.add(s);
        }
        return this;
    }

    /**
     * Maps each string key to an Integer with GarageProperty.get. The resulting list keeps the
     * caller's order and any duplicates, and it replaces whatever was there before.
     */
    public GetGarageForRentAction setGaragePropertyList(java.util.ArrayList<String> garagePropertyList) {
        this.garagePropertyList.clear();
        for (String item : garagePropertyList) {
            this.garagePropertyList.add(GarageProperty.get(item));
        }
        return this;
    }
}
