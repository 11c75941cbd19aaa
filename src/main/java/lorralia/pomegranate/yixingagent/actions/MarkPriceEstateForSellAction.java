/*
 * Builds a request naming the MarkPriceEstateForSellAction action and carrying one id set through
 * the chained setId, with replies mapped to MarkPriceEstateForSellResult.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonAction;

public class MarkPriceEstateForSellAction extends YixingAgentJsonAction<MarkPriceEstateForSellResult> {

	/**
	 * Serialized under the key sid; holds the string "0" until setId replaces it.
	 */
	@SerializedName("sid")
	private String id = "0";

	public MarkPriceEstateForSellAction() {
		setAction("MarkPriceEstateForSellAction");
		setResultType("MarkPriceEstateForSellResult");
	}

	@Override
	protected Class<MarkPriceEstateForSellResult> getResultClass() {
		return MarkPriceEstateForSellResult.class;
	}

	public MarkPriceEstateForSellAction setId(String id) {
		this.id = id;
		return this;
	}

}
