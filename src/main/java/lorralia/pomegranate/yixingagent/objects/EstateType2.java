/*
 * Holds a second estate type record on top of the shared DbObject fields and adds a multi-level
 * flag. The flag is read from the JSON key IsMultiLevels and starts as false.
 */
package lorralia.pomegranate.yixingagent.objects;

import com.google.gson.annotations.SerializedName;

import lorralia.pomegranate.objects.DbObject;

public class EstateType2 extends DbObject {
    @SerializedName("IsMultiLevels")
    private boolean isMultiLevels = false;

    public boolean getIsMultiLevels() {
        return isMultiLevels;
    }

    public void setIsMultiLevels(boolean isMultiLevels) {
        this.isMultiLevels = isMultiLevels;
    }
}
