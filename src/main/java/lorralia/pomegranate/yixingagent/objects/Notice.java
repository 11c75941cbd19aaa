package lorralia.pomegranate.yixingagent.objects;

import com.google.gson.annotations.SerializedName;

/**
 * A reply left on one of the agent's wants. pid is the want's id and type is "sale" or "rent".
 */
public class Notice {
    @SerializedName("pid")
    private String pid = "";
    @SerializedName("type")
    private String type = "";
    @SerializedName("reply")
    private String reply = "";
    @SerializedName("truename")
    private String trueName = "";
    @SerializedName("company")
    private String company = "";
    @SerializedName("avatar")
    private String avatar = "";
    @SerializedName("addtime")
    private String addTime = "";

    public String getPid() {
        return pid;
    }

    public String getType() {
        return type;
    }

    public String getReply() {
        return reply;
    }

    public String getTrueName() {
        return trueName;
    }

    public String getCompany() {
        return company;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getAddTime() {
        return addTime;
    }
}
