package lorralia.pomegranate.yixingagent.objects;

import com.google.gson.annotations.SerializedName;

import lorralia.pomegranate.objects.DbObject;

/**
 * A news article. The thumb is an absolute URL, loaded as it is.
 */
public class News extends DbObject {
    @SerializedName("itemid")
    private String itemid = "";
    @SerializedName("title")
    private String title = "";
    @SerializedName("catid")
    private String categoryId = "";
    @SerializedName("catname")
    private String categoryName = "";
    @SerializedName("addtime")
    private String addTime = "";
    @SerializedName("thumb")
    private String thumb = "";
    @SerializedName("content")
    private String content = "";

    /**
     * Uses itemid as the id when the DbObject id is "0", as Info does.
     */
    @Override
    public String getId() {
        return super.getId().equals("0") ? itemid : super.getId();
    }

    public String getItemid() {
        return itemid;
    }

    public String getTitle() {
        return title;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getAddTime() {
        return addTime;
    }

    public String getThumb() {
        return thumb;
    }

    public String getContent() {
        return content;
    }
}
