/*
 * Holds one record's fields as Gson reads them from JSON or writes them to JSON, on top of
 * whatever Info supplies. Each field's @SerializedName key matches its Java name, so renaming a
 * field leaves the JSON key alone, while changing an annotation changes the wire format. Every
 * field except hits is a String, including those whose names end in "name", so nothing is parsed
 * or checked here. The class is abstract, so only subclasses are instantiated.
 */
package lorralia.pomegranate.yixingagent.objects.common;

import com.google.gson.annotations.SerializedName;

public abstract class Plant extends Info {
    /**
     * The initializers give empty strings rather than null to objects built through a constructor.
     * A JSON null, or a null passed to a setter, still stores null, because no accessor checks its
     * input.
     */
    @SerializedName("bgmj")
    private String bgmj = "";

    @SerializedName("ssmj")
    private String ssmj = "";

    @SerializedName("tese")
    private String tese = "";

    @SerializedName("tesename")
    private String tesename = "";

    @SerializedName("bus")
    private String bus = "";

    @SerializedName("houseearm")
    private String houseearm = "";

    @SerializedName("peidian")
    private String peidian = "";

    @SerializedName("peidianname")
    private String peidianname = "";

    @SerializedName("shitang")
    private String shitang = "";

    @SerializedName("shitangname")
    private String shitangname = "";

    @SerializedName("xiaofang")
    private String xiaofang = "";

    @SerializedName("xiaofangname")
    private String xiaofangname = "";

    @SerializedName("jiegou")
    private String jiegou = "";

    @SerializedName("jiegouname")
    private String jiegouname = "";

    /**
     * A field ending in "name", such as xinjiuname, is stored independently of its partner field;
     * setting one never updates the other.
     */
    @SerializedName("xinjiu")
    private String xinjiu = "";

    @SerializedName("xinjiuname")
    private String xinjiuname = "";

    @SerializedName("louceng")
    private String louceng = "";

    @SerializedName("loucengname")
    private String loucengname = "";

    @SerializedName("paytype")
    private String paytype = "";

    @SerializedName("paytypename")
    private String paytypename = "";

    /**
     * Kept as raw text, so a caller that needs a number must parse it and handle an empty string.
     */
    @SerializedName("zongjia")
    private String zongjia = "";

    /**
     * The only numeric field. Gson rejects a JSON value here that cannot be read as an int, and an
     * absent key leaves 0 when the object was built by a constructor.
     */
    @SerializedName("hits")
    private int hits = 0;

    /**
     * The getters and setters below are plain pass-throughs, and each setter replaces its field
     * without validation.
     */
    public String getPeidianname() {
        return peidianname;
    }

    public void setPeidianname(String peidianname) {
        this.peidianname = peidianname;
    }

    public String getShitangname() {
        return shitangname;
    }

    public void setShitangname(String shitangname) {
        this.shitangname = shitangname;
    }

    public String getXiaofangname() {
        return xiaofangname;
    }

    public void setXiaofangname(String xiaofangname) {
        this.xiaofangname = xiaofangname;
    }

    public String getJiegouname() {
        return jiegouname;
    }

    public void setJiegouname(String jiegouname) {
        this.jiegouname = jiegouname;
    }

    public String getXinjiuname() {
        return xinjiuname;
    }

    public void setXinjiuname(String xinjiuname) {
        this.xinjiuname = xinjiuname;
    }

    public String getLoucengname() {
        return loucengname;
    }

    public void setLoucengname(String loucengname) {
        this.loucengname = loucengname;
    }

    public String getPaytypename() {
        return paytypename;
    }

    public void setPaytypename(String paytypename) {
        this.paytypename = paytypename;
    }

    public String getBgmj() {
        return bgmj;
    }

    public void setBgmj(String bgmj) {
        this.bgmj = bgmj;
    }

    public String getSsmj() {
        return ssmj;
    }

    public void setSsmj(String ssmj) {
        this.ssmj = ssmj;
    }

    public String getTese() {
        return tese;
    }

    public void setTese(String tese) {
        this.tese = tese;
    }

    public String getTesename() {
        return tesename;
    }

    public void setTesename(String tesename) {
        this.tesename = tesename;
    }

    public String getBus() {
        return bus;
    }

    public void setBus(String bus) {
        this.bus = bus;
    }

    public String getPaytype() {
        return paytype;
    }

    public void setPaytype(String paytype) {
        this.paytype = paytype;
    }

    public String getZongjia() {
        return zongjia;
    }

    public void setZongjia(String zongjia) {
        this.zongjia = zongjia;
    }

    public String getHouseearm() {
        return houseearm;
    }

    public void setHouseearm(String houseearm) {
        this.houseearm = houseearm;
    }

    public String getPeidian() {
        return peidian;
    }

    public void setPeidian(String peidian) {
        this.peidian = peidian;
    }

    public String getShitang() {
        return shitang;
    }

    public void setShitang(String shitang) {
        this.shitang = shitang;
    }

    public String getXiaofang() {
        return xiaofang;
    }

    public void setXiaofang(String xiaofang) {
        this.xiaofang = xiaofang;
    }

    public String getJiegou() {
        return jiegou;
    }

    public void setJiegou(String jiegou) {
        this.jiegou = jiegou;
    }

    public String getXinjiu() {
        return xinjiu;
    }

    public void setXinjiu(String xinjiu) {
        this.xinjiu = xinjiu;
    }

    public String getLouceng() {
        return louceng;
    }

    public void setLouceng(String louceng) {
        this.louceng = louceng;
    }

    public int getHits() {
        return hits;
    }

    /**
     * Any int, including a negative one, is stored unchanged.
     */
    public void setHits(int hits) {
        this.hits = hits;
    }
}
