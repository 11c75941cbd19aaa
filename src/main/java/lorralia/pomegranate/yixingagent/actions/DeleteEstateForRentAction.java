/*
 * Builds a DeleteEstateForRentAction request that sends a list of estate ids under the key sid and
 * parses the reply as DeleteEstateForRentResult. Ids are appended one at a time through add, or
 * setEstateForRentId replaces the whole list built so far.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonAction;
import lorralia.pomegranate.yixingagent.objects.EstateForRent;

public class DeleteEstateForRentAction extends YixingAgentJsonAction<DeleteEstateForRentResult> {

	@Override
	protected Class<DeleteEstateForRentResult> getResultClass() {
		return DeleteEstateForRentResult.class;
	}
	
	public DeleteEstateForRentAction(){
		setAction("DeleteEstateForRentAction");
		setResultType("DeleteEstateForRentResult");
	}
	
	@SerializedName("sid")
	private ArrayList<String> estateForRentId=null;
    
	/**
	 * A null estate is skipped, and there is no duplicate check, so adding the same estate twice
	 * sends its id twice.
	 */
	public DeleteEstateForRentAction add(EstateForRent estateForRent){
		if(estateForRent!=null){
			if(estateForRentId==null)
				estateForRentId=new ArrayList<String>();
			estateForRentId.add(estateForRent.getId());
		}
		return this;
	}
	public DeleteEstateForRentAction setEstateForRentId(ArrayList<String> estateForRentId){
		this.estateForRentId=estateForRentId;
		return this;
	}
	
}
