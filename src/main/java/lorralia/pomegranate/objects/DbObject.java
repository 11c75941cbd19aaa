package lorralia.pomegranate.objects;

import com.google.gson.annotations.SerializedName;

import java.util.UUID;

/**
 * A record with an id and a display name, filled by Gson from server lists or built from the
 * config. The id is "0" for "none", never null; a null guid also counts as no object.
 */
public class DbObject extends BaseObject {
    @SerializedName("id")
    private String id = "0";
    @SerializedName("name")
    private String name = "";
    @SerializedName("Guid")
    private UUID guid = null;
    @SerializedName("RealValue")
    private double realValue = 0;
    @SerializedName("IsDefault")
    private boolean isDefault = false;
    @SerializedName("CreatedTime")
    private String createdTime = "";
    @SerializedName("ModifiedTime")
    private String modifiedTime = "";
    /**
     * Selection state of a list row; never sent.
     */
    private transient boolean isSelected = false;

    public DbObject() {
    }

    public String getId() {
        return id == null ? "0" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public UUID getGuid() {
        return guid;
    }

    public void setGuid(UUID guid) {
        this.guid = guid;
    }

    public double getRealValue() {
        return realValue;
    }

    public void setRealValue(double realValue) {
        this.realValue = realValue;
    }

    public boolean getIsDefault() {
        return isDefault;
    }

    public boolean getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public String getModifiedTime() {
        return modifiedTime;
    }

    public void setModifiedTime(String modifiedTime) {
        this.modifiedTime = modifiedTime;
    }
}
