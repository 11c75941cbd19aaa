/*
 * Builds a request naming the MarkSoldPlantForSellAction action and carrying one id set through
 * the chained setId, with replies mapped to MarkSoldPlantForSellResult.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonAction;

public class MarkSoldPlantForSellAction extends YixingAgentJsonAction<MarkSoldPlantForSellResult> {

	/**
	 * Serialized under the key sid; holds the string "0" until setId replaces it.
	 */
	@SerializedName("sid")
	private String id = "0";

	public MarkSoldPlantForSellAction() {
		setAction("MarkSoldPlantForSellAction");
		setResultType("MarkSoldPlantForSellResult");
	}

	@Override
	protected Class<MarkSoldPlantForSellResult> getResultClass() {
		return MarkSoldPlantForSellResult.class;
	}

	public MarkSoldPlantForSellAction setId(String id) {
		this.id = id;
		return this;
	}

}
