/*
 * Describes one slider item read from lower-case JSON keys, with getters and no setters. getThumb
 * turns the stored relative path into a full image address using ActionConfig's base URL.
 */
package lorralia.pomegranate.yixingagent.objects;

import com.google.gson.annotations.SerializedName;

import lorralia.pomegranate.actions.common.ActionConfig;
import lorralia.pomegranate.objects.DbObject;

public class Slider extends DbObject {
    @SerializedName("itemid")
    private String itemid = "";
    @SerializedName("thumb")
    private String thumb = "";
    @SerializedName("title")
    private String title = "";
    @SerializedName("module")
    private String module = "";
    @SerializedName("page")
    private String page = "";
    @SerializedName("type")
    private String type = "";

    public String getItemid() {
        return itemid;
    }

    public String getTitle() {
        return title;
    }

    /**
     * An empty thumb stays empty instead of becoming the bare base URL. Otherwise "a.jpg" becomes
     * the base URL followed directly by "a.jpg", with no separator added here.
     */
    public String getThumb() {
        return thumb.isEmpty() ? "" : ActionConfig.getImgBaseUrl() + thumb;
    }

    public String getModule() {
        return module;
    }

    public String getPage() {
        return page;
    }

    public String getType() {
        return type;
    }
}
