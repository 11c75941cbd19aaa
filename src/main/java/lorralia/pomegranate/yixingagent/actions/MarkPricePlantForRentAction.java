/*
 * Builds a request naming the MarkPricePlantForRentAction action and carrying one id set through
 * the chained setId, with replies mapped to MarkPricePlantForRentResult.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonAction;

public class MarkPricePlantForRentAction extends YixingAgentJsonAction<MarkPricePlantForRentResult> {

	/**
	 * Serialized under the key sid; holds the string "0" until setId replaces it.
	 */
	@SerializedName("sid")
	private String id = "0";

	public MarkPricePlantForRentAction() {
		setAction("MarkPricePlantForRentAction");
		setResultType("MarkPricePlantForRentResult");
	}

	@Override
	protected Class<MarkPricePlantForRentResult> getResultClass() {
		return MarkPricePlantForRentResult.class;
	}

	public MarkPricePlantForRentAction setId(String id) {
		this.id = id;
		return this;
	}

}
