/*
 * Builds a request naming the MarkSoldPlantForRentAction action and carrying one id set through
 * the chained setId, with replies mapped to MarkSoldPlantForRentResult.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonAction;

public class MarkSoldPlantForRentAction extends YixingAgentJsonAction<MarkSoldPlantForRentResult> {

	/**
	 * Serialized under the key sid; holds the string "0" until setId replaces it.
	 */
	@SerializedName("sid")
	private String id = "0";

	public MarkSoldPlantForRentAction() {
		setAction("MarkSoldPlantForRentAction");
		setResultType("MarkSoldPlantForRentResult");
	}

	@Override
	protected Class<MarkSoldPlantForRentResult> getResultClass() {
		return MarkSoldPlantForRentResult.class;
	}

	public MarkSoldPlantForRentAction setId(String id) {
		this.id = id;
		return this;
	}

}
