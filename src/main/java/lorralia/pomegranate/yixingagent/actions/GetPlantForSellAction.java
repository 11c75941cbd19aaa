/*
 * Builds a paged, filtered search request whose reply class is GetPlantForSellResult. Its fields
 * carry Gson key names through @SerializedName. It matches the rent search except that it sends a
 * WEStatusList filter where the rent request has PaymentList. Each setter returns this for
 * chaining. setNextPage and setSearchContent drive pageIndex, most list setters copy into lists
 * the action owns, and setMe pulls the agent's telephone from stored settings.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonAction;
import lorralia.pomegranate.yixingagent.common.YixingAgentSP;
import lorralia.pomegranate.yixingagent.objects.PlantProperty;
import lorralia.pomegranate.yixingagent.objects.WEStatus;
import lorralia.pomegranate.yixingagent.view.startup.common.AgentInfo;
import lorralia.pomegranate.yixingagent.view.v2.HomeActivity;

public class GetPlantForSellAction extends YixingAgentJsonAction<GetPlantForSellResult> {
	/**
	 * Sent as the string "1" or "0". Only setMe changes it, and Mobile is filled in only when it
	 * becomes "1".
	 */
	@SerializedName("Me")
	protected String me = "0";
	@SerializedName("Mobile")
	private String mobile = "";
	/**
	 * Starts at 0, with 50 items per page. For example, setPageIndex(1) followed by two
	 * setNextPage calls asks for page index 3.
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
	 * The price and area bounds start at 0, and their setters store values as given. None of these
	 * setters resets pageIndex.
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
	/**
	 * Both of these filters are sent as Integers, which PlantProperty.get and WEStatus.get produce
	 * from the names their setters receive.
	 */
	@SerializedName("PlantPropertyList")
	private ArrayList<Integer> plantPropertyList = new ArrayList<>();
	@SerializedName("WEStatusList")
	private ArrayList<Integer> weStatusList = new ArrayList<>();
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

	public GetPlantForSellAction() {
		setAction("GetPlantForSellAction");
		setResultType("GetPlantForSellResult");
	}

	@Override
	protected Class<GetPlantForSellResult> getResultClass() {
		return GetPlantForSellResult.class;
	}

	public GetPlantForSellAction setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
		return this;
	}
	
	/**
	 * Adds one to the current index with no upper limit. From a fresh action, two calls give
	 * pageIndex 2.
	 */
	public GetPlantForSellAction setNextPage() {
		this.pageIndex = this.pageIndex + 1;
		return this;
	}
	
	public int getPageSize() {
		return pageSize;
	}
	
	public GetPlantForSellAction setPageSize(int pageSize) {
		this.pageSize = pageSize;
		return this;
	}

	/**
	 * Resets pageIndex to 0 so a new search begins at its first page. The other filter setters
	 * leave the page alone, so after changing them, call setPageIndex(0) to avoid asking for a
	 * later page of the new results.
	 */
	public GetPlantForSellAction setSearchContent(String searchContent) {
		this.searchContent = searchContent;
		this.pageIndex = 0;
		return this;
	}
	
	public GetPlantForSellAction setMaxPrice(double maxPrice) {
		this.maxPrice = maxPrice;
		return this;
	}
	
	public GetPlantForSellAction setMinPrice(double minPrice) {
		this.minPrice = minPrice;
		return this;
	}

	public GetPlantForSellAction setMaxAreaSize(double maxAreaSize) {
		this.maxAreaSize = maxAreaSize;
		return this;
	}
	
	public GetPlantForSellAction setMinAreaSize(double minAreaSize) {
		this.minAreaSize = minAreaSize;
		return this;
	}
	
	/**
	 * This setter and the other list setters, except setAreaList, clear the action's own list and
	 * then copy in each element, so later edits to the argument don't reach the request. A null
	 * argument throws NullPointerException after the old entries have already been cleared.
	 */
	public GetPlantForSellAction setEstateFaceList(ArrayList<String> estateFaceList) {
		this.estateFaceList.clear();
		for (String estateFace : estateFaceList) {
			this.estateFaceList.add(estateFace);
		}
		return this;
	}
	
	public GetPlantForSellAction setDecorationList(ArrayList<String> decorationList) {
		this.decorationList.clear();
		for (String decoration : decorationList) {
			this.decorationList.add(decoration);
		}
		return this;
	}

	public GetPlantForSellAction setPlantPropertyList(ArrayList<String> plantPropertyList) {
		this.plantPropertyList.clear();
		for (String plantProperty : plantPropertyList) {
			this.plantPropertyList.add(PlantProperty.get(plantProperty));
		}
		return this;
	}

	/**
	 * Turns each name into an Integer with WEStatus.get and keeps the input's order.
	 */
	public GetPlantForSellAction setWEStatusList(ArrayList<String> weStatusList) {
		this.weStatusList.clear();
		for (String weStatus : weStatusList) {
			this.weStatusList.add(WEStatus.get(weStatus));
		}
		return this;
	}
	
	public GetPlantForSellAction setFloorList(ArrayList<String> floorList) {
		this.floorList.clear();
		for (String floor : floorList) {
			this.floorList.add(floor);
		}
		return this;
	}
	
	public GetPlantForSellAction setOldTypeList(ArrayList<String> oldTypeList) {
		this.oldTypeList.clear();
		for (String oldType : oldTypeList) {
			this.oldTypeList.add(oldType);
		}
		return this;
	}

	public GetPlantForSellAction setPowerList(ArrayList<String> powerList) {
		this.powerList.clear();
		for (String power : powerList) {
			this.powerList.add(power);
		}
		return this;
	}
	
	public GetPlantForSellAction setRestaurantList(ArrayList<String> restaurantList) {
		this.restaurantList.clear();
		for (String restaurant : restaurantList) {
			this.restaurantList.add(restaurant);
		}
		return this;
	}

	public GetPlantForSellAction setFireControlList(ArrayList<String> fireControlList) {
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
	public GetPlantForSellAction setMe(boolean me) {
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
	public GetPlantForSellAction setAreaList(ArrayList<String> areaList) {
		this.areaList = areaList;
		return this;
	}

	/**
	 * Sets QuickSearch to 1. No method here sets it back to 0.
	 */
	public GetPlantForSellAction setQuickSearch() {
		this.quickSearch = 1;
		return this;
	}
}
