/*
 * Reads two flags, HasGarage and HasParkingPlace, from JSON on top of the DbObject fields. Both
 * start false and have getters only.
 */
package lorralia.pomegranate.yixingagent.objects;

import com.google.gson.annotations.SerializedName;

import lorralia.pomegranate.objects.DbObject;

public class GarageType extends DbObject {
    @SerializedName("HasGarage")
    private boolean hasGarage = false;

    public boolean isHasGarage() {
        return hasGarage;
    }

    @SerializedName("HasParkingPlace")
    private boolean hasParkingPlace = false;

    public boolean isHasParkingPlace() {
        return hasParkingPlace;
    }
}
