/*
 * Builds and sends every server request the agent screens need, so each screen works through one
 * helper bound to its BaseActivity. Each public method turns its arguments into a configured
 * action object and passes it to the shared ActionBusiness handler. Results and errors come back
 * through the caller's OnActionResultListener. getDictionary is the only method that also keeps a
 * side effect: it stores the returned option lists in a DictionarySP store before telling the
 * caller. All other methods go through the private request wrapper, which forwards the three
 * callbacks unchanged.
 */
package lorralia.pomegranate.yixingagent.business;

import java.util.ArrayList;

import lorralia.pomegranate.actions.common.JsonAction;
import lorralia.pomegranate.actions.common.JsonResult;
import lorralia.pomegranate.business.ActionBusiness;
import lorralia.pomegranate.business.OnActionResultListener;
import lorralia.pomegranate.ui.activity.BaseActivity;
import lorralia.pomegranate.yixingagent.actions.AddReplyAction;
import lorralia.pomegranate.yixingagent.actions.DeleteEstateForRentAction;
import lorralia.pomegranate.yixingagent.actions.DeleteEstateForSellAction;
import lorralia.pomegranate.yixingagent.actions.DeleteMemberAction;
import lorralia.pomegranate.yixingagent.actions.DeletePlantForRentAction;
import lorralia.pomegranate.yixingagent.actions.DeletePlantForSellAction;
import lorralia.pomegranate.yixingagent.actions.DeleteRequirementAction;
import lorralia.pomegranate.yixingagent.actions.ForwardEstateForRentAction;
import lorralia.pomegranate.yixingagent.actions.ForwardEstateForSellAction;
import lorralia.pomegranate.yixingagent.actions.ForwardPlantForRentAction;
import lorralia.pomegranate.yixingagent.actions.ForwardPlantForSellAction;
import lorralia.pomegranate.yixingagent.actions.GetBuildingForSellAction;
import lorralia.pomegranate.yixingagent.actions.GetCommunityListAction;
import lorralia.pomegranate.yixingagent.actions.GetEstateForRentAction;
import lorralia.pomegranate.yixingagent.actions.GetEstateForSellAction;
import lorralia.pomegranate.yixingagent.actions.GetLastNotifyAction;
import lorralia.pomegranate.yixingagent.actions.GetNewsAction;
import lorralia.pomegranate.yixingagent.actions.GetNoticeAction;
import lorralia.pomegranate.yixingagent.actions.GetPlantForRentAction;
import lorralia.pomegranate.yixingagent.actions.GetPlantForSellAction;
import lorralia.pomegranate.yixingagent.actions.GetReplyAction;
import lorralia.pomegranate.yixingagent.actions.GetRequirementAction;
import lorralia.pomegranate.yixingagent.actions.GetSliderAction;
import lorralia.pomegranate.yixingagent.actions.LoadBuildingForSellAction;
import lorralia.pomegranate.yixingagent.actions.LoadEstateForRentAction;
import lorralia.pomegranate.yixingagent.actions.LoadEstateForSellAction;
import lorralia.pomegranate.yixingagent.actions.LoadNewsAction;
import lorralia.pomegranate.yixingagent.actions.LoadPlantForRentAction;
import lorralia.pomegranate.yixingagent.actions.LoadPlantForSellAction;
import lorralia.pomegranate.yixingagent.actions.LoadRequirementAction;
import lorralia.pomegranate.yixingagent.actions.MarkPriceEstateForRentAction;
import lorralia.pomegranate.yixingagent.actions.MarkPriceEstateForSellAction;
import lorralia.pomegranate.yixingagent.actions.MarkPricePlantForRentAction;
import lorralia.pomegranate.yixingagent.actions.MarkPricePlantForSellAction;
import lorralia.pomegranate.yixingagent.actions.MarkSoldEstateForRentAction;
import lorralia.pomegranate.yixingagent.actions.MarkSoldEstateForSellAction;
import lorralia.pomegranate.yixingagent.actions.MarkSoldPlantForRentAction;
import lorralia.pomegranate.yixingagent.actions.MarkSoldPlantForSellAction;
import lorralia.pomegranate.yixingagent.actions.PrepareDictionaryAction;
import lorralia.pomegranate.yixingagent.actions.PrepareDictionaryResult;
import lorralia.pomegranate.yixingagent.actions.RefreshEstateForRentAction;
import lorralia.pomegranate.yixingagent.actions.RefreshEstateForSellAction;
import lorralia.pomegranate.yixingagent.actions.RefreshPlantForRentAction;
import lorralia.pomegranate.yixingagent.actions.RefreshPlantForSellAction;
import lorralia.pomegranate.yixingagent.actions.RefreshRequirementAction;
import lorralia.pomegranate.yixingagent.actions.UnMarkPriceEstateForRentAction;
import lorralia.pomegranate.yixingagent.actions.UnMarkPriceEstateForSellAction;
import lorralia.pomegranate.yixingagent.actions.UnMarkPricePlantForRentAction;
import lorralia.pomegranate.yixingagent.actions.UnMarkPricePlantForSellAction;
import lorralia.pomegranate.yixingagent.actions.UnMarkSoldEstateForRentAction;
import lorralia.pomegranate.yixingagent.actions.UnMarkSoldEstateForSellAction;
import lorralia.pomegranate.yixingagent.actions.UnMarkSoldPlantForRentAction;
import lorralia.pomegranate.yixingagent.actions.UnMarkSoldPlantForSellAction;
import lorralia.pomegranate.yixingagent.actions.UpdateMemberAreaAction;
import lorralia.pomegranate.yixingagent.actions.UpdateMemberPushAction;
import lorralia.pomegranate.yixingagent.actions.VerifyTokenAction;
import lorralia.pomegranate.yixingagent.actions.common.ForwardAction;
import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonAction;
import lorralia.pomegranate.yixingagent.common.DictionarySP;
import lorralia.pomegranate.yixingagent.view.common.v2.filter.BuildingSaleFilter;
import lorralia.pomegranate.yixingagent.view.common.v2.filter.EstateRentFilter;
import lorralia.pomegranate.yixingagent.view.common.v2.filter.EstateSaleFilter;
import lorralia.pomegranate.yixingagent.view.common.v2.filter.NewsFilter;
import lorralia.pomegranate.yixingagent.view.common.v2.filter.PlantFilter;
import lorralia.pomegranate.yixingagent.view.common.v2.filter.WantFilter;

public class RequestHelper {
	/**
	 * Passed to the handler with every request and used to open the dictionary store, so the
	 * helper is tied to this one activity.
	 */
	private BaseActivity activity;
	/**
	 * Fetched once in the constructor; every request from this helper goes through this same
	 * handler object.
	 */
	private ActionBusiness handler;
	
	public RequestHelper(BaseActivity activity) {
		this.activity = activity;
		this.handler = YixingAgentBusinessProvider.getActionBusiness();
	}
	
	/** @see lorralia.pomegranate.yixingagent.common.DictionarySP */
	public void getDictionary(OnActionResultListener onDone) {
		// Opened by name on each call; the same name must be used wherever these lists are read
		// back.
		final DictionarySP sp = DictionarySP.getInstance(activity, "DictionarySP");
		PrepareDictionaryAction action = new PrepareDictionaryAction();
		// Wraps the caller's listener so the dictionary lists are stored before the caller is told
		// about the result.
		OnActionResultListener o = new OnActionResultListener<PrepareDictionaryResult>() {
			@Override
			public void setResult(PrepareDictionaryResult result) {
				// Writes the 25 option lists from the result, each under its own key; the keys are
				// the names other code must use to read them back.
				sp.setList("Area", 					result.getAreaList());
				sp.setList("BuildingStatus", 		result.getBuildingStatusList());
				sp.setList("BuildingService", 		result.getBuildingServiceList());
				sp.setList("BuildingType", 			result.getBuildingTypeList());
				sp.setList("BuildingDecoration", 	result.getBuildingDecorationList());
				sp.setList("BuildingTese", 			result.getBuildingTeseList());
				sp.setList("RoomType", 				result.getRoomTypeList());
				sp.setList("Decoration", 			result.getDecorationList());
				sp.setList("Rights", 				result.getRightsList());
				sp.setList("Floor", 				result.getFloorList());
				sp.setList("EstateFace", 			result.getEstateFaceList());
				sp.setList("Peitao", 				result.getPeitaoList());
				sp.setList("Tese", 					result.getTeseList());
				sp.setList("PlantType", 			result.getPlantTypeList());
				sp.setList("Power", 				result.getPowerList());
				sp.setList("Restaurant", 			result.getRestaurantList());
				sp.setList("FireControl", 			result.getFireControlList());
				sp.setList("PlantDecoration",		result.getPlantDecorationList());
				sp.setList("OldType", 				result.getOldTypeList());
				sp.setList("PlantFloor", 			result.getPlantFloorList());
				sp.setList("PlantTese", 			result.getPlantTeseList());
				sp.setList("EstateType", 			result.getEstateTypeList());
				sp.setList("EstateType2", 			result.getEstateType2List());
				sp.setList("ShareInfo", 			result.getShareInfoList());
				sp.setList("Payment", 				result.getPaymentList());
				// Runs only after every list is stored, so the caller's callback can already read
				// the fresh lists from the store.
				onDone.setResult(result);
			}
			@Override
			public void onError(Exception e) {
				// On either error callback nothing is stored; the error and its code, if any, go
				// straight to the caller.
				onDone.onError(e);
			}
			@Override
			public void onError(Exception e, int code) {
				onDone.onError(e, code);
			}
		};
		// Calls the handler directly rather than through request, because this listener is typed
		// for PrepareDictionaryResult and has its own storage step.
		handler.request(activity, action, o);
	}
	
	public void updateMyPush(boolean open, OnActionResultListener listener) {
		// Maps the switch to a status code: open true sends 1, open false sends 2.
		UpdateMemberPushAction action = new UpdateMemberPushAction().setPushStatus(open ? 1 : 2);
		request(action, listener);
	}
	
	public void updateMyArea(String area, OnActionResultListener listener) {
		UpdateMemberAreaAction action = new UpdateMemberAreaAction().setArea(area);
		request(action, listener);
	}
	
	public void getAreaBySearch(String keyWord, OnActionResultListener listener) {
		// The keyword becomes the search content of a community list request.
		GetCommunityListAction action = new GetCommunityListAction().setSeachContent(keyWord);
		request(action, listener);
	}
	
	/**
	 * Shorthand for the full overload with isMy and isFirst both false.
	 */
	public void getQuickSearch(String type, String position, OnActionResultListener listener) {
		getQuickSearch(type, false, false, position, listener);
	}
	
	/**
	 * Shorthand for the full overload with isFirst false.
	 */
	public void getQuickSearch(String type, boolean isMy, String position, OnActionResultListener listener) {
		getQuickSearch(type, isMy, false, position, listener);
	}
	
	/**
	 * Picks the list action by comparing type with fixed strings and puts position into the search
	 * content. The checks are separate ifs, but no two strings overlap, so at most one action is
	 * built. A null type throws on the first equals call.
	 */
	public void getQuickSearch(String type, boolean isMy, boolean isFirst, String position, OnActionResultListener listener) {
		YixingAgentJsonAction action = null;
		// The building search has no "my" variant, so isMy and isFirst are ignored here.
		if(type.equals("building"))										action = new GetBuildingForSellAction().setSearchContent(position).setQuickSearch();
		// "low" always asks for the low listing, whatever isFirst holds.
		if(type.equals("low"))											action = new GetEstateForSellAction().setSearchContent(position).setQuickSearch().setMe(isMy).setLow(true);
		// "sale" passes isFirst through to the low flag, so isFirst true gives the same request as
		// "low".
		if(type.equals("sale"))											action = new GetEstateForSellAction().setSearchContent(position).setQuickSearch().setMe(isMy).setLow(isFirst);
		if(type.equals("rent"))											action = new GetEstateForRentAction().setSearchContent(position).setQuickSearch().setMe(isMy);
		if(type.equals("plant_sale"))									action = new GetPlantForSellAction().setSearchContent(position).setQuickSearch().setMe(isMy);
		if(type.equals("plant_rent"))									action = new GetPlantForRentAction().setSearchContent(position).setQuickSearch().setMe(isMy);
		// Both wanted-list searches use the same action; "want_sale" sends type 0 and "want_rent"
		// sends type 1.
		if(type.equals("want_sale"))									action = new GetRequirementAction().setSearchContent(position).setType(0).setQuickSearch().setMe(isMy);
		if(type.equals("want_rent"))									action = new GetRequirementAction().setSearchContent(position).setType(1).setQuickSearch().setMe(isMy);
		// News search uses neither isMy nor the quick-search setter; the rest of the string
		// becomes the category.
		if(type.startsWith("news_")) {
			try {
				// the news category follows the "news_" prefix
				type = type.substring(5);
				// A bare "news_" leaves an empty category, so no action is built and the request
				// is skipped.
				if(!type.isEmpty()) {
					action = new GetNewsAction().setCategory(type).setSearchContent(position);
				}
			} catch(NumberFormatException e) {
				e.printStackTrace();
			}
		}
		// An unknown type sends nothing and the listener is never called, so the caller gets
		// neither a result nor an error.
		if(action == null) return;
		request(action, listener);
	}
	
	/**
	 * A null filter, or one whose isFilter is false, gives an unfiltered request for the page.
	 */
	public void getBuildingList(int pageIndex, OnActionResultListener listener, BuildingSaleFilter filter) {
		GetBuildingForSellAction action = new GetBuildingForSellAction();
		if(filter != null && filter.isFilter()) {
			// Each criterion is sent only when set: lists must be non-empty, bounds above zero and
			// search text non-empty, so zero means no bound.
			if(filter.getQuyu().size() > 0) 			action.setAreaList(filter.getQuyu());
			if(filter.getPriceMin() > 0) 				action.setMinPrice(filter.getPriceMin());
			if(filter.getPriceMax() > 0) 				action.setMaxPrice(filter.getPriceMax());
			if(filter.getBuildingStatus().size() > 0) 	action.setBuildingStatusList(filter.getBuildingStatus());
			if(filter.getBuildingService().size() > 0) 	action.setBuildingServiceList(filter.getBuildingService());
			if(filter.getBuildingTese().size() > 0) 	action.setBuildingTeseList(filter.getBuildingTese());
			if(filter.getSearch().length() > 0) 		action.setSearchContent(filter.getSearch());
		}
		// The page index is set whether or not a filter was applied.
		action.setPageIndex(pageIndex);
		request(action, listener);
	}
	
	/**
	 * isFirst sets the low flag, as in the "sale" quick search.
	 */
	public void getSaleList(boolean isMy, boolean isFirst, int pageIndex, OnActionResultListener listener, EstateSaleFilter filter) {
		GetEstateForSellAction action = new GetEstateForSellAction();
		if(filter != null && filter.isFilter()) {
			if(filter.getQuyu().size() > 0) 		action.setAreaList(filter.getQuyu());
			// Unlike the building, rent and plant lists, sale prices are divided by 10000.0 before
			// sending, so a filter value of 1500000 goes out as 150.0; the area bounds are sent
			// unscaled.
			if(filter.getPriceMin() > 0) 			action.setMinPrice(filter.getPriceMin() / 10000.0);
			if(filter.getPriceMax() > 0) 			action.setMaxPrice(filter.getPriceMax() / 10000.0);
			if(filter.getRoomType().size() > 0) 	action.setRoomTypeList(filter.getRoomType());
			if(filter.getMianjiMin() > 0) 			action.setMinAreaSize(filter.getMianjiMin());
			if(filter.getMianjiMax() > 0) 			action.setMaxAreaSize(filter.getMianjiMax());
			if(filter.getDecoration().size() > 0) 	action.setDecorationList(filter.getDecoration());
			if(filter.getEstateType().size() > 0) 	action.setEstateTypeList(filter.getEstateType());
			if(filter.getEstateFace().size() > 0) 	action.setEstateFaceList(filter.getEstateFace());
			if(filter.getSearch().length() > 0) 	action.setSearchContent(filter.getSearch());
		}
		// These flags and the page are set after the filter, whether or not a filter was applied.
		action.setMe(isMy).setLow(isFirst).setPageIndex(pageIndex);
		request(action, listener);
	}
	
	/**
	 * Uses the same zero-and-empty rules as the sale list, but prices go out unscaled and there is
	 * no low flag.
	 */
	public void getRentList(boolean isMy, int pageIndex, OnActionResultListener listener, EstateRentFilter filter) {
		GetEstateForRentAction action = new GetEstateForRentAction();
		if(filter != null && filter.isFilter()) {
			if(filter.getQuyu().size() > 0) 		action.setAreaList(filter.getQuyu());
			if(filter.getPriceMin() > 0) 			action.setMinPrice(filter.getPriceMin());
			if(filter.getPriceMax() > 0) 			action.setMaxPrice(filter.getPriceMax());
			if(filter.getRoomType().size() > 0) 	action.setRoomTypeList(filter.getRoomType());
			if(filter.getMianjiMin() > 0) 			action.setMinAreaSize(filter.getMianjiMin());
			if(filter.getMianjiMax() > 0) 			action.setMaxAreaSize(filter.getMianjiMax());
			if(filter.getDecoration().size() > 0) 	action.setDecorationList(filter.getDecoration());
			if(filter.getEstateType().size() > 0) 	action.setEstateTypeList(filter.getEstateType());
			if(filter.getEstateFace().size() > 0) 	action.setEstateFaceList(filter.getEstateFace());
			// The filter's rent types are sent as the share info list and its payment types as the
			// payment list.
			if(filter.getRentType().size() > 0) 	action.setShareInfoList(filter.getRentType());
			if(filter.getPaymentType().size() > 0)	action.setPaymentList(filter.getPaymentType());
			if(filter.getSearch().length() > 0) 	action.setSearchContent(filter.getSearch());
		}
		action.setMe(isMy).setPageIndex(pageIndex);
		request(action, listener);
	}
	
	/**
	 * The plant filter's decoration and floor lists go out through the generic decoration and
	 * floor setters.
	 */
	public void getPlantSaleList(boolean isMy, int pageIndex, OnActionResultListener listener, PlantFilter filter) {
		GetPlantForSellAction action = new GetPlantForSellAction();
		if(filter != null && filter.isFilter()) {
			if(filter.getQuyu().size() > 0) 				action.setAreaList(filter.getQuyu());
			if(filter.getPriceMin() > 0) 					action.setMinPrice(filter.getPriceMin());
			if(filter.getPriceMax() > 0) 					action.setMaxPrice(filter.getPriceMax());
			if(filter.getPlantDecoration().size() > 0) 		action.setDecorationList(filter.getPlantDecoration());
			if(filter.getMianjiMin() > 0)					action.setMinAreaSize(filter.getMianjiMin());
			if(filter.getMianjiMax() > 0) 					action.setMaxAreaSize(filter.getMianjiMax());
			if(filter.getOldType().size() > 0) 				action.setOldTypeList(filter.getOldType());
			if(filter.getPlantFloor().size() > 0) 			action.setFloorList(filter.getPlantFloor());
			if(filter.getPower().size() > 0) 				action.setPowerList(filter.getPower());
			if(filter.getRestaurant().size() > 0) 			action.setRestaurantList(filter.getRestaurant());
			if(filter.getFireControl().size() > 0) 			action.setFireControlList(filter.getFireControl());
			if(filter.getSearch().length() > 0) 			action.setSearchContent(filter.getSearch());
		}
		action.setMe(isMy).setPageIndex(pageIndex);
		request(action, listener);
	}
	
	/**
	 * Same body as getPlantSaleList, using the rent action instead; a change to one usually
	 * belongs in both.
	 */
	public void getPlantRentList(boolean isMy, int pageIndex, OnActionResultListener listener, PlantFilter filter) {
		GetPlantForRentAction action = new GetPlantForRentAction();
		if(filter != null && filter.isFilter()) {
			if(filter.getQuyu().size() > 0) 				action.setAreaList(filter.getQuyu());
			if(filter.getPriceMin() > 0) 					action.setMinPrice(filter.getPriceMin());
			if(filter.getPriceMax() > 0) 					action.setMaxPrice(filter.getPriceMax());
			if(filter.getPlantDecoration().size() > 0) 		action.setDecorationList(filter.getPlantDecoration());
			if(filter.getMianjiMin() > 0)					action.setMinAreaSize(filter.getMianjiMin());
			if(filter.getMianjiMax() > 0) 					action.setMaxAreaSize(filter.getMianjiMax());
			if(filter.getOldType().size() > 0) 				action.setOldTypeList(filter.getOldType());
			if(filter.getPlantFloor().size() > 0) 			action.setFloorList(filter.getPlantFloor());
			if(filter.getPower().size() > 0) 				action.setPowerList(filter.getPower());
			if(filter.getRestaurant().size() > 0) 			action.setRestaurantList(filter.getRestaurant());
			if(filter.getFireControl().size() > 0) 			action.setFireControlList(filter.getFireControl());
			if(filter.getSearch().length() > 0) 			action.setSearchContent(filter.getSearch());
		}
		action.setMe(isMy).setPageIndex(pageIndex);
		request(action, listener);
	}
	
	/**
	 * Only area and search text are taken from the filter; its other fields are not used here.
	 */
	public void getWantList(boolean isMy, String type, int pageIndex, OnActionResultListener listener, WantFilter filter) {
		GetRequirementAction action = new GetRequirementAction();
		if(filter != null && filter.isFilter()) {
			if(filter.getQuyu().size() > 0) 		action.setAreaList(filter.getQuyu());
			if(filter.getSearch().length() > 0) 	action.setSearchContent(filter.getSearch());
		}
		// Only "want_rent" gives type 1; every other string, "want_sale" included, gives type 0. A
		// null type throws.
		action.setMe(isMy)
		.setType(type.equals("want_rent") ? 1 : 0)
		.setPageIndex(pageIndex);
		request(action, listener);
	}
	
	public void getSliderList(int pageIndex, OnActionResultListener listener) {
		GetSliderAction action = new GetSliderAction().setPageIndex(pageIndex);
		request(action, listener);
	}
	
	public void getNoticeList(int pageIndex, OnActionResultListener listener) {
		GetNoticeAction action = new GetNoticeAction().setPageIndex(pageIndex);
		request(action, listener);
	}
	
	public void getNewsList(int pageIndex, OnActionResultListener listener, NewsFilter filter) {
		GetNewsAction action = new GetNewsAction();
		if(filter != null && filter.isFilter()) {
			// The category is set whenever the filter is active, even if empty, while search text
			// is sent only when non-empty.
			action.setCategory(filter.getCategory());
			if(filter.getSearch().length() > 0) action.setSearchContent(filter.getSearch());
		}
		action.setPageIndex(pageIndex);
		request(action, listener);
	}
	
	/**
	 * This and the detail loaders below each send one id to the matching load action and return
	 * its result through the listener.
	 */
	public void getNewsDetail(String id, OnActionResultListener listener) {
		LoadNewsAction action = new LoadNewsAction().setId(id);
		request(action, listener);
	}
	
	public void getBuildingDetail(String id, OnActionResultListener listener) {
		LoadBuildingForSellAction action = new LoadBuildingForSellAction().setId(id);
		request(action, listener);
	}

	public void getSaleDetail(String id, OnActionResultListener listener) {
		LoadEstateForSellAction action = new LoadEstateForSellAction().setId(id);
		request(action, listener);
	}
	
	public void getRentDetail(String id, OnActionResultListener listener) {
		LoadEstateForRentAction action = new LoadEstateForRentAction().setId(id);
		request(action, listener);
	}
	
	public void getPlantSaleDetail(String id, OnActionResultListener listener) {
		LoadPlantForSellAction action = new LoadPlantForSellAction().setId(id);
		request(action, listener);
	}
	
	public void getPlantRentDetail(String id, OnActionResultListener listener) {
		LoadPlantForRentAction action = new LoadPlantForRentAction().setId(id);
		request(action, listener);
	}
	
	/**
	 * type picks the kind of wanted post and is passed through unchanged; getWantReplyList below
	 * uses it the same way.
	 */
	public void getWantDetail(String id, int type, OnActionResultListener listener) {
		LoadRequirementAction action = new LoadRequirementAction().setType(type).setId(id);
		request(action, listener);
	}
	
	public void getWantReplyList(String id, int type, OnActionResultListener listener) {
		GetReplyAction action = new GetReplyAction().setType(type).setId(id);
		request(action, listener);
	}
	
	public void doWantReply(String id, int type, String content, OnActionResultListener listener) {
		// The reply text is trimmed before sending, so leading and trailing spaces are dropped; a
		// null content throws.
		AddReplyAction action = new AddReplyAction().setContent(content.trim()).setType(type).setId(id);
		request(action, listener);
	}

	/**
	 * Deletes every id in the list in one request. The type strings match those used by the quick
	 * search, but "building" and "low" are not handled here.
	 */
	public void removeInfo(String type, ArrayList<String> id, OnActionResultListener listener) {
		YixingAgentJsonAction action = null;
		if(type.equals("sale"))												action = new DeleteEstateForSellAction().setEstateForSellId(id);
		if(type.equals("rent"))												action = new DeleteEstateForRentAction().setEstateForRentId(id);
		if(type.equals("plant_sale"))										action = new DeletePlantForSellAction().setPlantForSellId(id);
		if(type.equals("plant_rent"))										action = new DeletePlantForRentAction().setPlantForRentId(id);
		// Wanted posts pass their ids as a sid list, with type 0 for sale and 1 for rent.
		if(type.equals("want_sale"))										action = new DeleteRequirementAction().setType(0).setSid(id);
		if(type.equals("want_rent"))										action = new DeleteRequirementAction().setType(1).setSid(id);
		// An unknown type sends nothing and the listener is never called.
		if(action == null) return;
		request(action, listener);
	}
	
	/**
	 * Takes the same types and id list as removeInfo and sends them through the refresh actions
	 * instead.
	 */
	public void refreshInfo(String type, ArrayList<String> id, OnActionResultListener listener) {
		YixingAgentJsonAction action = null;
		if(type.equals("sale"))												action = new RefreshEstateForSellAction().setEstateForSellId(id);
		if(type.equals("rent"))												action = new RefreshEstateForRentAction().setEstateForRentId(id);
		if(type.equals("plant_sale"))										action = new RefreshPlantForSellAction().setPlantForSellId(id);
		if(type.equals("plant_rent"))										action = new RefreshPlantForRentAction().setPlantForRentId(id);
		if(type.equals("want_sale"))										action = new RefreshRequirementAction().setType(0).setSid(id);
		if(type.equals("want_rent"))										action = new RefreshRequirementAction().setType(1).setSid(id);
		// As in removeInfo, an unknown type sends nothing and the listener is never called.
		if(action == null) return;
		request(action, listener);
	}
	
	/**
	 * Picks one of 16 actions from type, mark and ok: type selects sale, rent, plant_sale or
	 * plant_rent, mark selects "sold" or "price", and ok selects mark or unmark. For example,
	 * "rent", "price" and false give the rent price unmark action.
	 */
	public void markInfo(String type, String mark, boolean ok, String id, OnActionResultListener listener) {
		YixingAgentJsonAction action = null;
		if(type.equals("sale") && mark.equals("sold")) {
			if(ok) action = new MarkSoldEstateForSellAction().setId(id);
			else action = new UnMarkSoldEstateForSellAction().setId(id);
		}
		if(type.equals("sale") && mark.equals("price")) {
			if(ok) action = new MarkPriceEstateForSellAction().setId(id);
			else action = new UnMarkPriceEstateForSellAction().setId(id);
		}
		if(type.equals("rent") && mark.equals("sold")) {
			if(ok) action = new MarkSoldEstateForRentAction().setId(id);
			else action = new UnMarkSoldEstateForRentAction().setId(id);
		}
		if(type.equals("rent") && mark.equals("price")) {
			if(ok) action = new MarkPriceEstateForRentAction().setId(id);
			else action = new UnMarkPriceEstateForRentAction().setId(id);
		}
		if(type.equals("plant_sale") && mark.equals("sold")) {
			if(ok) action = new MarkSoldPlantForSellAction().setId(id);
			else action = new UnMarkSoldPlantForSellAction().setId(id);
		}
		if(type.equals("plant_sale") && mark.equals("price")) {
			if(ok) action = new MarkPricePlantForSellAction().setId(id);
			else action = new UnMarkPricePlantForSellAction().setId(id);
		}
		if(type.equals("plant_rent") && mark.equals("sold")) {
			if(ok) action = new MarkSoldPlantForRentAction().setId(id);
			else action = new UnMarkSoldPlantForRentAction().setId(id);
		}
		if(type.equals("plant_rent") && mark.equals("price")) {
			if(ok) action = new MarkPricePlantForRentAction().setId(id);
			else action = new UnMarkPricePlantForRentAction().setId(id);
		}
		// Wanted types or any other mark string leave no action, so nothing is sent and the
		// listener is never called.
		if(action == null) return;
		request(action, listener);
	}
	
	/**
	 * Only the four listing types can be forwarded; their actions share the ForwardAction type.
	 */
	public void forwardInfo(String type, String id, OnActionResultListener listener) {
		ForwardAction action = null;
		if(type.equals("sale"))												action = new ForwardEstateForSellAction().setId(id);
		if(type.equals("rent"))												action = new ForwardEstateForRentAction().setId(id);
		if(type.equals("plant_sale"))										action = new ForwardPlantForSellAction().setId(id);
		if(type.equals("plant_rent"))										action = new ForwardPlantForRentAction().setId(id);
		// Any other type sends nothing and the listener is never called.
		if(action == null) return;
		request(action, listener);
	}
	
	
	
	/**
	 * This request and the two below take no arguments beyond the listener.
	 */
	public void deleteAccount(OnActionResultListener listener) {
		DeleteMemberAction action = new DeleteMemberAction();
		request(action, listener);
	}
	
	public void verifyToken(OnActionResultListener listener) {
		VerifyTokenAction action = new VerifyTokenAction();
		request(action, listener);
	}
	
	public void unRead(OnActionResultListener listener) {
		// unRead sends the last-notify action; its result goes to the listener like any other.
		GetLastNotifyAction action = new GetLastNotifyAction();
		request(action, listener);
	}
	
	/**
	 * The shared path for every public method except getDictionary.
	 */
	private void request(JsonAction action, final OnActionResultListener onDone) {
		// Turns the caller's untyped listener into the JsonResult listener the handler takes; each
		// callback is forwarded unchanged, with no processing or storage.
		OnActionResultListener<JsonResult> o = new OnActionResultListener<JsonResult>() {
			@Override
			public void setResult(JsonResult result) {
				onDone.setResult(result);
			}
			@Override
			public void onError(Exception e) {
				onDone.onError(e);
			}
			@Override
			public void onError(Exception e, int code) {
				onDone.onError(e, code);
			}
		};
		// The activity goes with every call, so results come back to the screen that made this
		// helper.
		handler.request(activity, action, o);
	}
	
}
