/*
 * Reply to the requirement prepare request. It holds the inherited prepare-info lists plus an
 * EstateTypeList and a single Requirement object under the key Requirement.
 */
package lorralia.pomegranate.yixingagent.actions.common;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import lorralia.pomegranate.yixingagent.objects.EstateType;
import lorralia.pomegranate.yixingagent.objects.Requirement;

public class PrepareRequirementResult extends PrepareInfoResult {
    
	@SerializedName("EstateTypeList")
    private ArrayList<EstateType> estateTypeList;
   
    @SerializedName("Requirement")
    private Requirement requirement;

	public ArrayList<EstateType> getEstateTypeList() {
		return estateTypeList;
	}

	/**
	 * Null when the reply has no Requirement key.
	 */
	public Requirement getRequirement() {
		return requirement;
	}
    
}
