/*
 * Mutable form bean on top of Base holding six coded selections, each paired with a separate
 * display-name field, plus the two string values bgmj and ssmj. Setters store whatever they are
 * given with no checks. Setting a code never updates its matching name, and setting a name never
 * updates its code, so callers that need both must set both.
 */
package lorralia.pomegranate.yixingagent.view.common.v2.form;

public class PlantBase extends Base {
    /**
     * The six code fields start as the string "-1" rather than null. Their getters return null
     * only if a caller has passed null to a setter.
     */
    private String peidian = "-1";
    private String shitang = "-1";
    private String xiaofang = "-1";
    private String jiegou = "-1";
    private String xinjiu = "-1";
    private String louceng = "-1";
    /**
     * bgmj and ssmj have no initializer, so getBgmj and getSsmj return null until they are set.
     */
    private String bgmj;
    private String ssmj;

    /**
     * The name fields also start as null and change only through their own setters. Nothing here
     * derives a name from its code field.
     */
    private String jiegouName;
    private String xinjiuName;
    private String loucengName;
    private String peidianName;
    private String shitangName;
    private String xiaofangName;

    public PlantBase() {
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


    public String getJiegouName() {
        return jiegouName;
    }

    public void setJiegouName(String jiegouName) {
        this.jiegouName = jiegouName;
    }

    public String getXinjiu() {
        return xinjiu;
    }

    public void setXinjiu(String xinjiu) {
        this.xinjiu = xinjiu;
    }

    public String getXinjiuName() {
        return xinjiuName;
    }

    public void setXinjiuName(String xinjiuName) {
        this.xinjiuName = xinjiuName;
    }

    public String getLouceng() {
        return louceng;
    }

    public void setLouceng(String louceng) {
        this.louceng = louceng;
    }

    public String getLoucengName() {
        return loucengName;
    }

    public void setLoucengName(String loucengName) {
        this.loucengName = loucengName;
    }

    public String getPeidianName() {
        return peidianName;
    }

    public void setPeidianName(String peidianName) {
        this.peidianName = peidianName;
    }

    public String getShitangName() {
        return shitangName;
    }

    public void setShitangName(String shitangName) {
        this.shitangName = shitangName;
    }

    public String getXiaofangName() {
        return xiaofangName;
    }

    public void setXiaofangName(String xiaofangName) {
        this.xiaofangName = xiaofangName;
    }
}
