/*
 * Carries one reply message and maps two sets of JSON keys. One set is capitalised (ShopName,
 * Telephone, Content) with an optional nested Agent; the other is lower-case (reply, username,
 * mobile). The shop name, nickname and phone accessors prefer the nested Agent when one is set and
 * fall back to the flat fields. getContent falls back from Content to reply, and setContent writes
 * both so the two stay in step.
 */
package lorralia.pomegranate.yixingagent.objects;

import com.google.gson.annotations.SerializedName;

public class Reply {
    @SerializedName("Agent")
    private Agent agent = null;

    /**
     * Uses the agent's shop name when an agent is set and its name is non-empty, and otherwise the
     * flat ShopName field. For example, an agent whose shop name is "" yields this.shopName.
     */
    public String getShopName(){
        String shopName = getAgent() != null ? getAgent().getShopName() : "";
        return shopName.length() == 0 ? this.shopName : shopName;
    }

    @SerializedName("AgentNickName")
    private String agentNickName = "";

    /**
     * Applies the same fallback as getShopName, from the agent's nickname to the flat
     * AgentNickName field.
     */
    public String getAgentNickName(){
        String nickName = getAgent() != null ? getAgent().getNickName() : "";
        return nickName.length() == 0 ? agentNickName : nickName;
    }

    public void setAgentNickName(String agentNickName){
        this.agentNickName = agentNickName;
    }

    public Agent getAgent() {
        return agent;
    }

    public void setAgent(Agent agent) {
        this.agent = agent;
    }

    @SerializedName("ShopName")
    private String shopName = "";

    @SerializedName("ShortTelephone")
    private String shortTelephone = "";

    @SerializedName("Telephone")
    private String telephone = "";

    @SerializedName("Content")
    private String content = "";

    /**
     * Returns only the lower-case reply field; getContent is the accessor that merges both keys.
     */
    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getTruename() {
        return truename;
    }

    public void setTruename(String truename) {
        this.truename = truename;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    @SerializedName("RepliedTime")
    private String repliedTime = "";

    public String getRepliedTime() {
        return repliedTime;
    }

    public void setRepliedTime(String repliedTime) {
        this.repliedTime = repliedTime;
    }

    @SerializedName("LastViewedTime")
    private String lastViewedTime = "";

    public String getLastViewedTime() {
        return lastViewedTime;
    }

    public void setLastViewedTime(String lastViewedTime) {
        this.lastViewedTime = lastViewedTime;
    }

    @SerializedName("itemid")
    private String itemid = "";

    /**
     * Has no initializer, so it reads as 0 when never set.
     */
    @SerializedName("typeid")
    private int typeid;
    @SerializedName("reply")
    private String reply = "";
    @SerializedName("username")
    private String username = "";
    @SerializedName("company")
    private String company = "";
    @SerializedName("truename")
    private String truename = "";
    @SerializedName("mobile")
    private String mobile = "";
    @SerializedName("addtime")
    private String addtime = "";
    @SerializedName("avatar")
    private String avatar = "";

    /**
     * When an agent is set, the agent decides alone and the flat numbers are ignored. Without an
     * agent, shortTelephone is returned only if preferShort is true and it is non-empty; otherwise
     * telephone is returned, even if that is empty.
     */
    public String getPhoneNumber(boolean preferShort){
        if (getAgent() != null){
            return getAgent().getPhoneNumber(preferShort);
        }else if (shortTelephone != null && shortTelephone.length() > 0 && preferShort){
            return shortTelephone;
        }else{
            return telephone;
        }
    }

    public String getShortTelephone() {
        return shortTelephone;
    }

    public String getTelephone() {
        return telephone;
    }

    /**
     * Prefers Content; when that is empty, it falls back to the lower-case reply text.
     */
    public String getContent() {
        return content.isEmpty() ? reply : content;
    }

    /**
     * Writes both fields, so getContent and getReply agree after a local edit whichever key the
     * object was parsed from.
     */
    public void setContent(String content) {
        this.content = content;
        this.reply = content;
    }

    public String getItemid() {
        return itemid;
    }

    public void setItemid(String itemid) {
        this.itemid = itemid;
    }

    public int getTypeid() {
        return typeid;
    }

    public void setTypeid(int typeid) {
        this.typeid = typeid;
    }

}
