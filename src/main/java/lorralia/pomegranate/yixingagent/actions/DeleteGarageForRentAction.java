/*
 * Builds a DeleteGarageForRentAction request that sends garage ids under the key GarageForRentGuid
 * and parses the reply as DeleteGarageForRentResult. The list can only be filled through add, one
 * garage at a time, and null garages are skipped.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonAction;
import lorralia.pomegranate.yixingagent.objects.GarageForRent;

public class DeleteGarageForRentAction extends YixingAgentJsonAction<DeleteGarageForRentResult> {

	@Override
	protected Class<DeleteGarageForRentResult> getResultClass() {
		return DeleteGarageForRentResult.class;
	}
	
	public DeleteGarageForRentAction(){
		setAction("DeleteGarageForRentAction");
		setResultType("DeleteGarageForRentResult");
	}
	
	@SerializedName("GarageForRentGuid")
	private ArrayList<String> estateForRentGuid=null;
    
	public DeleteGarageForRentAction add(GarageForRent garageForRent){
		if(garageForRent!=null){
			if(estateForRentGuid==null)
				estateForRentGuid=new ArrayList<String>();
			estateForRentGuid.add(garageForRent.getId());
		}
		return this;
	}
	
}
