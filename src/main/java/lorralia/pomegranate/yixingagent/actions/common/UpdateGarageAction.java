/*
 * Garage save request that adds one integer GarageProperty, default 0, to the fields of
 * UpdateInfoAction.
 */
package lorralia.pomegranate.yixingagent.actions.common;

import com.google.gson.annotations.SerializedName;

import lorralia.pomegranate.yixingagent.objects.GarageProperty;

public abstract class UpdateGarageAction<T extends UpdateGarageResult> extends UpdateInfoAction<T> {

    @SerializedName("GarageProperty")
    private int garageProperty = 0;

	/**
	 * Stores the argument's getValue(). A null argument throws NullPointerException.
	 */
	public UpdateGarageAction setGarageProperty(GarageProperty garageProperty) {
		this.garageProperty = garageProperty.getValue();
		return this;
	}
    
}
