/*
 * Builds a request naming the MarkSoldEstateForSellAction action and carrying one id set through
 * the chained setId, with replies mapped to MarkSoldEstateForSellResult.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonAction;

public class MarkSoldEstateForSellAction extends YixingAgentJsonAction<MarkSoldEstateForSellResult> {

	/**
	 * Serialized under the key sid; holds the string "0" until setId replaces it.
	 */
	@SerializedName("sid")
	private String id = "0";

	public MarkSoldEstateForSellAction() {
		setAction("MarkSoldEstateForSellAction");
		setResultType("MarkSoldEstateForSellResult");
	}

	@Override
	protected Class<MarkSoldEstateForSellResult> getResultClass() {
		return MarkSoldEstateForSellResult.class;
	}

	public MarkSoldEstateForSellAction setId(String id) {
		this.id = id;
		return this;
	}

}
