/*
 * Builds a DeleteEstateForSellAction request that sends a list of estate ids under the key sid and
 * parses the reply as DeleteEstateForSellResult. Ids are appended one at a time through add, or
 * setEstateForSellId replaces the whole list built so far.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonAction;
import lorralia.pomegranate.yixingagent.objects.EstateForSell;

public class DeleteEstateForSellAction extends YixingAgentJsonAction<DeleteEstateForSellResult> {

	@Override
	protected Class<DeleteEstateForSellResult> getResultClass() {
		return DeleteEstateForSellResult.class;
	}
	
	public DeleteEstateForSellAction(){
		setAction("DeleteEstateForSellAction");
		setResultType("DeleteEstateForSellResult");
	}
	
	@SerializedName("sid")
	private ArrayList<String> estateForSellId=null;
    
	/**
	 * A null estate is skipped, and there is no duplicate check, so adding the same estate twice
	 * sends its id twice.
	 */
	public DeleteEstateForSellAction add(EstateForSell estateForSell){
		if(estateForSell!=null){
			if(estateForSellId==null)
				estateForSellId=new ArrayList<String>();
			estateForSellId.add(estateForSell.getId());
		}
		return this;
	}
	public DeleteEstateForSellAction setEstateForSellId(ArrayList<String> estateForSellId){
		this.estateForSellId=estateForSellId;
		return this;
	}
	
}
