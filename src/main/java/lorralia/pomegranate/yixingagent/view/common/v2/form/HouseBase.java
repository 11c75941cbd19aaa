/*
 * Adds the fields of a home listing to the shared form: address, balcony, the two floor values,
 * the room, hall and toilet wheels, the chosen house, the peitao list and the code and name pairs
 * for chanquan, chaoxiang and zhuangxiu. All are plain strings that start empty, with one getter
 * and one setter each and no logic between them.
 */
package lorralia.pomegranate.yixingagent.view.common.v2.form;

/**
 * Form fields of a home listing. room, hall and toilet are wheel positions; peitao is
 * comma-joined.
 */
public class HouseBase extends Base {
    private String address = "";
    private String balcony = "";
    private String chanquan = "";
    private String chanquanName = "";
    private String chaoxiang = "";
    private String chaoxiangName = "";
    /**
     * floor1 and floor2 are stored separately, and no order or numeric range between them is
     * checked here.
     */
    private String floor1 = "";
    private String floor2 = "";
    private String hall = "";
    /**
     * houseId and houseName change only through their own setters, so picking a different house
     * means setting both.
     */
    private String houseId = "";
    private String houseName = "";
    private String peitao = "";
    /**
     * room, hall and toilet stay wheel positions as text here; nothing in this class maps them to
     * ids or labels.
     */
    private String room = "";
    private String toilet = "";
    private String zhuangxiu = "";
    private String zhuangxiuName = "";

    /**
     * Starts with every field empty, including those inherited from Base.
     */
    public HouseBase() {
    }

    public String getAddress() {
        return address;
    }

    public String getBalcony() {
        return balcony;
    }

    public String getChanquan() {
        return chanquan;
    }

    public String getChanquanName() {
        return chanquanName;
    }

    public String getChaoxiang() {
        return chaoxiang;
    }

    public String getChaoxiangName() {
        return chaoxiangName;
    }

    public String getFloor1() {
        return floor1;
    }

    public String getFloor2() {
        return floor2;
    }

    public String getHall() {
        return hall;
    }

    public String getHouseId() {
        return houseId;
    }

    public String getHouseName() {
        return houseName;
    }

    public String getPeitao() {
        return peitao;
    }

    public String getRoom() {
        return room;
    }

    public String getToilet() {
        return toilet;
    }

    public String getZhuangxiu() {
        return zhuangxiu;
    }

    public String getZhuangxiuName() {
        return zhuangxiuName;
    }

    /**
     * As in Base, each setter stores its argument as given, null included, so only callers keep a
     * code such as chanquan in step with its chanquanName.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public void setBalcony(String balcony) {
        this.balcony = balcony;
    }

    public void setChanquan(String chanquan) {
        this.chanquan = chanquan;
    }

    public void setChanquanName(String chanquanName) {
        this.chanquanName = chanquanName;
    }

    public void setChaoxiang(String chaoxiang) {
        this.chaoxiang = chaoxiang;
    }

    public void setChaoxiangName(String chaoxiangName) {
        this.chaoxiangName = chaoxiangName;
    }

    public void setFloor1(String floor1) {
        this.floor1 = floor1;
    }

    public void setFloor2(String floor2) {
        this.floor2 = floor2;
    }

    public void setHall(String hall) {
        this.hall = hall;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public void setPeitao(String peitao) {
        this.peitao = peitao;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    public void setToilet(String toilet) {
        this.toilet = toilet;
    }

    public void setZhuangxiu(String zhuangxiu) {
        this.zhuangxiu = zhuangxiu;
    }

    public void setZhuangxiuName(String zhuangxiuName) {
        this.zhuangxiuName = zhuangxiuName;
    }
}
