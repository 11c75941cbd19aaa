/*
 * Builds a request for the PrepareBuildingForSellAction action, extending the shared
 * building-preparation base with one guid field that a chained setter replaces.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import lorralia.pomegranate.business.BusinessProvider;
import lorralia.pomegranate.yixingagent.actions.common.PrepareBuildingAction;

public class PrepareBuildingForSellAction extends PrepareBuildingAction<PrepareBuildingForSellResult> {

	/**
	 * Computed from BusinessProvider.getEmptyUuid() as each instance is constructed, so an unset
	 * guid goes out as that value's string form rather than an empty string.
	 */
	@SerializedName("BuildingForSellGuid")
	private String buildingForSellGuid = BusinessProvider.getEmptyUuid().toString();

	public PrepareBuildingForSellAction() {
		setAction("PrepareBuildingForSellAction");
		setResultType("PrepareBuildingForSellResult");
	}

	@Override
	protected Class<PrepareBuildingForSellResult> getResultClass() {
		return PrepareBuildingForSellResult.class;
	}

	public PrepareBuildingForSellAction setBuildingForSellGuid(String buildingForSellGuid) {
		this.buildingForSellGuid = buildingForSellGuid;
		return this;
	}

}
