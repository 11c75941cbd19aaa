/*
 * Builds a paged, filtered search request whose reply class is GetPlantForRentResult. Its fields
 * carry Gson key names through @SerializedName. Each setter returns this, so callers can chain
 * them. Paging is driven by pageIndex: setNextPage moves one page on, and setSearchContent starts
 * again at page 0. Most list setters clear a list the action owns and copy into it, but
 * setAreaList keeps the caller's list, and setMe reads the agent's telephone from stored settings.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonAction;
import lorralia.pomegranate.yixingagent.common.YixingAgentSP;
import lorralia.pomegranate.yixingagent.objects.PlantProperty;
import lorralia.pomegranate.yixingagent.view.startup.common.AgentInfo;
import lorralia.pomegranate.yixingagent.view.v2.HomeActivity;

public class GetPlantForRentAction extends YixingAgentJsonAction<GetPlantForRentResult> {
	/**
	 * Sent as the string "1" or "0", not as a boolean. Only setMe changes it, and Mobile is filled
	 * in only when it becomes "1".
	 */
	@SerializedName("Me")
	protected String me = "0";
	@SerializedName("Mobile")
	private String mobile = "";
	/**
	 * Starts at 0, with 50 items per page. For example, setPageIndex(2) followed by one
	 * setNextPage asks for page index 3.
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
	 * The price and area bounds start at 0, and their setters store values exactly as given. None
	 * of these setters moves pageIndex back to 0.
	 */
	@SerializedName("MaxPrice")
	private double maxPrice = 0;
	@SerializedName("MinPrice")
	private double minPrice = 0;
	@SerializedName("MaxAreaSize")
	private double maxAreaSize = 0;
	@SerializedName("MinAreaSize")
	private double minAreaSize = 0;
	@SerializedName("EstateFaceList")
	private ArrayList<String> estateFaceList = new ArrayList<>();
	@SerializedName("DecorationList")
	private ArrayList<String> decorationList = new ArrayList<>();
	@SerializedName("PaymentList")
	private ArrayList<String> paymentList = new ArrayList<>();
	/**
	 * Unlike the string filters, property filters are sent as Integers, which PlantProperty.get
	 * produces from the names passed to setPlantPropertyList.
	 */
	@SerializedName("PlantPropertyList")
	private ArrayList<Integer> plantPropertyList = new ArrayList<>();
	@SerializedName("FloorList")
	private ArrayList<String> floorList = new ArrayList<>();
	@SerializedName("OldTypeList")
	private ArrayList<String> oldTypeList = new ArrayList<>();
	@SerializedName("PowerList")
	private ArrayList<String> powerList = new ArrayList<>();
	@SerializedName("RestaurantList")
	private ArrayList<String> restaurantList = new ArrayList<>();
	@SerializedName("FireControlList")
	private ArrayList<String> fireControlList = new ArrayList<>();
	@SerializedName("AreaList")
	private ArrayList<String> areaList = new ArrayList<>();

	public GetPlantForRentAction() {
		setAction("GetPlantForRentAction");
		setResultType("GetPlantForRentResult");
	}

	@Override
	protected Class<GetPlantForRentResult> getResultClass() {
		return GetPlantForRentResult.class;
	}

	public GetPlantForRentAction setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
		return this;
	}
	
	/**
	 * Adds one to the current index with no upper limit, so the caller decides when to stop. From
	 * a fresh action, two calls give pageIndex 2.
	 */
	public GetPlantForRentAction setNextPage() {
		this.pageIndex = this.pageIndex + 1;
		return this;
	}
	
	public int getPageSize() {
		return pageSize;
	}
	
	public GetPlantForRentAction setPageSize(int pageSize) {
		this.pageSize = pageSize;
		return this;
	}

	/**
	 * Resets pageIndex to 0 so a new search begins at its first page. The other filter setters
	 * leave the page alone, so after changing them, call setPageIndex(0) to avoid asking for a
	 * later page of the new results.
	 */
	public GetPlantForRentAction setSearchContent(String searchContent) {
		this.searchContent = searchContent;
		this.pageIndex = 0;
		return this;
	}
	
	public GetPlantForRentAction setMaxPrice(double maxPrice) {
		this.maxPrice = maxPrice;
		return this;
	}
	
	public GetPlantForRentAction setMinPrice(double minPrice) {
		this.minPrice = minPrice;
		return this;
	}

	public GetPlantForRentAction setMaxAreaSize(double maxAreaSize) {
		this.maxAreaSize = maxAreaSize;
		return this;
	}
	
	public GetPlantForRentAction setMinAreaSize(double minAreaSize) {
		this.minAreaSize = minAreaSize;
		return this;
	}
	
	/**
	 * This setter and the other list setters, except setAreaList, clear the action's own list and
	 * then copy in each element. Later edits to the argument therefore don't reach the request. A
	 * null argument throws NullPointerException after the old entries have already been cleared.
	 */
	public GetPlantForRentAction setEstateFaceList(ArrayList<String> estateFaceList) {
		this.estateFaceList.clear();
		for (String estateFace : estateFaceList) {
			this.estateFaceList.add(estateFace);
		}
		return this;
	}
	
	public GetPlantForRentAction setPaymentList(ArrayList<String> paymentList) {
		this.paymentList.clear();
		for (String payment : paymentList) {
			this.paymentList.add(payment);
		}
		return this;
	}
	
	public GetPlantForRentAction setDecorationList(ArrayList<String> decorationList) {
		this.decorationList.clear();
		for (String decoration : decorationList) {
			this.decorationList.add(decoration);
		}
		return this;
	}
	
	/**
	 * Turns each name into an Integer with PlantProperty.get and stores the results in the input's
	 * order.
	 */
	public GetPlantForRentAction setPlantPropertyList(ArrayList<String> plantPropertyList) {
		this.plantPropertyList.clear();
		for (String plantProperty : plantPropertyList) {
			this.plantPropertyList.add(PlantProperty.get(plantProperty));
		}
		return this;
	}
	
	public GetPlantForRentAction setFloorList(ArrayList<String> floorList) {
		this.floorList.clear();
		for (String floor : floorList) {
			this.floorList.add(floor);
		}
		return this;
	}
	
	public GetPlantForRentAction setOldTypeList(ArrayList<String> oldTypeList) {
		this.oldTypeList.clear();
		for (String oldType : oldTypeList) {
			this.oldTypeList.add(oldType);
		}
		return this;
	}
	
	public GetPlantForRentAction setPowerList(ArrayList<String> powerList) {
		this.powerList.clear();
		for (String power : powerList) {
			this.powerList.add(power);
		}
		return this;
	}
	
	public GetPlantForRentAction setRestaurantList(ArrayList<String> restaurantList) {
		this.restaurantList.clear();
		for (String restaurant : restaurantList) {
			this.restaurantList.add(restaurant);
		}
		return this;
	}
	
	public GetPlantForRentAction setFireControlList(ArrayList<String> fireControlList) {
		this.fireControlList.clear();
		for (String fireControl : fireControlList) {
			this.fireControlList.add(fireControl);
		}
		return this;
	}
	
	/**
	 * Passing true sets Me to "1" and copies the telephone from the AgentInfo that YixingAgentSP
	 * holds for HomeActivity's instance; if none is stored, Mobile stays unchanged. Passing false
	 * sets Me to "0" but keeps any Mobile set earlier.
	 */
	public GetPlantForRentAction setMe(boolean me) {
		this.me = me ? "1" : "0";
		if (this.me.equals("1")) {
			AgentInfo agentInfo = YixingAgentSP.getInstance(HomeActivity.getInstance()).getAgentInfo();
			if (agentInfo != null) {
				this.mobile = agentInfo.getTelephone();
			}
		}
		return this;
	}

	/**
	 * Stores the argument itself rather than a copy, so later changes to the caller's list show up
	 * in this request. Passing null replaces the list with null.
	 */
	public GetPlantForRentAction setAreaList(ArrayList<String> areaList) {
		this.areaList = areaList;
		return this;
	}

	/**
	 * Sets QuickSearch to 1. No method in this class sets it back to 0, so a normal search needs a
	 * fresh action.
	 */
	public GetPlantForRentAction setQuickSearch() {
		this.quickSearch = 1;
		return this;
	}
}
