/*
 * Shared request body for saving a listing, and the base of the estate, garage and plant update
 * requests. Plain setters copy a string or number straight into a field, while the object setters
 * keep only an identifier. Community, EstateFace and Decoration become their getId(), or "0" for
 * null, and an Info becomes both id and Guid. setId(Info) and setAppend(Info) read the same Info,
 * so an Info whose id is "0" sends id "0" and IsAppend true. Fields start empty, zero or false, so
 * Gson writes every key, since by default it skips only null fields.
 */
package lorralia.pomegranate.yixingagent.actions.common;

import com.google.gson.annotations.SerializedName;

import lorralia.pomegranate.business.BusinessProvider;
import lorralia.pomegranate.yixingagent.objects.Community;
import lorralia.pomegranate.yixingagent.objects.Decoration;
import lorralia.pomegranate.yixingagent.objects.EstateFace;
import lorralia.pomegranate.yixingagent.objects.InfoHands;
import lorralia.pomegranate.yixingagent.objects.common.Info;

public abstract class UpdateInfoAction<T extends UpdateInfoResult> extends YixingAgentJsonAction<T> {

    /**
     * typeId and typeName, like catId and catName, are independent pairs: setting an id never
     * fills in the matching name.
     */
    @SerializedName("typeId")
    private String typeId = "";
    
    @SerializedName("typeName")
    private String typeName = "";
    
    @SerializedName("title")
    private String title = "";
    
    @SerializedName("areaId")
    private String areaId = "";
    
    @SerializedName("address")
    private String address = "";
    
    @SerializedName("catId")
    private String catId = "";
    
    @SerializedName("catName")
    private String catName = "";
    
    /**
     * price and houseearm are kept as strings, so no numeric format or range is checked here.
     */
    @SerializedName("price")
    private String price = "";
    
    @SerializedName("houseearm")
    private String houseearm = "";
    
    @SerializedName("content")
    private String content = "";
    
    @SerializedName("trueName")
    private String trueName = "";
    
    @SerializedName("mobile")
    private String mobile = "";
    
    /**
     * thumbs is one string, not a list, and this class neither splits nor checks it.
     */
    @SerializedName("thumb")
    private String thumb = "";
    
    @SerializedName("thumbs")
    private String thumbs = "";
    
    /**
     * Set through setCommunity; it stays "" if never set and becomes "0" when set with null.
     */
    @SerializedName("CommunityGuid")
    private String communityGuid = "";
    
    /**
     * setCommunity does not fill this name, so it has to be set on its own.
     */
    @SerializedName("CommunityName")
    private String communityName = "";

    @SerializedName("AreaSize")
    private double areaSize = 0.0;
    
    @SerializedName("EstateFaceGuid")
    private String estateFaceGuid = "";
    
    @SerializedName("DecorationGuid")
    private String decorationGuid = "";
    
    /**
     * Defaults to "0", the id value for which setAppend(Info) gives true.
     */
    @SerializedName("id")
    private String id = "0";

    /**
     * Filled only by setGuid, either directly or through setId(Info); a setId(String) call leaves
     * it at its earlier value.
     */
    @SerializedName("Guid")
    private String guid = "";
    
    /**
     * Holds the integer from InfoHands.getValue(), and stays 0 until setInfoHands is called.
     */
    @SerializedName("InfoHands")
    private int infoHands = 0;
    
    /**
     * False by default; setAppend(Info) derives it from the Info's id.
     */
    @SerializedName("IsAppend")
    private boolean isAppend = false;

    
    public UpdateInfoAction setTypeId(String typeId) {
    	this.typeId = typeId;
    	return this;
    }
    
    public UpdateInfoAction setTypeName(String typeName) {
    	this.typeName = typeName;
    	return this;
    }
    
    public UpdateInfoAction setTitle(String title) {
    	this.title = title;
    	return this;
    }
    
    public UpdateInfoAction setAreaId(String areaId) {
    	this.areaId = areaId;
    	return this;
    }
    
    public UpdateInfoAction setAddress(String address) {
    	this.address = address;
    	return this;
    }
    
    public UpdateInfoAction setCatId(String catId) {
    	this.catId = catId;
    	return this;
    }
    
    public UpdateInfoAction setCatName(String catName) {
    	this.catName = catName;
    	return this;
    }
    
    public UpdateInfoAction setPrice(String price) {
    	this.price = price;
    	return this;
    }
    
    public UpdateInfoAction setHouseearm(String houseearm) {
    	this.houseearm = houseearm;
    	return this;
    }
    
    public UpdateInfoAction setContent(String content) {
    	this.content = content;
    	return this;
    }
    
    public UpdateInfoAction setTrueName(String trueName) {
    	this.trueName = trueName;
    	return this;
    }
    
    public UpdateInfoAction setMobile(String mobile) {
    	this.mobile = mobile;
    	return this;
    }
    
    public UpdateInfoAction setThumb(String thumb) {
    	this.thumb = thumb;
    	return this;
    }
    
    public UpdateInfoAction setThumbs(String thumbs) {
    	this.thumbs = thumbs;
    	return this;
    }
    
    /**
     * infoHands must not be null, because getValue() is called on it in every case.
     */
    public UpdateInfoAction setInfoHands(InfoHands infoHands) {
    	this.infoHands = infoHands.getValue();
    	return this;
    }
    
    /**
     * Keeps only the community's id. A null community sends "0" rather than the initial "".
     */
    public UpdateInfoAction setCommunity(Community community) {
    	if (community == null)
    		this.communityGuid = "0";
    	else
    		this.communityGuid = community.getId();
    	return this;
    }
    
    public UpdateInfoAction setCommunityName(String communityName) {
    	this.communityName = communityName;
    	return this;
    }
    
    public UpdateInfoAction setAreaSize(double areaSize) {
    	this.areaSize = areaSize;
    	return this;
    }
    
    /**
     * Follows the same null rule as setCommunity: null gives "0", and otherwise the face's id is
     * stored.
     */
    public UpdateInfoAction setEstateFace(EstateFace estateFace) {
    	if (estateFace == null)
    		this.estateFaceGuid = "0";
    	else
    		this.estateFaceGuid = estateFace.getId();
    	return this;
    }
    
    public UpdateInfoAction setDecoration(Decoration decoration) {
    	if (decoration == null)
    		this.decorationGuid = "0";
    	else
    		this.decorationGuid = decoration.getId();
    	return this;
    }
    
    /**
     * A null info sends the string form of BusinessProvider.getEmptyUuid(); otherwise
     * info.getGuid() is converted with toString().
     */
    public UpdateInfoAction setGuid(Info info) {
    	if (info == null)
    		this.guid = BusinessProvider.getEmptyUuid().toString();
    	else
    		this.guid = info.getGuid().toString();
    	return this;
    }
    
    /**
     * Sets id and then hands the same info to setGuid, so id and Guid always come from one Info.
     * For null, id falls back to "0" and Guid to the empty-UUID string.
     */
    public UpdateInfoAction setId(Info info) {
    	if (info == null)
    		this.id = "0";
    	else
    		this.id = info.getId();
    	return setGuid(info);
    }
    
    /**
     * Replaces only id; a Guid set earlier through setId(Info) or setGuid stays.
     */
    public UpdateInfoAction setId(String id) {
    	this.id = id;
    	return this;
    }
    
    /**
     * Marks the request as an append when there is no info or its id equals "0". Null gives true,
     * id "0" gives true, and id "57" gives false.
     */
    public UpdateInfoAction setAppend(Info info) {
    	if (info == null)
    		this.isAppend = true;
    	else
    		this.isAppend = info.getId().equals("0");
    	return this;
    }
    
    /**
     * Overrides whatever setAppend(Info) derived; the last call to either overload wins.
     */
    public UpdateInfoAction setAppend(boolean isAppend) {
    	this.isAppend = isAppend;
    	return this;
    }
    
}
