/*
 * Forward reply holding one integer read from the JSON key Total, which starts at 0.
 */
package lorralia.pomegranate.yixingagent.actions.common;

import com.google.gson.annotations.SerializedName;

public class ForwardResult extends YixingAgentJsonResult {
   
	@SerializedName("Total")
	private int total = 0;

	public int getTotal() {
		return total;
	}
	
}
