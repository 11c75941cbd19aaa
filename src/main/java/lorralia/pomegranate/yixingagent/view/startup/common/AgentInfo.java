/*
 * Holds the signed-in agent's profile, session token, expire value and three switches as plain
 * fields. Every String setter turns a null argument into an empty string and setExpire turns null
 * into 0, which keeps the never-null rule for values set through this class; the boolean setters
 * need no such guard. clearAll puts each of the seventeen fields back to its initial value, so a
 * cleared object reads exactly like a newly made one.
 */
package lorralia.pomegranate.yixingagent.view.startup.common;

/**
 * The signed-in agent, kept as JSON by YixingAgentSP. Strings are never null. A visitor is the
 * shared account named in the config.
 */
public class AgentInfo {
    private String telephone = "";
    private String agentGuid = "";
    private String avatar = "";
    private String brandName = "";
    private String nickName = "";
    private String trueName = "";
    private String areaId = "";
    private String areaName = "";
    private String shopName = "";
    private String shortTelephone = "";
    /**
     * Like the other strings it is "" rather than null when unset, so a check for a token must
     * test for emptiness.
     */
    private String token = "";
    private String audit = "";
    private String license = "";
    /**
     * A boxed Integer, yet the initialiser, setExpire and clearAll all leave it non-null, so
     * callers that unbox getExpire() do not meet null from these paths.
     */
    private Integer expire = 0;
    private boolean useFingerPrint = false;
    private boolean push = false;
    /**
     * HomeActivity's top section reads this flag: a tap there by a visitor opens registration
     * instead of the search overlay.
     */
    private boolean visitor = false;

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        // Example: setTelephone(null) stores "", so getTelephone() still returns an empty,
        // non-null string; the other String setters work the same way.
        this.telephone = telephone == null ? "" : telephone;
    }

    public String getAgentGuid() {
        return agentGuid;
    }

    public void setAgentGuid(String agentGuid) {
        this.agentGuid = agentGuid == null ? "" : agentGuid;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar == null ? "" : avatar;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName == null ? "" : brandName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName == null ? "" : nickName;
    }

    public String getTrueName() {
        return trueName;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName == null ? "" : trueName;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId == null ? "" : areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName == null ? "" : areaName;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName == null ? "" : shopName;
    }

    public String getShortTelephone() {
        return shortTelephone;
    }

    public void setShortTelephone(String shortTelephone) {
        this.shortTelephone = shortTelephone == null ? "" : shortTelephone;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token == null ? "" : token;
    }

    public String getAudit() {
        return audit;
    }

    public void setAudit(String audit) {
        this.audit = audit == null ? "" : audit;
    }

    public String getLicense() {
        return license;
    }

    public void setLicense(String license) {
        this.license = license == null ? "" : license;
    }

    public Integer getExpire() {
        return expire;
    }

    public void setExpire(Integer expire) {
        // setExpire(null) stores 0, matching the initial value.
        this.expire = expire == null ? 0 : expire;
    }

    public boolean isUseFingerPrint() {
        return useFingerPrint;
    }

    /**
     * The boolean setters take a primitive, so there is no null to map.
     */
    public void setUseFingerPrint(boolean useFingerPrint) {
        this.useFingerPrint = useFingerPrint;
    }

    public boolean isPush() {
        return push;
    }

    public void setPush(boolean push) {
        this.push = push;
    }

    public boolean isVisitor() {
        return visitor;
    }

    public void setVisitor(boolean visitor) {
        this.visitor = visitor;
    }

    /**
     * Forgets everything about the agent, as after the account is deleted.
     */
    public void clearAll() {
        // Each value below equals the field's initialiser, visitor included, so after this call
        // isVisitor() is false and every string is empty.
        telephone = "";
        agentGuid = "";
        avatar = "";
        brandName = "";
        nickName = "";
        trueName = "";
        areaId = "";
        areaName = "";
        shopName = "";
        shortTelephone = "";
        token = "";
        audit = "";
        license = "";
        expire = 0;
        useFingerPrint = false;
        push = false;
        visitor = false;
    }
}
