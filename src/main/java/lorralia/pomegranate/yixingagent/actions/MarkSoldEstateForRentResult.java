/*
 * Holds the integer read from the Total key of the reply, starting at 0 until parsing fills it.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonResult;

public class MarkSoldEstateForRentResult extends YixingAgentJsonResult {

	@SerializedName("Total")
	private int total = 0;

	public int getTotal() {
		return total;
	}

}
