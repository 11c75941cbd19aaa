/*
 * Builds a DeletePlantForRentAction request that sends a list of plant ids under the key sid and
 * parses the reply as DeletePlantForRentResult. Ids are appended one at a time through add, or
 * setPlantForRentId replaces the whole list built so far.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonAction;
import lorralia.pomegranate.yixingagent.objects.PlantForRent;

public class DeletePlantForRentAction extends YixingAgentJsonAction<DeletePlantForRentResult> {

	@Override
	protected Class<DeletePlantForRentResult> getResultClass() {
		return DeletePlantForRentResult.class;
	}
	
	public DeletePlantForRentAction(){
		setAction("DeletePlantForRentAction");
		setResultType("DeletePlantForRentResult");
	}
	
	@SerializedName("sid")
	private ArrayList<String> plantForRentId=null;
    
	/**
	 * A null plant is skipped, and there is no duplicate check, so adding the same plant twice
	 * sends its id twice.
	 */
	public DeletePlantForRentAction add(PlantForRent plantForRent){
		if(plantForRent!=null){
			if(plantForRentId==null)
				plantForRentId=new ArrayList<String>();
			plantForRentId.add(plantForRent.getId());
		}
		return this;
	}
	public DeletePlantForRentAction setPlantForRentId(ArrayList<String> plantForRentId){
		this.plantForRentId=plantForRentId;
		return this;
	}
	
}
