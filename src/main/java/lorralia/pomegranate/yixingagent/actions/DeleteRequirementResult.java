/*
 * Reply to DeleteRequirementAction, which Gson reads from the keys Total and TotalDeleted; each
 * count stays 0 when its key is absent.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonResult;

public class DeleteRequirementResult extends YixingAgentJsonResult {

	@SerializedName("Total")
	private int total=0;
	
	@SerializedName("TotalDeleted")
	private int totalDeleted=0;
	
	public int getTotal(){
		return total;
	}
	
	public int getTotalDeleted(){
		return totalDeleted;
	}
	
}
