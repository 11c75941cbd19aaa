/*
 * Holds the read-only description of a building project parsed from JSON. It extends the shared
 * Info record with ratios, areas, counts, status, features, dates, contacts, nearby amenities and
 * a list of agents. Each field's @SerializedName gives the JSON key it is read from. The fields
 * are private and have no setters, so values arrive only by reflection, as Gson deserialization
 * does, and the getters hand them back unchanged.
 */
package lorralia.pomegranate.yixingagent.objects.common;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public abstract class Building extends Info {
    @SerializedName("lp_volume")
    private double volume = 0;//容积率
    @SerializedName("lp_costs")
    private double costs = 0; //物业费
    @SerializedName("lp_green")
    private int green = 0;    //绿化率
    @SerializedName("lp_totalarea")
    private int totalarea = 0; //占地面积
    @SerializedName("lp_area")
    private int area = 0;      //建筑面积
    @SerializedName("lp_number")
    private int number = 0;    //楼栋数
    @SerializedName("lp_car")
    private int car = 0;       //车位数
    @SerializedName("zhuangtainame")
    private String zhuangtainame = "";//楼盘状态
    /**
     * The year is kept as text and defaults to "0" rather than an empty string, so a check for an
     * unset year must compare against "0".
     */
    @SerializedName("year")
    private String year = "0";               //项目年代
    @SerializedName("hits")
    private int hits = 0;         //点击率
    /**
     * buildtype and buildtypename, like zhuangxiu/zhuangxiuname and tese/tesename below, come from
     * two separate keys. The getters return each one as received, and nothing here derives one
     * from the other.
     */
    @SerializedName("buildtype")
    private String buildtype = "";//建筑类型
    @SerializedName("buildtypename")
    private String buildtypename = "";//建筑类型

    @SerializedName("zhuangxiu")
    private String zhuangxiu = "";   //装潢档次
    @SerializedName("zhuangxiuname")
    private String zhuangxiuname = "";   //装潢档次
    @SerializedName("tese")
    private String tese = "";         //项目特色
    @SerializedName("tesename")
    private String tesename = "";         //项目特色
    @SerializedName("tedian")
    private String tedian = "";       //项目特点
    @SerializedName("selltime")
    private String sellTime = "";     //销售时间
    @SerializedName("completion")
    private String completionTime = "";//竣工时间
    @SerializedName("sell_address")
    private String sellAddress = "";  //售楼处地址
    @SerializedName("kfs")
    private String kfs = "";         //开发商
    /**
     * The JSON key lp_company fills the field named service, so getService is the accessor for
     * that key.
     */
    @SerializedName("lp_company")
    private String service = ""; //物业公司
    @SerializedName("lp_edu")
    private String edu = "";     //教育
    @SerializedName("lp_hospital")
    private String hospital = "";//医疗
    @SerializedName("lp_bank")
    private String bank = "";    //银行
    @SerializedName("lp_bus")
    private String bus = "";     //公交
    @SerializedName("telephone")
    private String sellTelephone = "";//售楼处电话

    /**
     * This field has no initializer, so it stays null when the JSON has no agent key. Each element
     * is parsed into a BuildingAgent.
     */
    @SerializedName("agent")
    private ArrayList<BuildingAgent> buildingAgentList;

    public double getVolume() {
        return volume;
    }

    public double getCosts() {
        return costs;
    }

    public int getGreen() {
        return green;
    }

    public int getTotalarea() {
        return totalarea;
    }

    public int getArea() {
        return area;
    }

    public int getNumber() {
        return number;
    }

    public int getCar() {
        return car;
    }

    public int getHits() {
        return hits;
    }

    public String getZhuangtainame() {
        return zhuangtainame;
    }

    public String getYear() {
        return year;
    }

    public String getBuildtype() {
        return buildtype;
    }

    public String getBuildtypename() {
        return buildtypename;
    }

    public String getZhuangxiu() {
        return zhuangxiu;
    }

    public String getZhuangxiuname() {
        return zhuangxiuname;
    }

    public String getTese() {
        return tese;
    }

    public String getTesename() {
        return tesename;
    }

    public String getTedian() {
        return tedian;
    }

    public String getSellTime() {
        return sellTime;
    }

    public String getCompletionTime() {
        return completionTime;
    }

    public String getSellAddress() {
        return sellAddress;
    }

    public String getKfs() {
        return kfs;
    }

    public String getService() {
        return service;
    }

    public String getEdu() {
        return edu;
    }

    public String getHospital() {
        return hospital;
    }

    public String getBank() {
        return bank;
    }

    public String getBus() {
        return bus;
    }

    public String getSellTelephone() {
        return sellTelephone;
    }

    /**
     * Returns the field itself, not a copy, so callers may get null, and any change they make to
     * the list shows up in this object.
     */
    public ArrayList<BuildingAgent> getBuildingAgentList() {
        return buildingAgentList;
    }
}
