/*
 * Holds the reply to FingerprintLoginAgentAction as Gson maps it from the JSON key named on each
 * field. Every field has a getter and none has a setter, so the result is read-only to callers.
 * The reply covers the login token with its expire value, the agent guid and a message, and
 * profile details such as names, brand, shop, area, license, audit state and avatar.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonResult;

public class FingerprintLoginAgentResult extends YixingAgentJsonResult{

	@SerializedName("AgentGuid")
	private String agentGuid;
	
	@SerializedName("BrandName")
	private String brandName;
	
	@SerializedName("ShopName")
	private String shopName;
	
	@SerializedName("Token")
	private String token;
	
	/**
	 * This is a boxed Integer, so getExpire returns null when the Expire key is absent rather than
	 * 0.
	 */
	@SerializedName("Expire")
	private Integer expire;
	
	@SerializedName("Message")
	private String message;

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
	
	@SerializedName("ShortTelephone")
	private String shortTelephone;
	
	/**
	 * This is a primitive int, so a missing PushStatus key reads as 0, never null.
	 */
	@SerializedName("PushStatus")
	private int pushStatus;
	
	@SerializedName("NickName")
	private String nickName;
	
	@SerializedName("TrueName")
	private String trueName;
	
	
	
	public String getMessage(){
		return message;
	}
	
	public String getAgentGuid(){
		return agentGuid;
	}
	
	public String getNickName(){
		return nickName;
	}
	
	public String getTrueName(){
		return trueName;
	}
	
	public String getBrandName(){
		return brandName;
	}
	
	public String getShopName(){
		return shopName;
	}
	
	public String getShortTelephone(){
		return shortTelephone;
	}
	
	public String getToken(){
		return token;
	}
	
	public Integer getExpire(){
		return expire;
	}
	
	public String getLicense(){
		return license;
	}
	
	public String getAudit(){
		return audit;
	}
	
	public String getAvatar(){
		return avatar;
	}
	
	public String getAreaId(){
		return areaId;
	}
	
	public String getAreaName(){
		return areaName;
	}
	
	public int getPushStatus(){
		return pushStatus;
	}
}
