/*
 * Holds the response to a token check. It maps the message and the agent's profile keys, such as
 * GUID, names, shop, license, audit, avatar and area, plus a refreshed "Token" with its "Expire"
 * value. Each getter returns its field as read, with no defaults.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonResult;

public class VerifyTokenResult extends YixingAgentJsonResult {
    /**
     * None of these fields has an initializer, so each one stays null when its key is missing from
     * the response.
     */
    @SerializedName("Message")
    private String message;

    @SerializedName("AgentGuid")
    private String agentGuid;

    @SerializedName("NickName")
    private String nickName;

    @SerializedName("TrueName")
    private String trueName;

    @SerializedName("BrandName")
    private String brandName;

    @SerializedName("ShopName")
    private String shopName;

    @SerializedName("ShortTelephone")
    private String shortTelephone;

    @SerializedName("Token")
    private String token;

    /**
     * Boxed Integer, so a missing expiry reads as null rather than 0, and unboxing it directly
     * would throw NullPointerException.
     */
    @SerializedName("Expire")
    private Integer expire;

    @SerializedName("License")
    private String license;

    @SerializedName("Audit")
    private String audit;

    @SerializedName("Avatar")
    private String avatar;

    @SerializedName("AreaId")
    private String areaId;

    @SerializedName("AreaName")
    private String areaName;

    public String getMessage() {
        return message;
    }

    public String getAgentGuid() {
        return agentGuid;
    }

    public String getNickName() {
        return nickName;
    }

    public String getTrueName() {
        return trueName;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getShopName() {
        return shopName;
    }

    public String getShortTelephone() {
        return shortTelephone;
    }

    public String getToken() {
        return token;
    }

    /**
     * Returns the boxed value, so callers must check for null before using it as an int.
     */
    public Integer getExpire() {
        return expire;
    }

    public String getLicense() {
        return license;
    }

    public String getAudit() {
        return audit;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }
}
