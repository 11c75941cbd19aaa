/*
 * Adds a garage property to Info, stored as an int. The setter keeps getValue() of its argument,
 * so null throws, and the getter maps the int back via GarageProperty.get.
 */
package lorralia.pomegranate.yixingagent.objects.common;

import com.google.gson.annotations.SerializedName;

import lorralia.pomegranate.yixingagent.objects.GarageProperty;

public abstract class Garage extends Info {
    @SerializedName("GarageProperty")
    private int garageProperty = 0;

    public GarageProperty getGarageProperty() {
        return GarageProperty.get(garageProperty);
    }

    public void setGarageProperty(GarageProperty garageProperty) {
        this.garageProperty = garageProperty.getValue();
    }
}
