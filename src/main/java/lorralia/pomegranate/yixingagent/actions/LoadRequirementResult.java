/*
 * Holds a parsed reply carrying one Requirement and a boolean flag, each read from the JSON key
 * named in its annotation and exposed only through getters.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonResult;
import lorralia.pomegranate.yixingagent.objects.Requirement;

public class LoadRequirementResult extends YixingAgentJsonResult {

	@SerializedName("Requirement")
	private Requirement requirement = null;

	@SerializedName("SelfRequirement")
	private boolean selfRequirement = true;

	public Requirement getRequirement() {
		return requirement;
	}

	public boolean isSelfRequirement() {
		return selfRequirement;
	}

}
