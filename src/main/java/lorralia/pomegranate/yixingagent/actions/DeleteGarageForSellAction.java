/*
 * Builds a DeleteGarageForSellAction request that sends garage ids under the key GarageForSellGuid
 * and parses the reply as DeleteGarageForSellResult. The list can only be filled through add, one
 * garage at a time, and null garages are skipped.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonAction;
import lorralia.pomegranate.yixingagent.objects.GarageForSell;

public class DeleteGarageForSellAction extends YixingAgentJsonAction<DeleteGarageForSellResult> {

	@Override
	protected Class<DeleteGarageForSellResult> getResultClass() {
		return DeleteGarageForSellResult.class;
	}
	
	public DeleteGarageForSellAction(){
		setAction("DeleteGarageForSellAction");
		setResultType("DeleteGarageForSellResult");
	}
	
	@SerializedName("GarageForSellGuid")
	private ArrayList<String> estateForSellGuid=null;
    
	public DeleteGarageForSellAction add(GarageForSell garageForSell){
		if(garageForSell!=null){
			if(estateForSellGuid==null)
				estateForSellGuid=new ArrayList<String>();
			estateForSellGuid.add(garageForSell.getId());
		}
		return this;
	}
	
}
