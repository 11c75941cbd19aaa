/*
 * Every form field here is a plain String that starts as an empty string, paired with a getter and
 * a setter, and the class holds no logic of its own. Nothing checks, trims or parses the values;
 * the price, for instance, stays whatever text the form gave.
 */
package lorralia.pomegranate.yixingagent.view.common.v2.form;

/**
 * Form fields shared by the listing forms, sent back to the list as the "affect" JSON.
 * Code fields such as areaId hold picker positions until save() maps them to ids; tese is
 * comma-joined and thumbs is "|"-joined, both without the image prefix.
 */
public class Base {
    private String sid = "";
    private String title = "";
    /**
     * setAreaId and setAreaName are independent, so a caller changing the area sets both or the id
     * and shown name drift apart; the same goes for catId with catName and tese with teseName.
     */
    private String areaId = "";
    private String areaName = "";
    private String catId = "";
    private String catName = "";
    private String cover = "";
    private String thumbs = "";
    private String price = "";
    private String houseearm = "";
    private String content = "";
    private String tese = "";
    private String teseName = "";

    /**
     * The no-argument constructor leaves every field at its empty default.
     */
    public Base() {
    }

    public String getSid() {
        return sid;
    }

    public String getTitle() {
        return title;
    }

    public String getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getCatId() {
        return catId;
    }

    public String getCatName() {
        return catName;
    }

    public String getCover() {
        return cover;
    }

    public String getThumbs() {
        return thumbs;
    }

    public String getPrice() {
        return price;
    }

    public String getHouseearm() {
        return houseearm;
    }

    public String getContent() {
        return content;
    }

    public String getTese() {
        return tese;
    }

    /**
     * No setter here guards against null, so a null argument replaces the empty default and the
     * matching getter then returns null.
     */
    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setCatId(String catId) {
        this.catId = catId;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setThumbs(String thumbs) {
        this.thumbs = thumbs;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setHouseearm(String houseearm) {
        this.houseearm = houseearm;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTese(String tese) {
        this.tese = tese;
    }

    public void setTeseName(String teseName) {
        this.teseName = teseName;
    }
}
