package lorralia.pomegranate.yixingagent.objects;

import com.google.gson.annotations.SerializedName;

/**
 * The agent nested as "Agent" in listings and replies. Fields default to empty strings.
 */
public class Agent {
    @SerializedName("ShopName")
    private String shopName = "";

    @SerializedName("NickName")
    private String nickName = "";

    @SerializedName("Telephone")
    private String telephone = "";

    @SerializedName("ShortTelephone")
    private String shortTelephone = "";

    public String getShopName() {
        return shopName;
    }

    public String getNickName() {
        return nickName;
    }

    /**
     * The short number when preferred and non-empty, else the telephone.
     */
    public String getPhoneNumber(boolean preferShort) {
        return preferShort && !shortTelephone.isEmpty() ? shortTelephone : telephone;
    }
}
