/*
 * Carries the reply to a login: account, profile, area and session values, each read from the JSON
 * key named in its annotation and exposed by a plain getter with no setters, so the object is
 * read-only once parsed.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonResult;

public class LoginAgentResult extends YixingAgentJsonResult {

	/**
	 * Every String field here stays null when its key is missing from the reply, so callers should
	 * check before use.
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
	 * Boxed Integer, so a reply without Expire leaves null here, unlike pushStatus which falls
	 * back to 0.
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

	/**
	 * A primitive int cannot record absence; a missing PushStatus reads as 0, the same as an
	 * explicit 0.
	 */
	@SerializedName("PushStatus")
	private int pushStatus;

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

	public int getPushStatus() {
		return pushStatus;
	}

}
