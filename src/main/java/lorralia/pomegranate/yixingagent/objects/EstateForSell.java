package lorralia.pomegranate.yixingagent.objects;

import com.google.gson.annotations.SerializedName;

import lorralia.pomegranate.yixingagent.objects.common.Estate;

/**
 * Sale listing. Code fields carry matching "name" display strings, while certification and plant
 * type arrive as typed objects. Keys differ from EstateForRent, e.g. "peitao" versus "peitaor".
 */
public class EstateForSell extends Estate {
	// 配套设施
	@SerializedName("peitao")
	private String peitao = "";

	// 费用条款
	@SerializedName("fyts")
	private String fyts = "";
	
	// 配套设施
	@SerializedName("peitaoname")
	private String peitaoname = "";
	
	// 费用条款
	@SerializedName("fytsname")
	private String fytsname = "";
	
	// 固端优势
	@SerializedName("fix")
	private String fix = "";
	
	/**
	 * Display text for the fix code. It is set separately and not derived from it.
	 */
	@SerializedName("fixname")
	private String fixname = "";
	
	/**
	 * Kept as the raw string from the reply, with no parsing into a list.
	 */
	@SerializedName("PrimarySchools")
	private String primarySchools = "";
	
	@SerializedName("MiddleSchools")
	private String middleSchools = "";
	
	/**
	 * When true, the listed price includes the plant area below.
	 */
	@SerializedName("PriceIncludePlant")
	private boolean priceIncludePlant = false;
	
	@SerializedName("EstateHands")
	private int estateHands = 0;
	
	
	@SerializedName("PlantAreaSize")
	private double plantAreaSize = 0;
	
	@SerializedName("ParkingPlaceCount")
	private int parkingPlaceCount = 0;
	
	@SerializedName("price")
	private double totalPrice = 0;
	
	@SerializedName("price2")
	private double price2 = 0;
	
	@SerializedName("Bonus")
	private double bonus = 0;
	
	@SerializedName("Certification")
	private Certification certification = null;
	
	/**
	 * Same type as the "PlantType" dictionary list in DictionarySP.
	 */
	@SerializedName("PlantType")
	private PlantType plantType = null;
	
	/**
	 * Fallback read by getCertificationName only when certification is null.
	 */
	@SerializedName("CertificationName")
	private String certificationName = "";
	
	@SerializedName("mine")
	private String mine = "";
	
	/**
	 * Holds only "1" or "0" when set through setLow. Defaults to "0".
	 */
	@SerializedName("low")
	private String low = "0";
	
	
	

	/**
	 * @return the fixname
	 */
	public String getFixname() {
		return fixname;
	}

	/**
	 * @param fixname the fixname to set
	 */
	public void setFixname(String fixname) {
		this.fixname = fixname;
	}

	/**
	 * 获取配套设施
	 * 
	 * @return 配套设施
	 */
	public String getPeitao() {
		return peitao;
	}

	/**
	 * 设置配套设施
	 * 
	 * @param peitao
	 *            配套设施
	 */
	public void setPeitao(String peitao) {
		this.peitao = peitao;
	}

	/**
	 * @return the fyts
	 */
	public String getFyts() {
		return fyts;
	}

	/**
	 * @param fyts
	 *            the fyts to set
	 */
	public void setFyts(String fyts) {
		this.fyts = fyts;
	}

	/**
	 * @return the peitaoname
	 */
	public String getPeitaoname() {
		return peitaoname;
	}

	/**
	 * @param peitaoname
	 *            the peitaoname to set
	 */
	public void setPeitaoname(String peitaoname) {
		this.peitaoname = peitaoname;
	}

	/**
	 * @return the fytsname
	 */
	public String getFytsname() {
		return fytsname;
	}

	/**
	 * @param fytsname
	 *            the fytsname to set
	 */
	public void setFytsname(String fytsname) {
		this.fytsname = fytsname;
	}

	/**
	 * @return the fix
	 */
	public String getFix() {
		return fix;
	}

	/**
	 * @param fix
	 *            the fix to set
	 */
	public void setFix(String fix) {
		this.fix = fix;
	}

	/**
	 * @return the primarySchools
	 */
	public String getPrimarySchools() {
		return primarySchools;
	}

	/**
	 * @param primarySchools the primarySchools to set
	 */
	public void setPrimarySchools(String primarySchools) {
		this.primarySchools = primarySchools;
	}

	/**
	 * @return the middleSchools
	 */
	public String getMiddleSchools() {
		return middleSchools;
	}

	/**
	 * @param middleSchools the middleSchools to set
	 */
	public void setMiddleSchools(String middleSchools) {
		this.middleSchools = middleSchools;
	}

	/**
	 * @return the priceIncludePlant
	 */
	public boolean isPriceIncludePlant() {
		return priceIncludePlant;
	}

	/**
	 * @param priceIncludePlant the priceIncludePlant to set
	 */
	public void setPriceIncludePlant(boolean priceIncludePlant) {
		this.priceIncludePlant = priceIncludePlant;
	}

	/**
	 * @return the plantAreaSize
	 */
	public double getPlantAreaSize() {
		return plantAreaSize;
	}

	/**
	 * @param plantAreaSize the plantAreaSize to set
	 */
	public void setPlantAreaSize(double plantAreaSize) {
		this.plantAreaSize = plantAreaSize;
	}

	/**
	 * @return the parkingPlaceCount
	 */
	public int getParkingPlaceCount() {
		return parkingPlaceCount;
	}

	/**
	 * @param parkingPlaceCount the parkingPlaceCount to set
	 */
	public void setParkingPlaceCount(int parkingPlaceCount) {
		this.parkingPlaceCount = parkingPlaceCount;
	}

	/**
	 * 获取总价
	 * 
	 * @return 总价
	 */
	public double getTotalPrice() {
		// Read from JSON key "price". Unit price comes separately from "price2".
		return totalPrice;
	}

	/**
	 * 设置总价
	 * 
	 * @param totalPrice 总价
	 */
	public void setTotalPrice(double totalPrice) {
		this.totalPrice = totalPrice;
	}

	/**
	 * 获取单价
	 * 
	 * @return 单价
	 */
	public double getPrice2() {
		return price2;
	}

	/**
	 * 设置单价
	 * 
	 * @param price2 单价
	 */
	public void setPrice2(double price2) {
		this.price2 = price2;
	}

	/**
	 * 获取奖励
	 * 
	 * @return 奖励
	 */
	public double getBonus() {
		return bonus;
	}

	/**
	 * 设置奖励
	 * 
	 * @param bonus 奖励
	 */
	public void setBonus(double bonus) {
		this.bonus = bonus;
	}

	/**
	 * 获取产权证
	 * 
	 * @return 产权证
	 */
	public Certification getCertification() {
		return certification;
	}

	/**
	 * 设置产权证
	 * 
	 * @param certification 产权证
	 */
	public void setCertification(Certification certification) {
		this.certification = certification;
	}

	/**
	 * 获取产权类别
	 * 
	 * @return 产权类别
	 */
	public PlantType getPlantType() {
		return plantType;
	}

	/**
	 * 设置产权类别
	 * 
	 * @param plantType 产权类别
	 */
	public void setPlantType(PlantType plantType) {
		this.plantType = plantType;
	}

	/**
	 * 获取产权证名称
	 * 
	 * @return 产权证
	 */
	public String getCertificationName() {
		// The Certification object's name wins over the flat certificationName field.
		if (certification != null) {
			return certification.getName();
		} else {
			return certificationName;
		}
	}

	/**
	 * 获取来源
	 * 
	 * @return 来源
	 */
	public String getMine() {
		return mine;
	}

	/**
	 * 设置来源
	 * 
	 * @param mine 来源
	 */
	public void setMine(String mine) {
		this.mine = mine;
	}

	/**
	 * 获取是否降价
	 * 
	 * @return 是否降价
	 */
	public String getLow() {
		return low;
	}

	/**
	 * 设置是否降价
	 * 
	 * @param low 是否降价
	 */
	public void setLow(String low) {
		// Anything other than exactly "1" is stored as "0", e.g. "true" becomes "0". A null
		// argument throws NullPointerException.
		this.low = low.equals("1") ? "1" : "0";
	}
}
