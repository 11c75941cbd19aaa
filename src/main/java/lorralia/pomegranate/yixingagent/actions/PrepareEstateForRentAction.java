/*
 * Builds a request for the PrepareEstateForRentAction action carrying one guid, set through a
 * chained setter, with replies mapped to PrepareEstateForRentResult.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import lorralia.pomegranate.yixingagent.actions.common.PrepareEstateAction;

public class PrepareEstateForRentAction extends PrepareEstateAction<PrepareEstateForRentResult> {

	@SerializedName("EstateForRentGuid")
	private String estateForRentGuid = "";

	public PrepareEstateForRentAction() {
		setAction("PrepareEstateForRentAction");
		setResultType("PrepareEstateForRentResult");
	}

	@Override
	protected Class<PrepareEstateForRentResult> getResultClass() {
		return PrepareEstateForRentResult.class;
	}

	public PrepareEstateForRentAction setEstateForRentGuid(String guid) {
		// Calling toString on the argument means a null guid throws NullPointerException here
		// instead of being stored.
		estateForRentGuid = guid.toString();
		return this;
	}

}
