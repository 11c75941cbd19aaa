/*
 * Builds a request naming the MarkSoldEstateForRentAction action and carrying one id set through
 * the chained setId, with replies mapped to MarkSoldEstateForRentResult.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonAction;

public class MarkSoldEstateForRentAction extends YixingAgentJsonAction<MarkSoldEstateForRentResult> {

	/**
	 * Serialized under the key sid; holds the string "0" until setId replaces it.
	 */
	@SerializedName("sid")
	private String id = "0";

	public MarkSoldEstateForRentAction() {
		setAction("MarkSoldEstateForRentAction");
		setResultType("MarkSoldEstateForRentResult");
	}

	@Override
	protected Class<MarkSoldEstateForRentResult> getResultClass() {
		return MarkSoldEstateForRentResult.class;
	}

	public MarkSoldEstateForRentAction setId(String id) {
		this.id = id;
		return this;
	}

}
