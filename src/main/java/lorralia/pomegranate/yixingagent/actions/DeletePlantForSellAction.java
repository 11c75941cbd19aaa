/*
 * Builds a DeletePlantForSellAction request that sends a list of plant ids under the key sid and
 * parses the reply as DeletePlantForSellResult. Ids are appended one at a time through add, or
 * setPlantForSellId replaces the whole list built so far.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonAction;
import lorralia.pomegranate.yixingagent.objects.PlantForSell;

public class DeletePlantForSellAction extends YixingAgentJsonAction<DeletePlantForSellResult> {

	@Override
	protected Class<DeletePlantForSellResult> getResultClass() {
		return DeletePlantForSellResult.class;
	}
	
	public DeletePlantForSellAction(){
		setAction("DeletePlantForSellAction");
		setResultType("DeletePlantForSellResult");
	}
	
	@SerializedName("sid")
	private ArrayList<String> plantForSellId=null;
    
	/**
	 * A null plant is skipped, and there is no duplicate check, so adding the same plant twice
	 * sends its id twice.
	 */
	public DeletePlantForSellAction add(PlantForSell plantForSell){
		if(plantForSell!=null){
			if(plantForSellId==null)
				plantForSellId=new ArrayList<String>();
			plantForSellId.add(plantForSell.getId());
		}
		return this;
	}
	public DeletePlantForSellAction setPlantForSellId(ArrayList<String> plantForSellId){
		this.plantForSellId=plantForSellId;
		return this;
	}
	
}
