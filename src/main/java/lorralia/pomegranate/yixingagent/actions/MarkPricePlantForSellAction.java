/*
 * Builds a request naming the MarkPricePlantForSellAction action and carrying one id set through
 * the chained setId, with replies mapped to MarkPricePlantForSellResult.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonAction;

public class MarkPricePlantForSellAction extends YixingAgentJsonAction<MarkPricePlantForSellResult> {

	/**
	 * Serialized under the key sid; holds the string "0" until setId replaces it.
	 */
	@SerializedName("sid")
	private String id = "0";

	public MarkPricePlantForSellAction() {
		setAction("MarkPricePlantForSellAction");
		setResultType("MarkPricePlantForSellResult");
	}

	@Override
	protected Class<MarkPricePlantForSellResult> getResultClass() {
		return MarkPricePlantForSellResult.class;
	}

	public MarkPricePlantForSellAction setId(String id) {
		this.id = id;
		return this;
	}

}
