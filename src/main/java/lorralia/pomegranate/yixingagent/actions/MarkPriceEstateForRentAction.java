/*
 * Builds a request naming the MarkPriceEstateForRentAction action and carrying one id set through
 * the chained setId, with replies mapped to MarkPriceEstateForRentResult.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonAction;

public class MarkPriceEstateForRentAction extends YixingAgentJsonAction<MarkPriceEstateForRentResult> {

	/**
	 * Serialized under the key sid; holds the string "0" until setId replaces it.
	 */
	@SerializedName("sid")
	private String id = "0";

	public MarkPriceEstateForRentAction() {
		setAction("MarkPriceEstateForRentAction");
		setResultType("MarkPriceEstateForRentResult");
	}

	@Override
	protected Class<MarkPriceEstateForRentResult> getResultClass() {
		return MarkPriceEstateForRentResult.class;
	}

	public MarkPriceEstateForRentAction setId(String id) {
		this.id = id;
		return this;
	}

}
