/*
 * Serves as the common base of the listing types, since Estate, Building and Garage extend it. It
 * holds fields Gson reads from each @SerializedName key, plus nested Agent, Community, EstateFace
 * and Decoration objects. Several getters combine sources rather than return one field. getId
 * falls back to itemid. The shop, nickname and community-name getters try the nested object first
 * and then local fields. getPhoneNumber picks among the agent, short and full numbers. The thumb
 * getters prefix the image base URL from ActionConfig. InfoHands is held as its int value and
 * turned back into an object through InfoHands.get on each read.
 */
package lorralia.pomegranate.yixingagent.objects.common;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import lorralia.pomegranate.actions.common.ActionConfig;
import lorralia.pomegranate.objects.DbObject;
import lorralia.pomegranate.yixingagent.objects.Agent;
import lorralia.pomegranate.yixingagent.objects.Community;
import lorralia.pomegranate.yixingagent.objects.Decoration;
import lorralia.pomegranate.yixingagent.objects.EstateFace;
import lorralia.pomegranate.yixingagent.objects.InfoHands;

public abstract class Info extends DbObject {
    @SerializedName("itemid")
    private String itemid = "";
    @SerializedName("typeid")
    private String typeid = "";
    @SerializedName("typename")
    private String typename = "";
    @SerializedName("catid")
    private String catid = "";
    @SerializedName("catname")
    private String catname = "";
    @SerializedName("areaid")
    private String areaid = "";
    @SerializedName("areaname")
    private String areaname = "";
    @SerializedName("title")
    private String title = "";
    @SerializedName("address")
    private String address = "";
    @SerializedName("introduce")
    private String introduce = "";
    @SerializedName("thumb")
    private String thumb = "";
    /**
     * Defaults to null, unlike the string fields. getThumbs treats null as an empty list.
     */
    @SerializedName("thumbs")
    private ArrayList<String> thumbs = null;
    @SerializedName("addtime")
    private String createdTime = "";
    @SerializedName("edittime")
    private String modifiedTime = "";
    @SerializedName("username")
    private String author = "";
    @SerializedName("editor")
    private String editor = "";
    @SerializedName("truename")
    private String trueName = "";
    @SerializedName("company")
    private String company = "";
    @SerializedName("mobile")
    private String mobile = "";
    @SerializedName("content")
    private String content = "";

    private boolean manageMode = false;

    @SerializedName("RefreshDate")
    private String refreshDate = "";

    @SerializedName("Description")
    private String description = "";

    @SerializedName("AreaSize")
    private double areaSize = 0;

    /**
     * This is the last fallback in getCommunityName, used when the nested Community or
     * communityName yields an empty name.
     */
    @SerializedName("InputCommunityName")
    private String inputCommunityName = "";
    @SerializedName("AgentNickName")
    private String agentNickName = "";

    @SerializedName("ShopName")
    private String shopName = "";

    @SerializedName("CommunityName")
    private String communityName = "";

    @SerializedName("DecorationName")
    private String decorationName = "";

    /**
     * These nested objects start null and stay null when their keys are missing. The getters that
     * read through agent, community and decoration check for null first.
     */
    @SerializedName("Agent")
    private Agent agent = null;
    @SerializedName("Community")
    private Community community = null;
    @SerializedName("EstateFace")
    private EstateFace estateFace = null;
    @SerializedName("Decoration")
    private Decoration decoration = null;
    @SerializedName("ShortTelephone")
    private String shortTelephone = "";
    @SerializedName("Telephone")
    private String telephone = "";

    /**
     * Holds the InfoHands value, not the object. It defaults to 0, which is what InfoHands.get
     * receives when the key is absent.
     */
    @SerializedName("InfoHands")
    private int infoHands = 0;

    @SerializedName("avatar")
    private String avatar = "";
    /**
     * The origin fields have no initializer, so they are null, not empty, until filled from JSON
     * or, for originAvatar, by its setter.
     */
    @SerializedName("originavatar")
    private String originAvatar;

    @SerializedName("originmobile")
    private String originMobile;
    @SerializedName("origincompany")
    private String originCompany;
    @SerializedName("origintruename")
    private String originTruename;

    @SerializedName("forward")
    private int forward;

    @SerializedName("mark_info")
    private String markInfo = "";
    @SerializedName("mark_sold_mobile")
    private String markSoldMobile = "";
    @SerializedName("mark_price_mobile")
    private String markPriceMobile = "";

    @SerializedName("mark_enable")
    private int markEnable = 0;
    @SerializedName("mark_sold")
    private int markSold = 0;
    @SerializedName("mark_price")
    private int markPrice = 0;


    public boolean isManageMode() {
        return manageMode;
    }

    public void setManageMode(boolean manageMode) {
        this.manageMode = manageMode;
    }

    /**
     * When the base id is "0", the record is identified by itemid instead: base id "0" with itemid
     * "512" returns "512", while base id "7" returns "7". super.getId() must not be null, since
     * equals is called on it.
     */
    @Override
    public String getId() {
        if (super.getId().equals("0"))
            return getItemid();
        return super.getId();
    }

    public int getForward() {
        return forward;
    }

    public String getOriginMobile() {
        return originMobile;
    }

    public String getOriginCompany() {
        return originCompany;
    }

    public String getOriginTruename() {
        return originTruename;
    }

    public String getItemid() {
        return itemid;
    }

    public void setItemid(String itemid) {
        this.itemid = itemid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    /**
     * Prefixes the image base URL on every call, even when thumb is empty, in which case the base
     * URL alone comes back. A value passed to setThumb that already has the prefix therefore gets
     * it twice.
     */
    public String getThumb() {
        return ActionConfig.getImgBaseUrl() + thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getTypeId() {
        return typeid;
    }

    public void setTypeId(String typeId) {
        this.typeid = typeId;
    }

    public String getTypename() {
        return typename;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }

    public String getCatid() {
        return catid;
    }

    public void setCatid(String catid) {
        this.catid = catid;
    }

    public String getAreaid() {
        return areaid;
    }

    public void setAreaid(String areaid) {
        this.areaid = areaid;
    }

    public String getCatname() {
        return catname;
    }

    public void setCatname(String catname) {
        this.catname = catname;
    }

    public String getAreaname() {
        return areaname;
    }

    public void setAreaname(String areaname) {
        this.areaname = areaname;
    }

    /**
     * Has the same effect as setInfoHands: it stores the argument's getValue() in infoHands.
     */
    public void setWEStatus(InfoHands wes) {
        this.infoHands = wes.getValue();
    }

    /**
     * Looks the object up through InfoHands.get from the stored int on every call, including for
     * the default 0.
     */
    public InfoHands getInfoHands() {
        return InfoHands.get(infoHands);
    }

    public void setInfoHands(InfoHands infoHands) {
        this.infoHands = infoHands.getValue();
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public double getAreaSize() {
        return areaSize;
    }

    public void setAreaSize(double areaSize) {
        this.areaSize = areaSize;
    }

    public String getInputCommunityName() {
        return inputCommunityName;
    }

    public void setInputCommunityName(String inputCommunityName) {
        this.inputCommunityName = inputCommunityName;
    }

    /**
     * Prefers the agent's shop name. The local shopName, which has no setter and comes only from
     * JSON, is used when there is no agent or the agent's name is empty. The agent's getShopName
     * must not return null, since length() is called on the result.
     */
    public String getShopName() {
        String shopNameTemp = "";

        if (getAgent() != null)
            shopNameTemp = getAgent().getShopName();

        if (shopNameTemp.length() == 0)
            shopNameTemp = this.shopName;

        return shopNameTemp;
    }


    /**
     * Same order as getShopName: a non-empty agent nickname wins, otherwise the local
     * agentNickName set from JSON or setAgentNickName is used.
     */
    public String getAgentNickName() {
        String agentNickNameTemp = "";

        if (getAgent() != null)
            agentNickNameTemp = getAgent().getNickName();

        if (agentNickNameTemp.length() == 0)
            agentNickNameTemp = agentNickName;

        return agentNickNameTemp;
    }

    public void setAgentNickName(String agentNickName) {
        this.agentNickName = agentNickName;
    }

    /**
     * With a Community present, its name is taken and communityName is ignored; otherwise
     * communityName is used. Either way an empty result falls back to inputCommunityName. For
     * example, a community named "" with communityName "A" returns inputCommunityName, not "A".
     */
    public String getCommunityName() {
        String communityNameTemp = "";
        if (community != null)
            communityNameTemp = community.getName();
        else
            communityNameTemp = communityName;

        if (communityNameTemp.length() == 0)
            communityNameTemp = this.inputCommunityName;

        return communityNameTemp;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public Agent getAgent() {
        return agent;
    }

    public void setAgent(Agent agent) {
        this.agent = agent;
    }

    public Community getCommunity() {
        return community;
    }

    public void setCommunity(Community community) {
        this.community = community;
    }

    public EstateFace getEstateFace() {
        return estateFace;
    }

    public void setEstateFace(EstateFace estateFace) {
        this.estateFace = estateFace;
    }

    public Decoration getDecoration() {
        return decoration;
    }

    public void setDecoration(Decoration decoration) {
        this.decoration = decoration;
    }

    /**
     * Unlike the getters above, an attached Decoration wins even when its name is empty.
     * decorationName is used only when decoration is null.
     */
    public String getDecorationName() {
        if (decoration != null)
            return decoration.getName();
        return decorationName;
    }

    public String getRefreshDate() {
        return refreshDate;
    }

    public void setRefreshDate(String refreshDate) {
        this.refreshDate = refreshDate;
    }

    /**
     * An attached agent decides on its own, with freeCall passed on. Without an agent, freeCall
     * true and a non-empty shortTelephone return shortTelephone, and every other case returns
     * telephone. For example, no agent, an empty short number and freeCall true give telephone.
     */
    public String getPhoneNumber(boolean freeCall) {
        if (getAgent() != null)
            return getAgent().getPhoneNumber(freeCall);

        if (shortTelephone != null && shortTelephone.length() > 0) {
            if (freeCall)
                return shortTelephone;
        }

        return telephone;
    }

    public String getShortTelephone() {
        return shortTelephone;
    }

    public String getTelephone() {
        return telephone;
    }

    /**
     * These overrides keep the times in this class's own fields, read from the addtime and
     * edittime keys, without calling the base implementations.
     */
    @Override
    public String getCreatedTime() {
        return createdTime;
    }

    @Override
    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    @Override
    public String getModifiedTime() {
        return modifiedTime;
    }

    @Override
    public void setModifiedTime(String modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    /**
     * Returns an empty list when thumbs is null, which it is by default. Returns a new
     * prefixed list on each call, so edits to it do not reach the field.
     */
    public ArrayList<String> getThumbs() {
        String imgBase = ActionConfig.getImgBaseUrl();

        ArrayList<String> thumbsFinal = new ArrayList<>();

        if (thumbs != null)
            for (String thumb : thumbs)
                thumbsFinal.add(imgBase + thumb);

        return thumbsFinal;
    }

    /**
     * Stores the list given, not a copy. getThumbs later prefixes each entry, so entries should be
     * paths without the image base URL.
     */
    public void setThumbs(ArrayList<String> thumbs) {
        this.thumbs = thumbs;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getEditor() {
        return editor;
    }

    public void setEditor(String editor) {
        this.editor = editor;
    }

    public String getTrueName() {
        return trueName;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMarkInfo() {
        return markInfo;
    }

    public int getMarkEnable() {
        return markEnable;
    }

    public int getMarkSold() {
        return markSold;
    }

    public int getMarkPrice() {
        return markPrice;
    }

    public String getMarkSoldMobile() {
        return markSoldMobile;
    }

    public String getMarkPriceMobile() {
        return markPriceMobile;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getOriginAvatar() {
        return originAvatar;
    }

    public void setOriginAvatar(String originAvatar) {
        this.originAvatar = originAvatar;
    }
}
